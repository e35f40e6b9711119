/*
 * Checks the map's centre button on a user with two trackers. A click turns centring on, and the
 * camera then frames every marker, also after a tracker reports a far-off position. A hand gesture
 * turns centring off and leaves the camera where the gesture put it, even when another position
 * arrives. The button's state is read from its colour filter, which is compared with one built by
 * tint.
 */
package eu.teltanex.getposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

/** J7: the centre button fits all markers, and is tinted while centring is on. */
public class MapCentreTest extends MapJobTest {
    @Test
    public void centreOnAllTrackers() {
        userWithTwoTrackers("j7@example.com", "secret12");
        onTheMapWithBothTrackers("j7@example.com", "secret12");
        ImageView centre = activity.findViewById(R.id.floatingActionButtonMapCenter);
        // Before any click the button has the background tint, so centring starts off.
        assertEquals("centre button not tinted", tint(R.color.colorBackgroundTint), centre.getColorFilter());

        click(R.id.floatingActionButtonMapCenter);
        assertEquals("centre button tinted while centring", tint(R.color.colorAccent), centre.getColorFilter());
        assertFitsAllMarkers();

        // While centring is on, a new position keeps every marker in view.
        LatLng far = new LatLng(48.30, 17.40);
        // 48.30, 17.40 lies well north-east of both trackers' positions, so keeping both in view
        // means widening the camera.
        server.report(IMEI_A, far.latitude, far.longitude, 60, null);
        idleUntil(() -> Math.abs(marker(trackerA).getPosition().latitude - far.latitude) < 1e-7, 10);
        // The extra idle lets work queued after the marker update run before the fit is measured.
        idle();
        assertFitsAllMarkers();

        // Moving the map by hand turns centring off, and a new position leaves the camera there.
        LatLng mine = new LatLng(48.1, 17.0);
        // The gesture puts the camera on mine at zoom 13; the final check expects it still there
        // after B's report.
        shownMap().moveByGesture(mine, 13);
        idle();
        assertEquals("centre button not tinted after a gesture", tint(R.color.colorBackgroundTint), centre.getColorFilter());
        server.report(IMEI_B, 48.17, 17.14, 30, null);
        idleUntil(() -> Math.abs(marker(trackerB).getPosition().latitude - 48.17) < 1e-7, 10);
        idle();
        assertAt(mine, map().getCameraPosition().target);
    }

    /**
     * Built with SRC_ATOP, so it equals the button's filter only when both colour and mode match.
     */
    private PorterDuffColorFilter tint(int colorId) {
        return new PorterDuffColorFilter(activity.getColor(colorId), PorterDuff.Mode.SRC_ATOP);
    }

    /** Every marker inside the map's padded area, and the fit tight on one axis. */
    private void assertFitsAllMarkers() {
        View view = shownMap().getMapView();
        int[] padding = shownMap().getPadding();
        // Padding is read as left, top, right, bottom; the right and bottom edges are the view
        // size minus their padding. For example, a 720-pixel-wide view with 40 px right padding
        // gives right = 680.
        int left = padding[0], top = padding[1], right = view.getWidth() - padding[2], bottom = view.getHeight() - padding[3];
        Projection projection = map().getProjection();
        // The extremes start inverted so the first marker sets all four.
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        for (Marker marker : shownMap().getMarkers()) {
            Point p = projection.toScreenLocation(marker.getPosition());
            // One pixel of slack on each edge allows for rounding in the projection.
            assertTrue("marker inside the map's padding: " + p, p.x >= left - 1 && p.x <= right + 1 && p.y >= top - 1 && p.y <= bottom + 1);
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }
        // An axis counts as tight when the outermost markers sit within 2 px of both padded edges.
        // For example, with left 40 and right 680, markers spanning x 42 to 678 give tightX true;
        // only one axis has to be tight, because the other keeps spare room.
        boolean tightX = minX - left <= 2 && right - maxX <= 2;
        boolean tightY = minY - top <= 2 && bottom - maxY <= 2;
        assertTrue("the markers fill the width or the height", tightX || tightY);
    }
}
