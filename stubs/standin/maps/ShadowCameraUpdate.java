// Stands in for the Google Maps renderer (which needs Play services, absent under Robolectric):
// a CameraUpdate is the camera position it leads to, worked out on the map it is applied to.
package standin.maps;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.CameraPosition;

import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(value = CameraUpdate.class, isInAndroidSdk = false)
public class ShadowCameraUpdate {
    interface Move {
        CameraPosition on(ShadowGoogleMap map);
    }

    private Move move;
    private String description;

    static ShadowCameraUpdate of(CameraUpdate update) {
        return Shadow.extract(update);
    }

    static CameraUpdate make(String description, Move move) {
        CameraUpdate update = ShadowGoogleMap.newReal(CameraUpdate.class);
        ShadowCameraUpdate shadow = of(update);
        shadow.description = description;
        shadow.move = move;
        return update;
    }

    CameraPosition positionOn(ShadowGoogleMap map) {
        return move.on(map);
    }

    /** Which factory call made it, for test messages, e.g. "newLatLngZoom(lat/lng: (1.0,2.0), 12.0)". */
    public static String describe(CameraUpdate update) {
        return of(update).description;
    }
}
