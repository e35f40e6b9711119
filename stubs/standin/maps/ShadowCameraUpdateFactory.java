// Stands in for the Google Maps renderer (which needs Play services, absent under Robolectric):
// the CameraUpdates the code builds, as plain camera arithmetic.
package standin.maps;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = CameraUpdateFactory.class, isInAndroidSdk = false)
public class ShadowCameraUpdateFactory {

    @Implementation
    protected static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return ShadowCameraUpdate.make("newLatLngZoom(" + latLng + ", " + zoom + ")",
                map -> ShadowGoogleMap.position(latLng, zoom));
    }

    /**
     * The camera that shows the whole of the bounds, as large as fits in the map view inside the
     * map's padding and this padding (pixels on each side). As with Google Maps, using it before
     * the map view has a size, or with more padding than the view has room for, throws.
     */
    @Implementation
    protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return ShadowCameraUpdate.make("newLatLngBounds(" + bounds + ", " + padding + ")", map -> {
            Mercator.Frame frame = map.frame();
            if (frame.width == 0 || frame.height == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0."
                        + " Most likely, layout has not yet occured for the map view.");
            }
            double roomX = frame.width - frame.padding[0] - frame.padding[2] - 2.0 * padding;
            double roomY = frame.height - frame.padding[1] - frame.padding[3] - 2.0 * padding;
            if (roomX <= 0 || roomY <= 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int):"
                        + " View size is too small after padding is applied.");
            }
            double west = Mercator.x(bounds.southwest.longitude);
            double east = Mercator.x(bounds.northeast.longitude);
            if (east < west) {
                east += 1; // the bounds cross the 180th meridian
            }
            double north = Mercator.y(bounds.northeast.latitude);
            double south = Mercator.y(bounds.southwest.latitude);
            double unit = Mercator.worldPx(0, frame.density);
            // Zoom z fits when span * unit * 2^z <= room on both axes; a point gets the largest zoom.
            double zoomX = east > west ? log2(roomX / ((east - west) * unit)) : ShadowGoogleMap.MAX_ZOOM;
            double zoomY = south > north ? log2(roomY / ((south - north) * unit)) : ShadowGoogleMap.MAX_ZOOM;
            LatLng center = new LatLng(Mercator.lat((north + south) / 2), Mercator.lng((west + east) / 2));
            return ShadowGoogleMap.position(center, Math.min(zoomX, zoomY));
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
