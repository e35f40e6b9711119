/*
 * Keeps the latest tracker locations, keyed by string, as LiveData fed from socket messages.
 * getLocation registers one socket observer on its first call and keeps it in a field, so that
 * removeLoacationApiObserver can unregister it later. After removal, the next getLocation call
 * builds a new LiveData and registers a new observer.
 */
package eu.teltanex.getposition.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import eu.fenlelor.ssl_socket.SSLSocketSingleton;
import eu.teltanex.getposition.objects.LocationData;
import eu.teltanex.getposition.objects.Message;
import eu.teltanex.getposition.utils.Api;

import java.util.HashMap;

public class ViewModelLocation extends ViewModel {
    private static final String TAG = "ViewModelLocation";

    //------LOCATION----------------------------------
    private MutableLiveData<HashMap<String, LocationData>> liveDataMutableLocation;
    private SSLSocketSingleton.MessageOserver messageOserver;

    /**
     * Get live data location object for location dater of trackers
     *
     * @return location data live data object
     */
    public LiveData<HashMap<String, LocationData>> getLocation() {
        if (liveDataMutableLocation == null) {
            liveDataMutableLocation = new MutableLiveData<>();
            addLocationObserver();
        }
        return liveDataMutableLocation;
    }

    /**
     * Add to socket observe for updating location data
     */
    private void addLocationObserver() {
        SSLSocketSingleton.MessageOserver observer = new SSLSocketSingleton.MessageOserver() {
            @Override
            public void onReceived(String receivedMessage) {
                // Every incoming message is parsed here, and only messages that carry a location
                // map reach the LiveData.
                Message message = Api.parseStringToMessage(receivedMessage);

                if (message.getLocation() != null) {
                    // The received map replaces the whole value rather than being merged, so a
                    // tracker missing from a message disappears from the map.
                    HashMap<String, LocationData> map = new HashMap<>(message.getLocation());
                    liveDataMutableLocation.setValue(map);
                }
            }
        };

        messageOserver = observer;
        SSLSocketSingleton socket = SSLSocketSingleton.getInstance();
        socket.addMessageObserver(observer);
    }

    /**
     * Delloaded list location object for updating list of locatins and remove observer for updating
     */
    public void removeLoacationApiObserver() {
        SSLSocketSingleton socket = SSLSocketSingleton.getInstance();
        socket.removeMessageObserver(messageOserver);
        // Observers still holding the old LiveData get no further updates.
        liveDataMutableLocation = null;
    }
}
