package eu.teltanex.getposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.time.Instant;
import java.util.Date;

import standin.server.GpsServer;

/** J6: follow one tracker, picked by a tap on its marker or in the filter's list. */
public class MapFollowTest extends MapJobTest {
    private static final String IMEI_IDLE = "356938035643825";

    @Test
    public void followOneTracker() {
        userWithTwoTrackers("j6@example.com", "secret12");
        synchronized (server) {
            server.feeds.computeIfAbsent(IMEI_IDLE, imei -> new GpsServer.Feed()).type = "GT06";
        }
        addCar(server.users.get("j6@example.com"), IMEI_IDLE, "Idle", "00AA00", 0);
        onTheMapWithBothTrackers("j6@example.com", "secret12");
        View infoWindow = activity.findViewById(R.id.infoWindow);
        assertEquals(View.GONE, infoWindow.getVisibility());

        // The user looks elsewhere; then a tap on B's marker: its info window (car name, speed, time
        // of the fix), and the camera on B at the saved zoom (15 until the slider sets another).
        shownMap().moveByGesture(new LatLng(48.1, 17.0), 12);
        idle();
        assertAt(new LatLng(48.1, 17.0), map().getCameraPosition().target);
        shownMap().clickMarker(marker(trackerB));
        idle();
        assertTrue(infoWindow.isShown());
        assertEquals("Transit", text(R.id.textViewInfoWindowTrackerName));
        assertEquals("42.5", text(R.id.textViewInfoWindowSpeed));
        Date fixB = Date.from(Instant.parse("2024-05-20T17:44:30Z"));
        assertTrue(text(R.id.textViewInfoWindowTime).startsWith(DateFormat.getTimeInstance(DateFormat.MEDIUM).format(fixB)));
        CameraPosition camera = map().getCameraPosition();
        assertAt(POSITION_B, camera.target);
        assertEquals(15f, camera.zoom, 0);

        // B moves on: the camera follows it and the info window shows the new fix.
        Date now = new Date(System.currentTimeMillis() / 1000 * 1000);
        LatLng next = new LatLng(48.162, 17.131);
        server.report(IMEI_B, next.latitude, next.longitude, 51, now);
        idleUntil(() -> Math.abs(map().getCameraPosition().target.latitude - next.latitude) < 1e-7, 10);
        assertAt(next, map().getCameraPosition().target);
        assertEquals("51", text(R.id.textViewInfoWindowSpeed));
        assertTrue(text(R.id.textViewInfoWindowTime).startsWith(DateFormat.getTimeInstance(DateFormat.MEDIUM).format(now)));

        // The filter button's list: picking A follows A.
        click(R.id.floatingActionButtonMapFilter);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView list = sheet.findViewById(R.id.recyclerViewUni);
        View row = rowWithTitle(list, "Octavia");
        assertNotNull("A in the list", row);
        row.findViewById(R.id.checkBoxItemTracker).performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertEquals("Octavia", text(R.id.textViewInfoWindowTrackerName));
        assertEquals("0", text(R.id.textViewInfoWindowSpeed));
        assertAt(POSITION_A, map().getCameraPosition().target);
        assertEquals(15f, map().getCameraPosition().zoom, 0);

        // Moving the map by hand stops following and closes the info window.
        shownMap().moveByGesture(new LatLng(48.1, 17.0), 13);
        idle();
        assertEquals(View.GONE, infoWindow.getVisibility());

        // A tracker with no position yet, picked in the list: nothing to show, the window closes.
        shownMap().clickMarker(marker(trackerA));
        idle();
        assertTrue(infoWindow.isShown());
        click(R.id.floatingActionButtonMapFilter);
        rowWithTitle(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewUni), "Idle")
                .findViewById(R.id.checkBoxItemTracker).performClick();
        idle();
        assertEquals(View.GONE, infoWindow.getVisibility());
    }

    private static View rowWithTitle(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.textViewItemCheckBoxTrackerTitle);
            if (title.contentEquals(name.getText())) return row;
        }
        return null;
    }
}
