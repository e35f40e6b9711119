/*
 * Shows the journeys of one tracker as a paged list and opens a map for the tapped journey.
 * onViewCreated reads the tracker id and name from the arguments, asks the activity-scoped
 * ViewModelLogBook to load journeys, and observes its LiveData map keyed by journey id. Each
 * emission is copied locally and handed to LogBookAdapter. A tap packs distance and addresses into
 * a bundle for logBookMapFragment, scrolling near the end asks the view model for more, and
 * pull-to-refresh clears and reloads it. The observer is detached in onDestroyView and the view
 * model is cleared in onDestroy.
 */
package eu.teltanex.getposition.ui.logbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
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
import eu.teltanex.getposition.adapters.LogBookAdapter;
import eu.teltanex.getposition.databinding.FragmentLogBookDetailBinding;
import eu.teltanex.getposition.objects.LogBook;
import eu.teltanex.getposition.utils.Api;
import eu.teltanex.getposition.viewmodels.ViewModelLogBook;

import java.util.LinkedHashMap;

/* A fragment for showing a detailed view of a specific logbook based on a tracker id. */
public class LogBookDetailFragment extends Fragment {

    private static final String TAG = "LogBookDetailFragment";
    //Fill that data to next fragment so the user will know the start and end point.
    public static final String JOURNEY_ID = "journeyId";
    /**
     * The map screen reads these same keys back, so a key renamed here must change there too.
     */
    public static final String JOURNEY_DISTANCE = "distance";
    public static final String JOURNEY_ADDRESS_FROM = "addressFrom";
    public static final String JOURNEY_ADDRESS_TO = "addressTo";


    private ViewModelLogBook viewModelLogBook;
    /**
     * Local copy of the last observed map; the click handler reads the journey distance from it.
     */
    private LinkedHashMap<String, LogBook> logBookLinkedHashMap;
    /**
     * Held as fields so onDestroyView can remove exactly the observer that was attached.
     */
    private LiveData<LinkedHashMap<String, LogBook>> logBookLiveData;
    private Observer<LinkedHashMap<String, LogBook>> logBookObserver;

    //Ui elements
    private FragmentLogBookDetailBinding logBookDetailBinding;
    private LogBookAdapter logBookAdapter;

    //Local variables
    private Integer trackerId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logBookDetailBinding = FragmentLogBookDetailBinding.inflate(inflater, container, false);
        return logBookDetailBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logBookDetailBinding = null;
        // The view model belongs to the activity and outlives this fragment, so it is cleared when
        // the fragment itself goes away rather than together with its view.
        viewModelLogBook.clearViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logBookLiveData.removeObserver(logBookObserver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // getInt yields 0 when the key is absent; when there are no arguments at all,
            // trackerId stays null.
            this.trackerId = getArguments().getInt("trackerId");
            String trackerName = getArguments().getString("trackerName");

            Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
            toolbar.setTitle(trackerName);
        }

        RecyclerView recyclerView = logBookDetailBinding.recyclerViewLogBookJurneys;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        logBookLinkedHashMap = new LinkedHashMap<>();
        // Scoped to the activity, so its data survives this fragment's view being recreated.
        viewModelLogBook = new ViewModelProvider(requireActivity()).get(ViewModelLogBook.class);
        viewModelLogBook.loadLogBook(this.trackerId);

        logBookAdapter = new LogBookAdapter(new LinkedHashMap<>(),
                new LogBookAdapter.OnLogBookItemClickListener() {
                    @Override
                    public void onItemClick(String journeyId) {
                        // Addresses come from the view model's current value and fall back to
                        // empty strings when the map, the journey or an address is missing.
                        LinkedHashMap<String, LogBook> logBooks = viewModelLogBook.getLogBook(trackerId).getValue();
                        String journeyAddressFrom = "";
                        String journeyAddressTo = "";
                        if (logBooks != null) {
                            LogBook logBook = logBooks.get(journeyId);
                            if (logBook != null) {
                                journeyAddressFrom = logBook.getAddressFrom() != null ? logBook.getAddressFrom() : "";
                                journeyAddressTo = logBook.getAddressTo() != null ? logBook.getAddressTo() : "";
                            }
                        }
                        NavController logBookNavControl = Navigation.findNavController(view);
                        // The distance is divided by 1000 and rounded to two decimals: 12345
                        // becomes 1234.5, rounds to 1235, then 12.35, giving "12.35 km". It is
                        // read from the local copy, not from the view model.
                        Bundle bundle = new Bundle();
                        //Fill the journey id.
                        bundle.putString(JOURNEY_ID, journeyId);
                        //Fill the journey distance.
                        bundle.putString(JOURNEY_DISTANCE, Math.round(logBookLinkedHashMap.get(journeyId).getDistance() / 10.0) / 100d + " km");
                        //Fill the start address where the journey start.
                        bundle.putString(JOURNEY_ADDRESS_FROM, journeyAddressFrom);
                        //Fill the end address where journey stop.
                        bundle.putString(JOURNEY_ADDRESS_TO, journeyAddressTo);
                        //Navigate to logBookMapFragment and send the bundle.
                        logBookNavControl.navigate(R.id.logBookMapFragment, bundle);
                    }
                }
        );

        recyclerView.setAdapter(logBookAdapter);

        //Add separator line for elements.
        recyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));

        // Each emission replaces the local copy with a new map, while the adapter receives the
        // emitted map itself.
        logBookObserver = response -> {
            logBookLinkedHashMap = new LinkedHashMap<>(response);
            logBookAdapter.updateData(response);
        };
        logBookLiveData = viewModelLogBook.getLogBook(this.trackerId);
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        logBookLiveData.observe(getViewLifecycleOwner(), logBookObserver);

        //Listener for recyclerView scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // Loads the next page once the last visible row is within 10 of the end: with 30
                // items, first visible 15 and 6 visible, 21 >= 20 triggers it. firstVisibleItem is
                // -1 when nothing is laid out, and lists under 20 items never page.
                if (visibleItemCount + firstVisibleItem >= totalItemCount - 10 && firstVisibleItem >= 0 &&totalItemCount >= 20) {
                    if (!viewModelLogBook.isLoading()) {
                        //Load more items only when no loading is in progress.
                        viewModelLogBook.loadMoreLogBook(trackerId);
                    }
                }
            }
        });


        //Reload logBook items for selected tracker.
        logBookDetailBinding.swipeRefreshLayoutLogBookJurneys.setOnRefreshListener(() -> {
            // Clears the view model before reloading; the spinner is stopped only by the callbacks
            // below, on success or on error.
            viewModelLogBook.clearViewModel();
            viewModelLogBook.loadLogBook(trackerId, new Api.ResponseSocket() {
                @Override
                public void onSuccess() {
                    // The view is gone when the reply comes after the user left the screen.
                    if (logBookDetailBinding == null) return;
                    logBookDetailBinding.swipeRefreshLayoutLogBookJurneys.setRefreshing(false);
                }

                @Override
                public void onError(String messageError) {
                    if (logBookDetailBinding == null) return;
                    logBookDetailBinding.swipeRefreshLayoutLogBookJurneys.setRefreshing(false);
                    // Errors show one general message; messageError is not displayed.
                    Snackbar.make(logBookDetailBinding.getRoot(),
                                    getString(R.string.error_ganenral), Snackbar.LENGTH_LONG)
                            .show();

                }
            });
        });
    }
}
