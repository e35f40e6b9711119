// Stands in for the Google Maps renderer (which needs Play services, absent under Robolectric):
// a BitmapDescriptor that keeps the Bitmap it was made from, so a test can look at the icon.
package standin.maps;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;

import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(value = BitmapDescriptor.class, isInAndroidSdk = false)
public class ShadowBitmapDescriptor {
    Bitmap bitmap;
    boolean defaultMarker;

    public static ShadowBitmapDescriptor of(BitmapDescriptor descriptor) {
        return Shadow.extract(descriptor);
    }

    /** The bitmap given to fromBitmap, or null for the default marker. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** True when made by defaultMarker(). */
    public boolean isDefaultMarker() {
        return defaultMarker;
    }
}
