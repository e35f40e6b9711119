// Stands in for the Google Maps renderer (which needs Play services, absent under Robolectric):
// UiSettings that keeps the one setting the code changes.
package standin.maps;

import com.google.android.gms.maps.UiSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = UiSettings.class, isInAndroidSdk = false)
public class ShadowUiSettings {
    private boolean mapToolbarEnabled = true;

    @Implementation
    protected void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
