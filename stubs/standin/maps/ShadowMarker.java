// Stands in for the Google Maps renderer (which needs Play services, absent under Robolectric):
// a Marker that keeps its options and every change the code makes to it.
package standin.maps;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

@Implements(value = Marker.class, isInAndroidSdk = false)
public class ShadowMarker {
    @RealObject
    private Marker real;
    private ShadowGoogleMap map;
    LatLng position;
    private BitmapDescriptor icon;
    private boolean draggable;
    private String title;
    private String snippet;
    private Object tag;

    public static ShadowMarker of(Marker marker) {
        return Shadow.extract(marker);
    }

    /**
     * Keeps only position, icon, draggable, title and snippet; anchor, alpha, rotation,
     * visibility, z-index and the other MarkerOptions are dropped here, while Google Maps keeps
     * and applies them all.
     */
    void init(ShadowGoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        icon = options.getIcon();
        draggable = options.isDraggable();
        title = options.getTitle();
        snippet = options.getSnippet();
    }

    @Implementation
    protected LatLng getPosition() {
        return position;
    }

    @Implementation
    protected void setPosition(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        position = latLng;
    }

    @Implementation
    protected void setIcon(BitmapDescriptor descriptor) {
        icon = descriptor;
    }

    @Implementation
    protected boolean isDraggable() {
        return draggable;
    }

    @Implementation
    protected Object getTag() {
        return tag;
    }

    @Implementation
    protected void setTag(Object tag) {
        this.tag = tag;
    }

    @Implementation
    protected String getTitle() {
        return title;
    }

    @Implementation
    protected String getSnippet() {
        return snippet;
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

    /** The icon's pixels, or null for the default marker. */
    public Bitmap getIconBitmap() {
        return icon == null ? null : ShadowBitmapDescriptor.of(icon).getBitmap();
    }
}
