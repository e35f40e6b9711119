/*
 * Lists trackers from the activity-scoped ViewModelTrackers and lets the user open, re-register or
 * add them. The observer copies each map the LiveData emits into trackerLinkedHashMap and the
 * adapter. Row taps look ids up in that copy and either open TrackerDetailFragment or, for expired
 * and inactive trackers, show the registration dialog prefilled with IMEI and name. The floating
 * button opens the same dialog empty, and swipe-to-refresh reloads through the ViewModel. A
 * successful registration reloads the list before navigating to the new tracker's detail screen,
 * which reads the ViewModel map.
 */
package eu.teltanex.getposition.ui.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.teltanex.getposition.R;
import eu.teltanex.getposition.adapters.TrackersAdapter;
import eu.teltanex.getposition.databinding.FragmentTrackersBinding;
import eu.teltanex.getposition.objects.Tracker;
import eu.teltanex.getposition.utils.Api;
import eu.teltanex.getposition.utils.AppUtils;
import eu.teltanex.getposition.utils.Validators;
import eu.teltanex.getposition.viewmodels.ViewModelTrackers;

import java.util.LinkedHashMap;

public class TrackersFragment extends Fragment {

    /**
     * Bundle key for the tracker id; TrackerDetailFragment reads the argument under this same
     * constant.
     */
    public static final String TRACKER_ID = "trackerId";

    private FragmentTrackersBinding trackersBinding;

    private ViewModelTrackers viewModelTracker;

    private LiveData<LinkedHashMap<Integer, Tracker>> trackersLiveData;
    private Observer<LinkedHashMap<Integer, Tracker>> trackersObserver;

    private TrackersAdapter trackersAdapter;

    /**
     * Latest registration dialog, kept in a field so setDialogButton can reach its positive
     * button; each showDialogImei call replaces it.
     */
    private AlertDialog dialogNewImei;

    private NavController navController;

