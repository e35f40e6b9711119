/*
 * Loads geofences through Api into a LiveData map keyed by integer id. getGeofences creates the
 * LiveData and starts the first load only once. loadGeofences can be called again to refresh, and
 * a result replaces the map only when it differs from the current one.
 */
package eu.teltanex.getposition.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import eu.teltanex.getposition.objects.Geofence;
import eu.teltanex.getposition.utils.Api;

import java.util.LinkedHashMap;

public class ViewModelGeofences extends ViewModel {
    private static final String TAG = "ViewModelGeofence";

    //------GEOFENCES---------------------------------
    private MutableLiveData<LinkedHashMap<Integer, Geofence>> liveDataMutableGeofences;

    public LiveData<LinkedHashMap<Integer, Geofence>> getGeofences() {
        if(liveDataMutableGeofences == null) {
            liveDataMutableGeofences = new MutableLiveData<>();
            loadGeofences();
        }

        return liveDataMutableGeofences;
    }

    public void loadGeofences() {
        Api.loadGeofences(new Api.ResponseSocketGeofencesList() {
            @Override
            public void onSuccess(LinkedHashMap<Integer, Geofence> geofences) {
                if(liveDataMutableGeofences == null)
                    liveDataMutableGeofences = new MutableLiveData<>();

                // Map equality ignores entry order, so a refresh that returns the same geofences,
                // even in another order, does not notify observers.
                if(liveDataMutableGeofences.getValue()!= null) {
                    LinkedHashMap<Integer, Geofence> oldMap = new LinkedHashMap<>(liveDataMutableGeofences.getValue());
                    if(!oldMap.equals(geofences)) {
                        liveDataMutableGeofences.setValue(geofences);
                    }
                } else {
                    liveDataMutableGeofences.setValue(geofences);
                }
            }

            // A failed load leaves the last published map in place.
            @Override
            public void onError(String error) {

            }
        });
    }

}
