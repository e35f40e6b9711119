/*
 * Shows the geofences held by the activity-scoped ViewModelGeofences as a divided vertical list
 * and opens the geofence detail screen from it. onViewCreated asks the view model to load, builds
 * a GeofenceAdapter whose item click passes that geofence's id, and observes the view model's
 * LiveData so that each emitted map reaches the adapter through updateData. The add button opens
 * the same detail screen with -1 under the same key, and pull-to-refresh requests another load.
 * The LiveData and its observer are kept in fields so onDestroyView can detach the observer before
 * dropping the binding.
 */
package eu.teltanex.getposition.ui.settings;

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

import eu.teltanex.getposition.R;
import eu.teltanex.getposition.adapters.GeofenceAdapter;
import eu.teltanex.getposition.databinding.FragmentGeofencesBinding;
import eu.teltanex.getposition.objects.Geofence;
import eu.teltanex.getposition.viewmodels.ViewModelGeofences;

import java.util.LinkedHashMap;

public class GeofencesFragment extends Fragment {

    private static final String TAG = "GeofencesFragment";

    /**
     * Bundle key under which the detail screen receives the id; both the item click and the add
     * button write it.
     */
    public static final String GEOFENCE_ID = "geofenceId";

    private RecyclerView recyclerView;
    private ViewModelGeofences viewModelGeofence;
    private GeofenceAdapter geofencesAdapter;
    /**
     * Replaced by a copy on each emission; the adapter was handed the empty map made in
     * onViewCreated and gets later data only through updateData, not through this field.
     */
    private LinkedHashMap<Integer, Geofence> geofenceLinkedHashMap;

    private LiveData<LinkedHashMap<Integer, Geofence>> geofencesLiveData;
    private Observer<LinkedHashMap<Integer, Geofence>> geofencesObserver;
    private NavController navController;

    private FragmentGeofencesBinding geofencesBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        geofencesBinding = FragmentGeofencesBinding.inflate(inflater, container, false);
        return geofencesBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onViewCreated having set both fields; the binding is nulled so the destroyed
        // views are not kept reachable from a fragment that can outlive them.
        geofencesLiveData.removeObserver(geofencesObserver);
        geofencesBinding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navController = Navigation.findNavController(view);

        recyclerView = geofencesBinding.recyclerViewGeofences;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        geofenceLinkedHashMap = new LinkedHashMap<>();
        // Scoped to the activity, so the data outlives this view and is shared with other
        // fragments that ask for the same class; loading here means every return to the list
        // reloads.
        viewModelGeofence = new ViewModelProvider(requireActivity()).get(ViewModelGeofences.class);
        viewModelGeofence.loadGeofences();

        geofencesAdapter = new GeofenceAdapter(
                geofenceLinkedHashMap,
                geofenceId -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt(GEOFENCE_ID, geofenceId);
                    navController.navigate(R.id.geofenceDetailFragment, bundle);
                }
        );
        recyclerView.setAdapter(geofencesAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));

        // The parameter shadows the field, hence this. for the stored copy; the adapter receives
        // the emitted map itself.
        geofencesObserver = geofenceLinkedHashMap -> {
            this.geofenceLinkedHashMap = new LinkedHashMap<>(geofenceLinkedHashMap);
            geofencesAdapter.updateData(geofenceLinkedHashMap);
        };
        geofencesLiveData = viewModelGeofence.getGeofences();
        // The view lifecycle owner already stops delivery once the view is destroyed;
        // onDestroyView also removes the observer explicitly.
        geofencesLiveData.observe(getViewLifecycleOwner(), geofencesObserver);

        geofencesBinding.fabAddGeofences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt(GEOFENCE_ID, -1);
                navController.navigate(R.id.geofenceDetailFragment, bundle);
            }
        });

        geofencesBinding.swipeRefreshLayoutGeofences.setOnRefreshListener(() -> {
            // Actualizar la lista cuando se active el onRefresh
            viewModelGeofence.loadGeofences();
            // The spinner is cleared as soon as the reload is requested, not when data arrives,
            // because this loadGeofences call takes no callback.
            geofencesBinding.swipeRefreshLayoutGeofences.setRefreshing(false);
        });
    }
}
