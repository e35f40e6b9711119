/*
 * Keeps the tracker list as observable LiveData keyed by integer id in insertion order, filled
 * from Api.loadTrackers. getTrackers creates the holder and starts one load on its first call.
 * loadTrackers refreshes the list, and its overload also reports the outcome to a caller's
 * callback. Both loaders publish a new map only when it differs from the held one, so observers
 * are not notified of an unchanged list. Registration and watch requests go straight to Api, and
 * watchAll watches every id currently held.
 */
package eu.teltanex.getposition.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import eu.teltanex.getposition.objects.Tracker;
import eu.teltanex.getposition.utils.Api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ViewModelTrackers extends ViewModel {
    private static final String TAG = "ViewModelTracker";
    /**
     * Null until getTrackers or a loader runs; each load path creates it if still null before
     * writing.
     */
    private MutableLiveData<LinkedHashMap<Integer, Tracker>> liveDataMutableTracker;

    public LiveData<LinkedHashMap<Integer, Tracker>> getTrackers() {
        if (liveDataMutableTracker== null) {
            liveDataMutableTracker = new MutableLiveData<>();

            // Only this first call triggers a load; later calls return the same holder, so a
            // refresh needs an explicit loadTrackers.
            loadTrackers();
        }
        return liveDataMutableTracker;
    }

    public void loadTrackers() {
        if (liveDataMutableTracker== null) {
            liveDataMutableTracker = new MutableLiveData<>();
        }
        Api.loadTrackers(new Api.ResponseSocketTrackerList() {
            @Override
            public void onSuccess(LinkedHashMap<Integer, Tracker> list) {
                if (liveDataMutableTracker == null) {
                    liveDataMutableTracker = new MutableLiveData<>();
                }
                if (liveDataMutableTracker.getValue() != null) {
                    // Map equality compares entries and ignores order, so the same trackers
                    // arriving in a different order count as unchanged and are not published;
                    // whether two trackers match is decided by Tracker.equals.
                    if (!(new LinkedHashMap<>(liveDataMutableTracker.getValue()).equals(list))) {
                        // setValue only works on the main thread, so this callback has to arrive
                        // there.
                        liveDataMutableTracker.setValue(list);
                    }
                } else {
                    liveDataMutableTracker.setValue(list);
                }
            }
            @Override
            public void onError(String error) {
            }
        });
    }

    public void loadTrackers(Api.ResponseSocket responseSocket) {
        Api.loadTrackers(new Api.ResponseSocketTrackerList() {
            @Override
            public void onSuccess(LinkedHashMap<Integer, Tracker> list) {
                if (liveDataMutableTracker == null) {
                    liveDataMutableTracker = new MutableLiveData<>();
                }
                if (liveDataMutableTracker.getValue() != null) {
                    if (!(new LinkedHashMap<>(liveDataMutableTracker.getValue()).equals(list))) {
                        liveDataMutableTracker.setValue(list);
                    }
                } else {
                    liveDataMutableTracker.setValue(list);
                }
                // The caller hears of success after the map is published, whether or not it
                // changed, so its observers already see the new data.
                responseSocket.onSuccess();
            }

            @Override
            public void onError(String error) {
                responseSocket.onError(error);
            }
        });
    }

    public void addTracker(String imeiNumber, String carName, Api.ResponseSocketTrackerRegistration response) {
        Api.registerTracker(imeiNumber, carName, response);
    }

    /**
     * Both id sets are passed to Api as given; watchAll passes null for emptyId.
     */
    public void watch(Set<Integer> notEmptyId, Set<Integer> emptyId, Api.ResponseSocketTrackerWatching responseSocketTrackerWatching) {
        Api.watchTrackers(notEmptyId, emptyId, responseSocketTrackerWatching);
    }

    public void watchAll(Api.ResponseSocketTrackerWatching responseSocketTrackerWatching) {
        // With no list loaded yet nothing is sent and the callback is not invoked.
        if (liveDataMutableTracker.getValue() != null) {
            watch(liveDataMutableTracker.getValue().keySet(), null, responseSocketTrackerWatching);
        }
    }
}
