/*
 * Shows and edits one tracker, chosen by the id passed in the arguments and read from the
 * activity-scoped ViewModelTrackers map. onViewCreated fills the form from a new Tracker built
 * from that entry. The icon and color pickers write straight into that instance, while the text
 * fields are read back only when Save is chosen, which sends the update through Api and navigates
 * up. The options menu lives for the view's lifetime and also offers delete, which picks the admin
 * or shared-tracker call, and share, which passes the same id on to the share screen.
 */
package eu.teltanex.getposition.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import eu.teltanex.getposition.R;
import eu.teltanex.getposition.adapters.IconsAdapter;
import eu.teltanex.getposition.databinding.FragmentTrackerDetailBinding;
import eu.teltanex.getposition.objects.Tracker;
import eu.teltanex.getposition.utils.Api;
import eu.teltanex.getposition.utils.AppUtils;
import eu.teltanex.getposition.utils.Keyboard;
import eu.teltanex.getposition.viewmodels.ViewModelTrackers;

public class TrackerDetailFragment extends Fragment {

    private static final String TAG = "TrackerDetailFragment";

    /**
     * View binding, set in onCreateView and released in onDestroy; every listener below reads the
     * views through it.
     */
    private FragmentTrackerDetailBinding trackerDetailBinding;

    /**
     * Map key of the tracker, read from the arguments under TrackersFragment.TRACKER_ID; stays -1
     * when no arguments arrive, which the share action checks before navigating.
     */
    private int id = -1;
    /**
     * Instance built from the ViewModel entry; the form and pickers edit it and nothing is sent
     * until Save or Delete is chosen.
     */
    private Tracker tracker;

    private NavController navController;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        trackerDetailBinding = FragmentTrackerDetailBinding.inflate(inflater, container, false);
        return trackerDetailBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        trackerDetailBinding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navController = Navigation.findNavController(view);

        if (getArguments() != null) {
            id = getArguments().getInt(TrackersFragment.TRACKER_ID);

            // Activity scope yields the same ViewModelTrackers that TrackersFragment loaded, so
            // its map already holds the tracker whose row was tapped.
            ViewModelTrackers viewModelTrackers = new ViewModelProvider(requireActivity())
                    .get(ViewModelTrackers.class);

            if (viewModelTrackers.getTrackers().getValue() != null) {
                // The LiveData value is a map keyed by tracker id, so get(id) is a key lookup that
                // returns null for an id not in the map.
                Tracker t = viewModelTrackers.getTrackers().getValue().get(id);
                if (t != null) {
                    // A new Tracker is constructed from the entry, so edits made here land on a
                    // separate instance rather than on the object held in the ViewModel map.
                    tracker = new Tracker(t);
                }
            }
        }

        // Bound to the view lifecycle owner, the provider is removed when the view is destroyed,
        // so coming back to this screen does not add the menu items twice.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_tracker_detail, menu);

                MenuItem menuItemShare = menu.findItem(R.id.share_tracker);
                // Share stays only when the user is the tracker's admin and the tracker is active;
                // if either check fails, the item is removed.
                if (!tracker.isTrackerAdmin() || !tracker.isTrackerActive()) {
                    menu.removeItem(menuItemShare.getItemId());
                }
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {

                int itemId = menuItem.getItemId();
                // Save reads every text field back into the tracker; icon and color were already
                // stored by their pickers.
                if (itemId == R.id.save_tracker) {
                    tracker.setCarName(trackerDetailBinding.textInputEditTextNameTrackerDetail.getText().toString());
                    tracker.setCarBrand(trackerDetailBinding.textInputEditTextBrandTrackerDetail.getText().toString());
                    tracker.setCarBrandtype(trackerDetailBinding.textInputEditTextModelTrackerDetail.getText().toString());
                    tracker.setCarSpz(trackerDetailBinding.textInputEditTextLicenceNoTrackerDetail.getText().toString());

                    String year = trackerDetailBinding.textInputEditTextYearTrackerDetail.getText().toString();
                    // An empty year is stored as 0, the same value the form treats as unset when
                    // filling the field below, so a blank year stays blank after a save.
                    if (year.isEmpty()) {
                        tracker.setCarYear(0);
                    } else {
                        tracker.setCarYear(Integer.parseInt(year));
                    }

                    tracker.setCarFueltype(trackerDetailBinding.textInputEditTextFuelTypeTrackerDetail.getText().toString());

                    // The command id is a fixed prefix joined with Api.getRandomForCmdId(), the
                    // pattern each request in this class uses.
                    Api.updateTracker("update_user_car" + Api.getRandomForCmdId(), tracker);

                    navController.navigateUp();
                } else if (itemId == R.id.delete_tracker) {
                    // Admins go through deleteTracker; every other user goes through
                    // deleteSharedTracker with the same tracker id.
                    if (tracker.isTrackerAdmin()) {
                        Api.deleteTracker("remove_tracker" + Api.getRandomForCmdId(), tracker.getTrackerId());
                    } else {
                        Api.deleteSharedTracker("delete_user_car" + Api.getRandomForCmdId(), tracker.getTrackerId());
                    }

                    navController.navigateUp();
                } else if (itemId == R.id.share_tracker) {
                    // id is still -1 when the fragment got no arguments; then a general error
                    // snackbar is shown instead of opening the share screen.
                    if (id != -1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(TrackersFragment.TRACKER_ID, id);
                        navController.navigate(R.id.shareFragment, bundle);
                    } else {
                        Snackbar.make(trackerDetailBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    // Returning false leaves items this menu does not own to other handlers.
                    return false;
                }

                return true;
            }
        }, getViewLifecycleOwner());

