package eu.teltanex.getposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import eu.teltanex.getposition.viewmodels.ViewModelUser;

/** J8: the zoom slider zooms; zoom, centring and the followed tracker outlive a stop and start. */
public class MapZoomTest extends MapJobTest {
    @Test
    public void zoomSliderAndMapStateKept() throws Exception {
        userWithTwoTrackers("j8@example.com", "secret12");
        // Before the map has loaded (the automatic login waits for its reply) the slider does nothing.
        new ViewModelUser(RuntimeEnvironment.getApplication()).setEmailPasswordToPref("j8@example.com", "secret12");
        synchronized (server) {
            launch();
            View thumb = activity.findViewById(R.id.ivZoom);
            press(thumb);
            drag(thumb, 60);
            release(thumb);
        }
        idleUntil(() -> map() != null && marker(trackerA) != null && marker(trackerB) != null, 10);
        idle();
        View thumb = activity.findViewById(R.id.ivZoom);
        LatLng target = map().getCameraPosition().target;

        // Down the track to its end: the largest zoom; up to its top: the smallest; a little down
        // from there: in between. The camera stays on its target.
        press(thumb);
        drag(thumb, 10000);
        assertEquals(map().getMaxZoomLevel(), map().getCameraPosition().zoom, 1e-4);
        drag(thumb, -10000);
        assertEquals(map().getMinZoomLevel(), map().getCameraPosition().zoom, 1e-4);
        drag(thumb, 60);
        release(thumb);
        float zoom = map().getCameraPosition().zoom;
        assertTrue(zoom > map().getMinZoomLevel() + 0.5f && zoom < map().getMaxZoomLevel() - 0.5f);
        assertAt(target, map().getCameraPosition().target);

        // Following B uses that zoom, and both survive a stop and a new start.
        shownMap().clickMarker(marker(trackerB));
        idle();
        assertEquals(zoom, map().getCameraPosition().zoom, 1e-4);
        restart("j8@example.com", "secret12");
        assertEquals("Transit", text(R.id.textViewInfoWindowTrackerName));
        assertTrue(activity.findViewById(R.id.infoWindow).isShown());
        CameraPosition camera = map().getCameraPosition();
        assertAt(POSITION_B, camera.target);
        assertEquals(zoom, camera.zoom, 1e-4);

        // Centring on survives a stop and a new start too.
        click(R.id.floatingActionButtonMapCenter);
        restart("j8@example.com", "secret12");
        ImageView centre = activity.findViewById(R.id.floatingActionButtonMapCenter);
        assertEquals("centring on after the new start (centre button tinted)",
                new PorterDuffColorFilter(activity.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP), centre.getColorFilter());
        assertEquals(View.GONE, activity.findViewById(R.id.infoWindow).getVisibility());
    }

    /** Stops and ends the activity, then starts it anew (it logs in with the saved credentials). */
    private void restart(String email, String password) throws Exception {
        controller.pause().stop().destroy();
        resetSocket();
        onTheMapWithBothTrackers(email, password);
    }

    private float touchY;

    private void press(View thumb) {
        touchY = 500;
        touch(thumb, MotionEvent.ACTION_DOWN);
    }

    private void drag(View thumb, float dy) {
        touchY += dy;
        touch(thumb, MotionEvent.ACTION_MOVE);
    }

    private void release(View thumb) {
        touch(thumb, MotionEvent.ACTION_UP);
    }

    private void touch(View thumb, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, thumb.getWidth() / 2f, touchY, 0);
        thumb.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }
}
