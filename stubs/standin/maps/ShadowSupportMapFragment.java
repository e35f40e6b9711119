// Stands in for the Google Maps renderer (which needs Play services, absent under Robolectric):
// SupportMapFragment.getMapAsync hands over a stand-in GoogleMap once the fragment has its view.
package standin.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

/**
 * The map lives with the fragment's view: one GoogleMap per view, a new one when the view is
 * made anew. onMapReady is posted to the main looper, as the real one calls back later too.
 */
@Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
public class ShadowSupportMapFragment {
    @RealObject
    private SupportMapFragment fragment;
    private GoogleMap map;
    private View mapView;
    private int readyCalls;

    /** The map this fragment handed to onMapReady last, or null before any call back. */
    public static GoogleMap getMap(SupportMapFragment fragment) {
        ShadowSupportMapFragment shadow = Shadow.extract(fragment);
        return shadow.map;
    }

    /** How many onMapReady calls this fragment has made. */
    public static int getReadyCalls(SupportMapFragment fragment) {
        ShadowSupportMapFragment shadow = Shadow.extract(fragment);
        return shadow.readyCalls;
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        if (fragment.getView() != null) {
            post(callback);
            return;
        }
        // No view yet (called from the parent's onCreateView): wait for it.
        fragment.getViewLifecycleOwnerLiveData().observeForever(new Observer<LifecycleOwner>() {
            @Override
            public void onChanged(LifecycleOwner owner) {
                if (owner != null) {
                    fragment.getViewLifecycleOwnerLiveData().removeObserver(this);
                    post(callback);
                }
            }
        });
    }

    private void post(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            View view = fragment.getView();
            if (view == null) {
                // The view went before the call back: wait for the next one.
                getMapAsync(callback);
                return;
            }
            if (map == null || mapView != view) {
                map = ShadowGoogleMap.newReal(GoogleMap.class);
                mapView = view;
                ShadowGoogleMap.of(map).attach(fragment, view);
            }
            readyCalls++;
            callback.onMapReady(map);
        });
    }
}