    /**
     * Copy of the last emitted map, read by the row-tap callback; it starts empty and fills on the
     * first emission.
     */
    private LinkedHashMap<Integer, Tracker> trackerLinkedHashMap;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        trackersBinding = FragmentTrackersBinding.inflate(inflater, container, false);
        return trackersBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        trackersBinding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The observer registered in onViewCreated is removed here together with the view.
        trackersLiveData.removeObserver(trackersObserver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navController = Navigation.findNavController(view);

        RecyclerView recyclerViewTrackers = trackersBinding.recyclerViewTrackers;
        recyclerViewTrackers.setLayoutManager(new LinearLayoutManager(getContext()));

        trackerLinkedHashMap = new LinkedHashMap<>();

        viewModelTracker = new ViewModelProvider(requireActivity()).get(ViewModelTrackers.class);
        // Each view creation asks for a load; the result reaches the list through the LiveData
        // observer below.
        viewModelTracker.loadTrackers();

        // The adapter starts with an empty map and is filled later by the observer; its callback
        // receives a tracker id and looks it up in trackerLinkedHashMap.
        trackersAdapter = new TrackersAdapter(new LinkedHashMap<>(), trackerId -> {
            Tracker tracker = trackerLinkedHashMap.get(trackerId);

            if (tracker != null) {
                // Expired and inactive trackers have to be registered again
                if (!tracker.getTrackerExpiration().after(AppUtils.getCurrentUTCTime()) && !tracker.isTrackerActive()) {
                    // Example: a tracker whose expiration is at or before now and that is inactive
                    // gets the dialog prefilled with its IMEI and name; one that is expired but
                    // active, or inactive but not yet expired, opens the detail screen.
                    showDialogImei(tracker.getTrackerImei(), tracker.getCarName());
                } else {
                    navController = Navigation.findNavController(view);

                    Bundle bundle = new Bundle();
                    bundle.putInt(TRACKER_ID, trackerId);
                    navController.navigate(R.id.trackerDetailFragment, bundle);
                }
            }
        });
        recyclerViewTrackers.setAdapter(trackersAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
        recyclerViewTrackers.addItemDecoration(dividerItemDecoration);

        // A new LinkedHashMap is built from each emission, so the fragment holds its own map
        // object and keeps the emitted insertion order.
        trackersObserver = trackerMap -> {
            trackerLinkedHashMap = new LinkedHashMap<>(trackerMap);
            trackersAdapter.updateData(trackerLinkedHashMap);
        };

        trackersLiveData = viewModelTracker.getTrackers();
        trackersLiveData.observe(getViewLifecycleOwner(), trackersObserver);

        // Empty IMEI and name open the dialog blank with OK disabled.
        trackersBinding.fabAddTracker.setOnClickListener(v -> showDialogImei("", ""));

        // Pull-to-refresh reloads, and the spinner stops on either outcome.
        trackersBinding.swipeRefreshLayoutTrackers.setOnRefreshListener(() -> viewModelTracker.loadTrackers(new Api.ResponseSocket() {
            @Override
            public void onSuccess() {
                // The view is gone when the reply comes after the user left the screen.
                if (trackersBinding == null) return;
                trackersBinding.swipeRefreshLayoutTrackers.setRefreshing(false);
            }

            @Override
            public void onError(String error) {
                if (trackersBinding == null) return;
                trackersBinding.swipeRefreshLayoutTrackers.setRefreshing(false);
                Snackbar.make(trackersBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
            }
        }));
    }

    /**
     * Builds and shows the registration dialog; imei and name prefill it only when both are
     * non-empty.
     */
    private void showDialogImei(String imei, String name) {
        View viewDialog = getLayoutInflater().inflate(R.layout.dialog_new_tracker, null);
        // OK gets a null listener here and its real one in the show listener, so a tap does not
        // close the dialog and the progress bar can stay up until the reply arrives.
        dialogNewImei = new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.new_tracker)
                .setView(viewDialog)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();

        TextView tvMessage = viewDialog.findViewById(R.id.textViewMessageDialogNewTracker);
        TextInputEditText etImei = viewDialog.findViewById(R.id.textInputEditTextImeiDialogNewTracker);
        TextInputEditText etName = viewDialog.findViewById(R.id.textInputEditTextNameDialogNewTracker);
        TextInputLayout tilImei = viewDialog.findViewById(R.id.textInputLayoutImeiDialogNewTracker);
        TextInputLayout tilName = viewDialog.findViewById(R.id.textInputLayoutNameDialogNewTracker);
        ProgressBar progressBar = viewDialog.findViewById(R.id.progressBarDialogNewTracker);

        tvMessage.setText(R.string.new_imei_and_tracker_name);

        dialogNewImei.setOnShowListener(dialogInterface -> {
            dialogNewImei.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
                // Inputs and OK are hidden and a progress bar is shown while the request runs; the
                // dialog closes only from the callbacks below.
                etImei.setVisibility(View.GONE);
                etName.setVisibility(View.GONE);
                tilImei.setVisibility(View.GONE);
                tilName.setVisibility(View.GONE);

                dialogNewImei.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                if (etImei.getText() != null && etName.getText() != null) {
                    String imeiString = etImei.getText().toString();
                    String nameString = etName.getText().toString();

                    viewModelTracker.addTracker(imeiString, nameString, new Api.ResponseSocketTrackerRegistration() {
                        @Override
                        public void onSuccess(int carId) {
                            // The list is reloaded before navigating, so the new carId is present
                            // in the ViewModel map that TrackerDetailFragment reads.
                            viewModelTracker.loadTrackers(new Api.ResponseSocket() {
                                @Override
                                public void onSuccess() {
                                    dialogInterface.dismiss();

                                    Bundle bundle = new Bundle();
                                    bundle.putInt(TRACKER_ID, carId);
                                    navController.navigate(R.id.trackerDetailFragment, bundle);
                                }

                                @Override
                                public void onError(String error) {
                                    dialogInterface.dismiss();
                                    // The dialog is dismissed first; the snackbar needs the
                                    // binding, which is null after onDestroy.
                                    if (trackersBinding == null) return;
                                    Snackbar.make(trackersBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                                }
                            });
                        }

                        @Override
                        public void onError(String error) {
                            dialogInterface.dismiss();
                            if (trackersBinding == null) return;
                            // The DUPLICATE_TRACKER_IMEI error gets its own message; any other
                            // error text falls back to the general one.
                            if (error.equals("DUPLICATE_TRACKER_IMEI")) {
                                Snackbar.make(trackersBinding.getRoot(), getString(R.string.tracker_imei_exisists), Snackbar.LENGTH_LONG).show();
                            } else {
                                Snackbar.make(trackersBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            });
        });

        // show() comes before getButton because AlertDialog creates its buttons only when it is
        // shown.
        dialogNewImei.show();

        // If either value is empty, both fields stay blank and OK starts disabled; prefilled text
        // is set before the watchers below are attached, so it does not trigger them.
        if (imei.isEmpty() || name.isEmpty()) {
            dialogNewImei.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        } else {
            etImei.setText(imei);
            etName.setText(name);
            dialogNewImei.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        }

        etImei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Show how many of the 15 IMEI digits are still missing
                if (charSequence.toString().matches("[0-9]+")) {
                    // For digits only, the error line shows how many digits are still missing,
                    // e.g. 12 typed digits show 3, and at 15 digits it is cleared; the error icon
                    // is removed so only the count shows.
                    tilImei.setError(String.valueOf(15 - charSequence.length()));
                    tilImei.setErrorIconDrawable(null);
                    if (charSequence.length() == 15) {
                        tilImei.setError(null);
                    }
                } else {
                    // An empty field clears the error; any non-digit character shows the
                    // only-numbers message instead of a count.
                    if (charSequence.length() == 0) {
                        tilImei.setError(null);
                    } else {
                        tilImei.setError(getString(R.string.only_numbers));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit rechecks both fields through setDialogButton, so OK always reflects
                // the current IMEI and name together.
                setDialogButton(editable.toString(), etName.getText().toString());
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                setDialogButton(etImei.getText().toString(), editable.toString());
            }
        });
    }

    /**
     * OK is enabled only when Validators.imeiValidate accepts the IMEI and the name has something
     * left after trim(); a name of three spaces, for example, keeps OK disabled.
     */
    private void setDialogButton(String imei, String name) {
        dialogNewImei.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(
                Validators.imeiValidate(imei) && name.trim().length() > 0
        );
    }
}
