/*
 * Lists the active trackers and opens the logbook of the tapped one. onViewCreated asks the
 * activity-scoped ViewModelTrackers to load trackers and observes its LiveData map keyed by
 * tracker id. Each emission is filtered into a local map of active trackers that feeds
 * TrackersAdapter. A tap looks the id up in that filtered map and navigates to
 * logBookDetailFragment with the id and car name, and pull-to-refresh reloads the trackers with a
 * callback that stops the spinner. The observer is removed again in onDestroyView.
 */
package eu.teltanex.getposition.ui.logbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import eu.teltanex.getposition.R;
import eu.teltanex.getposition.adapters.TrackersAdapter;
import eu.teltanex.getposition.databinding.FragmentLogBookBinding;
import eu.teltanex.getposition.objects.Tracker;
import eu.teltanex.getposition.utils.Api;
import eu.teltanex.getposition.viewmodels.ViewModelTrackers;

import java.util.LinkedHashMap;
import java.util.Map;

/* A fragment for showing a tracker list from where the user can choose a tracker and see the Logbook */
public class LogBookFragment extends Fragment {
    private static final String TAG = "LogBookFragment";
    //Fill that data to next fragment so the user will know tracker name on title screen.
    public static final String TRACKER_NAME = "trackerName";

    private LiveData<LinkedHashMap<Integer, Tracker>> trackersLiveData;
    /**
     * Holds only active trackers and is the map that both the adapter and the click handler use.
     */
    private LinkedHashMap<Integer, Tracker> trackerLinkedHashMap;
    private ViewModelTrackers viewModelTracker;
    private Observer<LinkedHashMap<Integer, Tracker>> trackersObserver;

    //Ui elements
    private FragmentLogBookBinding logBookBinding;
    private TrackersAdapter trackersAdapter;
    /**
     * Looked up once from the view in onViewCreated and reused by the click handler.
     */
    private NavController navController;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        logBookBinding = FragmentLogBookBinding.inflate(inflater, container, false);
        return logBookBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled in onDestroy, after onDestroyView; the refresh callbacks check for null before
        // touching the view.
        logBookBinding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        trackersLiveData.removeObserver(trackersObserver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navController = Navigation.findNavController(view);
        RecyclerView recyclerView = logBookBinding.recyclerViewLogBookTrackers;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        trackerLinkedHashMap = new LinkedHashMap<>();
        viewModelTracker = new ViewModelProvider(requireActivity()).get(ViewModelTrackers.class);
        viewModelTracker.loadTrackers();


        trackersAdapter = new TrackersAdapter(new LinkedHashMap<>(),
                trackerId -> {

                    // The lookup is in the filtered map, so a tap on an id no longer present does
                    // nothing.
                    Tracker tracker = trackerLinkedHashMap.get(trackerId);
                    if (tracker != null) {
                        String trackerCarName = tracker.getCarName();
                        Bundle bundle = new Bundle();
                        // Sent as an int and read back with getInt on the detail screen.
                        bundle.putInt("trackerId", trackerId);
                        bundle.putString(TRACKER_NAME, trackerCarName);
                        navController.navigate(R.id.logBookDetailFragment, bundle);
                    }
                }
        );
        recyclerView.setAdapter(trackersAdapter);

        //Add separator line for elements.
        recyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));

        trackersObserver = stringTrackerLinkedHashMap -> {
            // Cleared and refilled in place on every emission, keeping the source order; inactive
            // trackers are dropped, so three trackers with one inactive give two rows.
            trackerLinkedHashMap.clear();
            for(Map.Entry<Integer, Tracker> trackerEntry : stringTrackerLinkedHashMap.entrySet()) {
                //This loop will select from all trackers, the ones who are active.
                if (trackerEntry.getValue().isTrackerActive()) {
                    trackerLinkedHashMap.put(trackerEntry.getKey(), trackerEntry.getValue());
                }
            }
            // The same map instance is passed on each update, after it has been refilled.
            trackersAdapter.updateData(trackerLinkedHashMap);
        };
        trackersLiveData = viewModelTracker.getTrackers();
        //Observe trackers.
        trackersLiveData.observe(getViewLifecycleOwner(), trackersObserver);

        //Reload trackers.
        logBookBinding.swipeRefreshLayoutLogBookTrackers.setOnRefreshListener(() -> {
            // Only these callbacks end the refresh spinner, whether the load succeeds or fails.
            viewModelTracker.loadTrackers(new Api.ResponseSocket() {
                @Override
                public void onSuccess() {
                    // The view is gone when the reply comes after the user left the screen.
                    if (logBookBinding == null) return;
                    logBookBinding.swipeRefreshLayoutLogBookTrackers.setRefreshing(false);
                }

                @Override
                public void onError(String messageError) {
                    if (logBookBinding == null) return;
                    logBookBinding.swipeRefreshLayoutLogBookTrackers.setRefreshing(false);
                    // Failures show one general message; messageError is not shown.
                    Snackbar.make(logBookBinding.getRoot(),
                                    getString(R.string.error_ganenral), Snackbar.LENGTH_LONG)
                            .show();
                }
            });
        });
    }
}
