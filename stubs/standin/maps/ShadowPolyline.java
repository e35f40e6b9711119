// Stands in for the Google Maps renderer (which needs Play services, absent under Robolectric):
// a Polyline that keeps its options.
package standin.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

@Implements(value = Polyline.class, isInAndroidSdk = false)
public class ShadowPolyline {
    @RealObject
    private Polyline real;
    private ShadowGoogleMap map;
    private List<LatLng> points;

    public static ShadowPolyline of(Polyline polyline) {
        return Shadow.extract(polyline);
    }

    void init(ShadowGoogleMap map, PolylineOptions options) {
        this.map = map;
        // A copy: the code may add to the options afterwards.
        points = new ArrayList<>(options.getPoints());
    }

    @Implementation
    protected List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    @Implementation
    protected void remove() {
        map.removed(real);
    }

    @Implementation
    public boolean equals(Object other) {
        return other == real;
    }

    @Implementation
    public int hashCode() {
        return System.identityHashCode(real);
    }

    // ---- For tests ----
}
