// Stands in for the Google Maps renderer (which needs Play services, absent under Robolectric):
// a Circle that keeps its options and every change the code makes to it.
package standin.maps;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

@Implements(value = Circle.class, isInAndroidSdk = false)
public class ShadowCircle {
    @RealObject
    private Circle real;
    private ShadowGoogleMap map;
    private LatLng center;
    private double radius;
    private int fillColor;

    public static ShadowCircle of(Circle circle) {
        return Shadow.extract(circle);
    }

    /**
     * Keeps only the centre, radius and fill colour; stroke, z-index, visibility and the other
     * CircleOptions are dropped here, while Google Maps keeps and draws them all.
     */
    void init(ShadowGoogleMap map, CircleOptions options) {
        this.map = map;
        center = options.getCenter();
        radius = options.getRadius();
        fillColor = options.getFillColor();
    }

    @Implementation
    protected LatLng getCenter() {
        return center;
    }

    @Implementation
    protected void setCenter(LatLng center) {
        this.center = center;
    }

    @Implementation
    protected double getRadius() {
        return radius;
    }

    @Implementation
    protected void setRadius(double radius) {
        this.radius = radius;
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
