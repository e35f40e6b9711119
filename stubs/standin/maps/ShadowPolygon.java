// Stands in for the Google Maps renderer (which needs Play services, absent under Robolectric):
// a Polygon that keeps its options and every change the code makes to it.
package standin.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

@Implements(value = Polygon.class, isInAndroidSdk = false)
public class ShadowPolygon {
    @RealObject
    private Polygon real;
    private ShadowGoogleMap map;
    private List<LatLng> points;
    private int fillColor;

    public static ShadowPolygon of(Polygon polygon) {
        return Shadow.extract(polygon);
    }

    void init(ShadowGoogleMap map, PolygonOptions options) {
        this.map = map;
        // A copy: the code may reuse the options for the next polygon.
        points = new ArrayList<>(options.getPoints());
        fillColor = options.getFillColor();
    }

    @Implementation
    protected List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    @Implementation
    protected void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    @Implementation
    protected void setFillColor(int color) {
        fillColor = color;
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
