// Stands in for the Google Maps renderer (which needs Play services, absent under Robolectric):
// marker icons from the code's bitmaps, and the default marker.
package standin.maps;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = BitmapDescriptorFactory.class, isInAndroidSdk = false)
public class ShadowBitmapDescriptorFactory {

    @Implementation
    protected static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        BitmapDescriptor descriptor = ShadowGoogleMap.newReal(BitmapDescriptor.class);
        ShadowBitmapDescriptor.of(descriptor).bitmap = image;
        return descriptor;
    }

    @Implementation
    protected static BitmapDescriptor defaultMarker() {
        BitmapDescriptor descriptor = ShadowGoogleMap.newReal(BitmapDescriptor.class);
        ShadowBitmapDescriptor.of(descriptor).defaultMarker = true;
        return descriptor;
    }
}
