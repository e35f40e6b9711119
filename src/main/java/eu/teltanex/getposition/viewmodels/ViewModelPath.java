package eu.teltanex.getposition.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import eu.teltanex.getposition.objects.PointOfPath;
import eu.teltanex.getposition.utils.Api;

import java.util.HashMap;
import java.util.List;

/**
 * Caches one LiveData per journey id, and each path is fetched once, or again after a failed fetch.
 */
public class ViewModelPath extends ViewModel {
    private final static String TAG = "ViewModelPath";

    private HashMap<String, MutableLiveData<List<PointOfPath>>> hashMapPaths;

    public LiveData<List<PointOfPath>> getPath(String journey_id) {
        if(hashMapPaths == null)
            hashMapPaths = new HashMap<>();

        // Only the first request for a journey triggers a load. Later requests reuse the cached
        // LiveData.
        if(!hashMapPaths.containsKey(journey_id)) {
            hashMapPaths.put(journey_id,new MutableLiveData<>());
            loadPath(journey_id);
        }

        return hashMapPaths.get(journey_id);
    }

    private void loadPath(String journey_id) {
        Api.loadJurneyPath(journey_id, new Api.ResponseSocketPath() {
            @Override
            public void onSuccess(List<PointOfPath> path) {
                // The cache may be cleared while the request is in flight. The result is then
                // dropped, and a later getPath fetches again.
                if (!hashMapPaths.containsKey(journey_id)) return;

                MutableLiveData<List<PointOfPath>> mutableliveData = hashMapPaths.get(journey_id);
                if (mutableliveData != null)
                    mutableliveData.setValue(path);
            }

            @Override
            public void onError(String error) {
                // Dropped from the cache, so the next getPath for this journey fetches it again.
                hashMapPaths.remove(journey_id);
            }
        });
    }

    /**
     * Requires getPath to have run, since the map is created there.
     */
    public void clearViewModelPath(){
        hashMapPaths.clear();
    }
}
