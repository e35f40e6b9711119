// Stands in for the Google Maps renderer (which needs Play services, absent under Robolectric):
// a Projection computed with plain Web-Mercator from the camera and the map view's size.
package standin.maps;

import android.graphics.Point;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** Like the real one, a snapshot: it does not follow later camera moves. No tilt, no bearing. */
@Implements(value = Projection.class, isInAndroidSdk = false)
public class ShadowProjection {
    Mercator.Frame frame;

    static ShadowProjection of(Projection projection) {
        return Shadow.extract(projection);
    }

    @Implementation
    protected Point toScreenLocation(LatLng location) {
        return frame.toScreen(location);
    }

    @Implementation
    protected VisibleRegion getVisibleRegion() {
        LatLng farLeft = frame.fromScreen(0, 0);
        LatLng farRight = frame.fromScreen(frame.width, 0);
        LatLng nearLeft = frame.fromScreen(0, frame.height);
        LatLng nearRight = frame.fromScreen(frame.width, frame.height);
        LatLngBounds bounds = new LatLngBounds(
                new LatLng(nearLeft.latitude, nearLeft.longitude),
                new LatLng(farRight.latitude, farRight.longitude));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
