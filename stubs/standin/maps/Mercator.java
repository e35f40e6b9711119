// Stands in for the Google Maps renderer (which needs Play services, absent under Robolectric):
// the plain Web-Mercator arithmetic behind the stand-in camera, projection and bounds fitting.
package standin.maps;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * World coordinates run from 0 to 1 (x from longitude -180 eastwards, y from the north edge
 * southwards). At zoom z the world is 256 dp * 2^z wide, as with Google Maps tiles.
 */
final class Mercator {
    static final double MAX_LAT = 85.05112878;

    private Mercator() {
    }

    static double x(double lng) {
        return (lng + 180.0) / 360.0;
    }

    static double y(double lat) {
        double sin = Math.sin(Math.toRadians(clampLat(lat)));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double lng(double x) {
        x = x - Math.floor(x);
        return x * 360.0 - 180.0;
    }

    static double lat(double y) {
        y = Math.max(0.0, Math.min(1.0, y));
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }

    static double clampLat(double lat) {
        return Math.max(-MAX_LAT, Math.min(MAX_LAT, lat));
    }

    static double worldPx(double zoom, float density) {
        return 256.0 * density * Math.pow(2, zoom);
    }

    /** What a projection needs: the camera and the map view's size, padding and density. */
    static final class Frame {
        final LatLng target;
        final float zoom;
        final int width;
        final int height;
        final int[] padding;
        final float density;

        Frame(CameraPosition camera, View view, int[] padding) {
            this.target = camera.target;
            this.zoom = camera.zoom;
            this.width = view == null ? 0 : view.getWidth();
            this.height = view == null ? 0 : view.getHeight();
            this.padding = padding.clone();
            this.density = view == null ? 1f : view.getResources().getDisplayMetrics().density;
        }

        /** The camera target sits at the centre of the area left inside the map padding. */
        double centerX() {
            return padding[0] + (width - padding[0] - padding[2]) / 2.0;
        }

        double centerY() {
            return padding[1] + (height - padding[1] - padding[3]) / 2.0;
        }

        Point toScreen(LatLng latLng) {
            double world = worldPx(zoom, density);
            double dx = x(latLng.longitude) - x(target.longitude);
            dx -= Math.floor(dx + 0.5); // the short way round, in -0.5..0.5
            double dy = y(latLng.latitude) - y(target.latitude);
            return new Point((int) Math.round(centerX() + dx * world), (int) Math.round(centerY() + dy * world));
        }

        LatLng fromScreen(double px, double py) {
            double world = worldPx(zoom, density);
            double wx = x(target.longitude) + (px - centerX()) / world;
            double wy = y(target.latitude) + (py - centerY()) / world;
            return new LatLng(lat(wy), lng(wx));
        }
    }
}
