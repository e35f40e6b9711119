package eu.teltanex.getposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import org.junit.Test;

/** J5: after login the map shows each tracker's marker, live. */
public class MapLiveTest extends MapJobTest {
    @Test
    public void trackersLiveOnTheMap() {
        userWithTwoTrackers("j5@example.com", "secret12");
        onTheMapWithBothTrackers("j5@example.com", "secret12");

        // The splash is gone; one marker per tracker at its position, in its icon and colour.
        assertEquals(View.GONE, activity.findViewById(R.id.imageViewMapSplash).getVisibility());
        assertEquals(2, shownMap().getMarkers().size());
        assertAt(POSITION_A, marker(trackerA).getPosition());
        assertAt(POSITION_B, marker(trackerB).getPosition());
        assertIcon(marker(trackerA), R.drawable.car3, 0, Color.rgb(0xCC, 0x33, 0x00));
        assertIcon(marker(trackerB), R.drawable.car6, 0, Color.rgb(0x00, 0x66, 0xCC));

        // A reports a position 800 m to the north-east: its marker moves there and its icon turns
        // to that heading (the icon points east unturned, so heading - 90).
        LatLng next = SphericalUtil.computeOffset(POSITION_A, 800, 45);
        server.report(IMEI_A, next.latitude, next.longitude, 36, null);
        idleUntil(() -> Math.abs(marker(trackerA).getPosition().latitude - next.latitude) < 1e-7, 10);
        assertAt(next, marker(trackerA).getPosition());
        assertEquals(2, shownMap().getMarkers().size());
        float heading = (float) SphericalUtil.computeHeading(POSITION_A, next);
        assertIcon(marker(trackerA), R.drawable.car3, heading - 90, Color.rgb(0xCC, 0x33, 0x00));
        assertFalse(drawn(R.drawable.car3, heading - 90).sameAs(drawn(R.drawable.car3, 0)));
        assertAt(POSITION_B, marker(trackerB).getPosition());
    }
}