        // The dividers take the IMEI field's current text color so they match the text inputs.
        int textColor = trackerDetailBinding.textInputEditTextImeiTrackerDetail.getCurrentTextColor();
        int iconId = AppUtils.getIcon(tracker.getCarIcon());

        trackerDetailBinding.textInputEditTextImeiTrackerDetail.setText(tracker.getTrackerImei());

        trackerDetailBinding.imageViewIconTrackerDetails.setImageResource(iconId);
        trackerDetailBinding.imageViewIconTrackerDetails.setColorFilter(tracker.getCarColorInt());
        trackerDetailBinding.dividerIconTrackerDetails.setBackgroundColor(textColor);

        trackerDetailBinding.imageViewColorTrackerDetails.setColorFilter(tracker.getCarColorInt());
        trackerDetailBinding.dividerColorTrackerDetails.setBackgroundColor(textColor);

        trackerDetailBinding.textInputEditTextNameTrackerDetail.setText(tracker.getCarName());
        trackerDetailBinding.textInputEditTextBrandTrackerDetail.setText(tracker.getCarBrand());
        trackerDetailBinding.textInputEditTextModelTrackerDetail.setText(tracker.getCarBrandtype());
        trackerDetailBinding.textInputEditTextLicenceNoTrackerDetail.setText(tracker.getCarSpz());

        // Year 0 means unset, so the field is left empty rather than showing 0.
        if (tracker.getCarYear() != 0) {
            trackerDetailBinding.textInputEditTextYearTrackerDetail.setText(
                    String.valueOf(tracker.getCarYear())
            );
        }

        trackerDetailBinding.textInputEditTextFuelTypeTrackerDetail.setText(tracker.getCarFueltype());

        // The icon grid is tinted with the current color, and the tapped grid position becomes the
        // icon index that AppUtils.getIcon turns into a drawable.
        trackerDetailBinding.imageViewIconTrackerDetails.setOnClickListener(view12 -> {
            Keyboard.closeKeyboard(requireActivity());

            View viewDialog = getLayoutInflater().inflate(R.layout.dialog_tracker_icons, null);
            GridView gv = viewDialog.findViewById(R.id.gridViewIcons);
            gv.setAdapter(new IconsAdapter(getContext(), tracker.getCarColorInt()));

            AlertDialog alertDialog = new MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(R.string.select_icon)
                    .setView(viewDialog)
                    .show();

            gv.setOnItemClickListener((adapterView, view1, i, l) -> {
                // Only the local tracker changes here; the new icon goes to the server with the
                // next Save.
                tracker.setCarIcon(i);
                trackerDetailBinding.imageViewIconTrackerDetails.setImageResource(AppUtils.getIcon(i));
                trackerDetailBinding.imageViewIconTrackerDetails.setColorFilter(tracker.getCarColorInt());

                alertDialog.dismiss();
            });
        });

        // The IMEI field is read-only: drop focus and tell the user
        trackerDetailBinding.textInputEditTextImeiTrackerDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    trackerDetailBinding.textInputEditTextImeiTrackerDetail.clearFocus();
                    trackerDetailBinding.textInputEditTextImeiTrackerDetail.setCursorVisible(false);

                    Snackbar.make(trackerDetailBinding.getRoot(), getString(R.string.imei_cannot_change), Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // The color picker opens preset to the tracker's current color and reports the choice
        // through the listener below.
        trackerDetailBinding.imageViewColorTrackerDetails.setOnClickListener(view13 -> {
            Keyboard.closeKeyboard(requireActivity());

            ColorPickerDialog colorPickerDialog = ColorPickerDialog.newBuilder()
                    .setColor(tracker.getCarColorInt())
                    .create();

            colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                @Override
                public void onColorSelected(int dialogId, @ColorInt int color) {
                    // Both the color swatch and the icon take the new color, so the preview
                    // matches what Save will send; dialogId is not checked because this listener
                    // serves a single picker.
                    tracker.setCarColor(color);
                    trackerDetailBinding.imageViewColorTrackerDetails.setColorFilter(color);
                    int iconId = AppUtils.getIcon(tracker.getCarIcon());
                    trackerDetailBinding.imageViewIconTrackerDetails.setImageResource(iconId);
                    trackerDetailBinding.imageViewIconTrackerDetails.setColorFilter(color);
                }

                @Override
                public void onDialogDismissed(int dialogId) {}
            });

            colorPickerDialog.show(getParentFragmentManager(), null);
        });
    }
}
