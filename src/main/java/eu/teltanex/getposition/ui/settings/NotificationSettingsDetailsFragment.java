/*
 * Shows a form for creating or editing one notification setting, fills it from the stored settings
 * and the tracker and geofence lists, and saves or deletes the setting through the notification
 * view model. onViewCreated picks or creates the working NotificationSettings, subscribes to
 * trackers and geofences, and starts both loads. When the tracker load succeeds it calls
 * setInitvalues, which draws the form from the current type. The trackers, type and geofence
 * fields open pick dialogs instead of taking typed text; each dialog writes into
 * notificationSettings or the shared selected set, then calls setInitvalues again to redraw. The
 * menu's save and delete actions send the result and go back up only on success.
 */
package eu.teltanex.getposition.ui.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.divider.MaterialDividerItemDecoration;
import com.google.android.material.snackbar.Snackbar;

import eu.teltanex.getposition.R;
import eu.teltanex.getposition.adapters.TrackerAdapterCheckBox;
import eu.teltanex.getposition.databinding.FragmentNotificationSettingsDetailsBinding;
import eu.teltanex.getposition.objects.Geofence;
import eu.teltanex.getposition.objects.NotificationCars;
import eu.teltanex.getposition.objects.NotificationSettings;
import eu.teltanex.getposition.objects.Tracker;
import eu.teltanex.getposition.utils.Api;
import eu.teltanex.getposition.viewmodels.ViewModelGeofences;
import eu.teltanex.getposition.viewmodels.ViewModelNotificationSettings;
import eu.teltanex.getposition.viewmodels.ViewModelTrackers;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The fields below hold state shared by the listeners, the dialogs and setInitvalues, so any of
 * them may read values that another one wrote earlier.
 */
public class NotificationSettingsDetailsFragment extends Fragment {

    private static final String TAG = "NotificationSettingsDet";
    /**
     * Marker put in formErrorMessage when a required field is empty; the save branch checks for a
     * non-empty message rather than this exact value.
     */
    public static final String FORM_ERROR = "form_error";
    /**
     * Timeout used when a setting has none; it is in seconds, so it is shown as 300 / 60 = 5 min.
     */
    private static final int DEFAULT_TIMEOUT = 300;
    /**
     * Minutes shown at seek bar progress 0, so progress p means p + 5 minutes.
     */
    private static final int MIN_TIMEOUT = 5;
    /**
     * Km/h added per step of the speed seek bar.
     */
    private static final int STEP_SPEED = 10;
    /**
     * Speed limit used when a SPEED setting has a limit of 0; it sits at progress (130 - 20) / 10
     * = 11.
     */
    private static final int DEFAULT_OVERSPEED = 130;
    /**
     * Km/h shown at speed seek bar progress 0.
     */
    private static final int MIN_SPEED = 20;
    /**
     * Distance used when a MOVE setting has less than MIN_DISTANCE; it sits at progress 0.
     */
    private static final int DEFAULT_DISTANCE = 50;
    /**
     * Meters shown at distance seek bar progress 0; stored distances below this are replaced by
     * DEFAULT_DISTANCE.
     */
    private static final int MIN_DISTANCE = 50;
    /**
     * Meters added per step of the distance seek bar, so progress 3 means 50 + 30 = 80 m.
     */
    private static final int STEP_DISTANCE = 10;
    private FragmentNotificationSettingsDetailsBinding notificationSettingsDetailsBinding;
    private NavController navController;
    private ViewModelNotificationSettings viewModelNotification;
    /**
     * Id from the fragment arguments; -1 means a new setting, and it also hides the delete menu
     * item.
     */
    private Integer id;
    private AlertDialog dialogSelectNotificationType;
    private AlertDialog dialogSelectGeofence;
    /**
     * Working setting edited by the form and the dialogs and sent on save; it is built from the
     * view model's entry, not fetched again later.
     */
    private NotificationSettings notificationSettings;
    /**
     * Ids of the checked trackers. The tracker dialog's adapter and its check listener change this
     * set directly, and save passes it to setCarId.
     */
    private Set<Integer> selected;
    /**
     * Latest tracker map from the observer; getSelectedTrackers and the tracker dialog read it, so
     * it is null until the first emission.
     */
    private LinkedHashMap<Integer, Tracker> trackerLinkedHashMap;
    private LiveData<LinkedHashMap<Integer, Tracker>> trackersLiveData;
    private Observer<LinkedHashMap<Integer, Tracker>> trackersObserver;
    /**
     * Latest geofence map from the observer; the geofence dialog lists it and setInitvalues uses
     * it to name the chosen area.
     */
    private LinkedHashMap<Integer, Geofence> geofenceLinkedHashMap;
    private LiveData<LinkedHashMap<Integer, Geofence>> geofencesLiveData;
    private Observer<LinkedHashMap<Integer, Geofence>> geofencesObserver;
    private AlertDialog dialogAddTrackers;
    /**
     * Checked row index shared by the type dialog and the geofence dialog; -1 means nothing is
     * checked.
     */
    private int selectedOptionIndex = -1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field so callbacks and dialogs can reach the views; callbacks
        // test it for null before touching views.
        notificationSettingsDetailsBinding = FragmentNotificationSettingsDetailsBinding.inflate(inflater, container, false);
        return notificationSettingsDetailsBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks that arrive after this point see a null binding and return early.
        notificationSettingsDetailsBinding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both observers were created in onViewCreated, so this depends on onViewCreated having
        // run first.
        trackersLiveData.removeObserver(trackersObserver);
        geofencesLiveData.removeObserver(geofencesObserver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Navigation controller
        navController = Navigation.findNavController(view);

        // A fresh empty set each time the view is made; setInitvalues fills it from the stored
        // cars only while it is still empty.
        selected = new HashSet<>();

        //GetArguments
        viewModelNotification = new ViewModelProvider(requireActivity()).get(ViewModelNotificationSettings.class);
        // With arguments, id chooses between a new setting and an existing one.
        if (getArguments() != null) {
            id = getArguments().getInt("notificationSettingsId");
            // A new setting starts with active set to 1 and no type, so setInitvalues hides every
            // value row until a type is picked.
            if (id == -1) {
                notificationSettings = new NotificationSettings();
                notificationSettings.setActive(1);
            } else {
                // The existing entry is looked up by id in the view model's current map; if the
                // map has not been loaded, notificationSettings is not set here.
                if (viewModelNotification.getNotificationsSettings().getValue() != null) {
                    NotificationSettings notificationSettings2 = viewModelNotification.getNotificationsSettings().getValue().get(id);
                    if (notificationSettings2 != null) {
                        notificationSettings = new NotificationSettings(notificationSettings2);
                    }
                }
            }
        }

        // ViewModel Trackers
        ViewModelTrackers viewModelTrackers = new ViewModelProvider(requireActivity()).get(ViewModelTrackers.class);
        // Each emission replaces the cached tracker map with a new LinkedHashMap, keeping the
        // order of the emitted map.
        trackersObserver = data -> trackerLinkedHashMap = new LinkedHashMap<>(data);
        trackersLiveData = viewModelTrackers.getTrackers();
        trackersLiveData.observe(getViewLifecycleOwner(), trackersObserver);

        // ViewModel Geofences
        ViewModelGeofences viewModelGeofences = new ViewModelProvider(requireActivity()).get(ViewModelGeofences.class);
        // Same as for trackers: each geofence emission replaces the cached map.
        geofencesObserver = data -> geofenceLinkedHashMap = new LinkedHashMap<>(data);
        geofencesLiveData = viewModelGeofences.getGeofences();
        geofencesLiveData.observe(getViewLifecycleOwner(), geofencesObserver);

        // The overlay and spinner cover the form until the tracker load returns; on error they are
        // not hidden here.
        notificationSettingsDetailsBinding.viewBackgroundNotificationSettingsDetail.setVisibility(View.VISIBLE);
        notificationSettingsDetailsBinding.progressBarNotificationSettingsDetail.setVisibility(View.VISIBLE);

        // Only the tracker load drives setInitvalues, because tracker names are needed for the
        // trackers field; the geofence load has no callback.
        viewModelTrackers.loadTrackers(new Api.ResponseSocket() {
            @Override
            public void onSuccess() {
                // The view is gone when the reply comes after the user left the screen.
                if (notificationSettingsDetailsBinding == null) return;
                // Fills the form now that trackerLinkedHashMap can resolve the selected tracker
                // names.
                setInitvalues();
                notificationSettingsDetailsBinding.progressBarNotificationSettingsDetail.setVisibility(View.GONE);
                notificationSettingsDetailsBinding.viewBackgroundNotificationSettingsDetail.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {
                if (notificationSettingsDetailsBinding == null) return;
                Snackbar.make(notificationSettingsDetailsBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
            }
        });

        // Geofences arrive only through geofencesObserver; if they come after setInitvalues, the
        // geofence field keeps the name taken from the setting's own geofence object.
        viewModelGeofences.loadGeofences();

        // Focusing the trackers field opens the picker instead of a keyboard; clearing focus lets
        // the next tap focus the field again and reopen the dialog.
        notificationSettingsDetailsBinding.textInputEditTextTrackersNotificationSettingsDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Oculta el cursor del TextInputEditText
                    notificationSettingsDetailsBinding.textInputEditTextTrackersNotificationSettingsDetail.clearFocus();
                    // Puedes desactivar el parpadeo del cursor establecer su visibilidad en false
                    notificationSettingsDetailsBinding.textInputEditTextTrackersNotificationSettingsDetail.setCursorVisible(false);
                    showDialogTrackers();
                }
            }
        });

        notificationSettingsDetailsBinding.textInputEditTextTypeNotificationSettingsDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Oculta el cursor del TextInputEditText
                    notificationSettingsDetailsBinding.textInputEditTextTypeNotificationSettingsDetail.clearFocus();
                    // Puedes desactivar el parpadeo del cursor establecer su visibilidad en false
                    notificationSettingsDetailsBinding.textInputEditTextTypeNotificationSettingsDetail.setCursorVisible(false);
                    showDialogNotificationType();
                }
            }
        });

        notificationSettingsDetailsBinding.textInputEditTextGeoNotificationSettingsDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Oculta el cursor del TextInputEditText
                    notificationSettingsDetailsBinding.textInputEditTextGeoNotificationSettingsDetail.clearFocus();
                    // Puedes desactivar el parpadeo del cursor establecer su visibilidad en false
                    notificationSettingsDetailsBinding.textInputEditTextGeoNotificationSettingsDetail.setCursorVisible(false);
                    showDialogGeofence();
                }
            }
        });

        // The name is copied into the setting when the field loses focus; save copies it again, so
        // a name typed just before tapping save is not lost.
        notificationSettingsDetailsBinding.textInputEditTextNameNotificationSettingsDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    notificationSettings.setName(notificationSettingsDetailsBinding.textInputEditTextNameNotificationSettingsDetail.getText().toString());
                }
            }
        });


        // Bound to the view lifecycle owner, so the menu is removed together with this view.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_notification_settings_detail, menu);
                MenuItem deleteItem = menu.findItem(R.id.delete_notification_settings);

                // Check if id == -1
                if (id == -1) {
                    // Here id is the fragment field; inside onMenuItemSelected below, a local id
                    // holding the menu item id hides it.
                    menu.removeItem(deleteItem.getItemId());
                }
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // This local id is the tapped menu item, not the setting id.
                int id = menuItem.getItemId();
                if (id == R.id.save_notification_settings) {
                    // Save notification settings
                    String textNotification = notificationSettingsDetailsBinding.textInputEditTextNameNotificationSettingsDetail.getText().toString();
                    String formErrorMessage = "";
                    notificationSettings.setName(textNotification);
                    // The selected set is written into the setting before the checks, so the
                    // tracker check below reads what the dialog left.
                    notificationSettings.setCarId(selected);
                    // Each check below marks its own field, so every missing value shows at once
                    // rather than one per tap.
                    if (notificationSettings.getName().isEmpty()) {
                        notificationSettingsDetailsBinding.textInputLayoutNameNotificationSettingsDetail.setError(getString(R.string.required_value));
                        formErrorMessage = FORM_ERROR;
                        // The watcher clears the name error as soon as any text is typed.
                        notificationSettingsDetailsBinding.textInputEditTextNameNotificationSettingsDetail.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                if (!editable.toString().isEmpty()) {
                                    notificationSettingsDetailsBinding.textInputLayoutNameNotificationSettingsDetail.setError(null);
                                }
                            }
                        });
                    }
                    // Trackers checked in the dialog stay in selected even when the dialog is
                    // cancelled, so this check sees them too.
                    if (notificationSettings.getCarsId().isEmpty()) {
                        notificationSettingsDetailsBinding.textInputLayoutTrackersNotificationSettingsDetail.setError(getString(R.string.required_value));
                        formErrorMessage = FORM_ERROR;
                    }
                    // Type is null only until a choice is confirmed in the type dialog.
                    if (notificationSettings.getType() == null) {
                        notificationSettingsDetailsBinding.textInputLayoutTypeNotificationSettingsDetail.setError(getString(R.string.required_value));
                        formErrorMessage = FORM_ERROR;
                    }
                    // A missing geofence is flagged but does not block saving
                    if (notificationSettings.getArea_id() == 0) {
                        notificationSettingsDetailsBinding.textInputLayoutGeoNotificationSettingsDetail.setError(getString(R.string.required_value));
                    }
                    // Empty message means every blocking check passed; only then is the request
                    // sent.
                    if (formErrorMessage.isEmpty()) {
                        viewModelNotification.saveUpdateNotificationsSetting(notificationSettings, new Api.ResponseSocket() {
                            @Override
                            public void onSuccess() {
                                // Up only from this screen: the user may have left it already.
                                if (notificationSettingsDetailsBinding == null) return;
                                navController.navigateUp();
                            }

                            @Override
                            public void onError(String error) {
                                if (notificationSettingsDetailsBinding == null) return;
                                // PAYMENT_REQUIRED has its own message; any other error the general
                                // one. The form stays open.
                                if (error != null && error.equals("PAYMENT_REQUIRED")) {
                                    Snackbar.make(notificationSettingsDetailsBinding.getRoot(), getString(R.string.notification_error_save_payment_required), Snackbar.LENGTH_LONG).show();
                                } else {
                                    Snackbar.make(notificationSettingsDetailsBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                                }
                            }
                        });
                        // True tells the menu host the click was handled; the screen itself closes
                        // only in onSuccess.
                        return true;
                    }
                    // False after a failed check leaves the form open with the errors shown.
                    return false;
                } else if (id == R.id.delete_notification_settings) {
                    // Delete is offered only for existing settings, because onCreateMenu removed
                    // it when id is -1.
                    viewModelNotification.deleteNotificationSetting(notificationSettings.getId(), new Api.ResponseSocket() {
                        @Override
                        public void onSuccess() {
                            if (notificationSettingsDetailsBinding == null) return;
                            navController.navigateUp();
                        }

                        @Override
                        public void onError(String error) {
                            if (notificationSettingsDetailsBinding == null) return;
                            Snackbar.make(notificationSettingsDetailsBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                        }
                    });
                    return true;
                }
                // Other menu items are left to other providers.
                return false;
            }
        }, getViewLifecycleOwner());
    }

    /**
     * Redraws the whole form from notificationSettings; it is called after the tracker load and
     * after each type or geofence choice. It also fills in default values inside the setting
     * itself, so a setting saved without touching a seek bar still carries them.
     */
    private void setInitvalues() {
        // Stored cars seed the selection only once; later redraws keep what the user checked.
        if (selected.isEmpty() && notificationSettings.getNotificationCars() != null) {
            for (NotificationCars notificationCars : notificationSettings.getNotificationCars()) {
                selected.add(notificationCars.getTrackerId());
            }
        }
        notificationSettingsDetailsBinding.textInputEditTextNameNotificationSettingsDetail.setText(notificationSettings.getName());
        // Ids not found in trackerLinkedHashMap are left out of the shown text but stay in
        // selected.
        notificationSettingsDetailsBinding.textInputEditTextTrackersNotificationSettingsDetail.setText(getSelectedTrackers(selected));
        String typeText = "";
        String description = "";
        String title1 = "";
        String title2 = "";
        String text1 = "";
        String text2 = "";
        // Defaults for a missing or unknown type: all value rows, titles and the geofence field
        // hidden and empty.
        int value1 = 0;
        int value2 = 0;
        int value1Visibility = View.GONE;
        int value2Visibility = View.GONE;
        int geoLayoutVisibility = View.GONE;

        // Each case sets the strings, seek bar positions and visibilities that are applied
        // together after the switch.
        if (notificationSettings.getType() != null) {
            switch (notificationSettings.getType()) {
                case "GPS":
                    typeText = getString(R.string.notification_gps);
                    description = getString(R.string.notification_description_gps);
                    title1 = getString(R.string.notification_value1_hint_gps);
                    // A zero timeout becomes 300 s; the seek bar then sits at 300 / 60 - 5 = 0 and
                    // shows 5 min.
                    if (notificationSettings.getTimeout() == 0) {
                        notificationSettings.setTimeout(DEFAULT_TIMEOUT);
                    }
                    // Integer division drops extra seconds: 630 s gives 10 min and progress 5.
                    value1 = (notificationSettings.getTimeout() / 60) - MIN_TIMEOUT;
                    int valueT1 = (notificationSettings.getTimeout() / 60);
                    text1 = valueT1 + " min.";
                    value1Visibility = View.VISIBLE;
                    break;
                case "GSM":
                    typeText = getString(R.string.notification_gsm);
                    description = getString(R.string.notification_description_gsm);
                    title1 = getString(R.string.notification_value1_hint_gps);
                    if (notificationSettings.getTimeout() == 0) {
                        notificationSettings.setTimeout(DEFAULT_TIMEOUT);
                    }
                    value1 = (notificationSettings.getTimeout() / 60) - MIN_TIMEOUT;
                    valueT1 = (notificationSettings.getTimeout() / 60);
                    text1 = valueT1 + " min.";
                    value1Visibility = View.VISIBLE;
                    break;
                case "GEOFENCE":
                    // Geofence type IN picks the entry texts; any other value uses the exit texts.
                    if (notificationSettings.getGeofenceType().equals("IN")) {
                        typeText = getString(R.string.notification_geofence_in);
                        description = getString(R.string.notification_description_geofence_in);
                    } else {
                        typeText = getString(R.string.notification_geofence_out);
                        description = getString(R.string.notification_description_geofence_out);
                    }
                    // Before geofences have loaded, the name is taken from the setting's own
                    // geofence object; after that, from the map by area_id.
                    if (geofenceLinkedHashMap == null) {
                        notificationSettingsDetailsBinding.textInputEditTextGeoNotificationSettingsDetail.setText(notificationSettings.getGeofence().getName());
                    } else {
                        // An area_id missing from the loaded map shows an empty geofence field.
                        if (geofenceLinkedHashMap.get(notificationSettings.getArea_id()) != null) {
                            notificationSettingsDetailsBinding.textInputEditTextGeoNotificationSettingsDetail.setText(geofenceLinkedHashMap.get(notificationSettings.getArea_id()).getName());
                        } else {
                            notificationSettingsDetailsBinding.textInputEditTextGeoNotificationSettingsDetail.setText("");
                        }
                    }
                    notificationSettingsDetailsBinding.textInputLayoutGeoNotificationSettingsDetail.setHint(R.string.geofence);
                    geoLayoutVisibility = View.VISIBLE;
                    break;
                case "MOVE":
                    typeText = getString(R.string.notification_move);
                    description = getString(R.string.notification_description_move);
                    title1 = getString(R.string.notification_value1_hint_gps);
                    if (notificationSettings.getTimeout() == 0) {
                        notificationSettings.setTimeout(DEFAULT_TIMEOUT);
                    }
                    value1 = (notificationSettings.getTimeout() / 60) - MIN_TIMEOUT;
                    valueT1 = (notificationSettings.getTimeout() / 60);
                    text1 = valueT1 + " min.";
                    title2 = getString(R.string.notification_value1_hint_move);
                    // Any distance under 50 m is replaced by 50 m, so the progress computed next
                    // is never negative.
                    if (notificationSettings.getMoveDistance() < MIN_DISTANCE) {
                        notificationSettings.setMoveDistance(DEFAULT_DISTANCE);
                    }
                    // For example 120 m gives (120 - 50) / 10 = 7.
                    value2 = (notificationSettings.getMoveDistance() - MIN_DISTANCE) / STEP_DISTANCE;
                    text2 = (notificationSettings.getMoveDistance()) + " m";
                    value1Visibility = View.VISIBLE;
                    value2Visibility = View.VISIBLE;
                    break;
                case "SPEED":
                    typeText = getString(R.string.notification_overspeed);
                    description = getString(R.string.notification_description_overspeed);
                    title1 = getString(R.string.notification_value1_hint_overspeed);
                    // A zero speed limit becomes 130 km/h.
                    if (notificationSettings.getSpeedLimit() == 0) {
                        notificationSettings.setSpeedLimit(DEFAULT_OVERSPEED);
                    }
                    // For example 90 km/h gives (90 - 20) / 10 = 7; values between steps round
                    // down.
                    value1 = (notificationSettings.getSpeedLimit() - MIN_SPEED) / STEP_SPEED;
                    text1 = (notificationSettings.getSpeedLimit()) + " km/h";
                    value1Visibility = View.VISIBLE;
                    break;
            }
        }
        // The values chosen in the switch are applied here in one pass, so a type change also
        // clears rows used by the previous type.
        notificationSettingsDetailsBinding.textInputEditTextTypeNotificationSettingsDetail.setText(typeText);
        notificationSettingsDetailsBinding.textViewDescriptionNotificationSettingsDetail.setText(description);
        notificationSettingsDetailsBinding.textViewTitle1NotificationSettingsDetail.setText(title1);
        notificationSettingsDetailsBinding.textViewTitle2NotificationSettingsDetail.setText(title2);
        notificationSettingsDetailsBinding.seekBarValue1NotificationSettingsDetail.setProgress(value1);
        notificationSettingsDetailsBinding.seekBarValue2NotificationSettingsDetail.setProgress(value2);
        notificationSettingsDetailsBinding.textViewValue1NotificationSettingsDetail.setText(text1);
        notificationSettingsDetailsBinding.textViewValue2NotificationSettingsDetail.setText(text2);
        notificationSettingsDetailsBinding.seekBarValue1NotificationSettingsDetail.setVisibility(value1Visibility);
        notificationSettingsDetailsBinding.textViewTitle1NotificationSettingsDetail.setVisibility(value1Visibility);
        notificationSettingsDetailsBinding.textViewValue1NotificationSettingsDetail.setVisibility(value1Visibility);
        notificationSettingsDetailsBinding.seekBarValue2NotificationSettingsDetail.setVisibility(value2Visibility);
        notificationSettingsDetailsBinding.textViewTitle2NotificationSettingsDetail.setVisibility(value2Visibility);
        notificationSettingsDetailsBinding.textViewValue2NotificationSettingsDetail.setVisibility(value2Visibility);
        notificationSettingsDetailsBinding.textInputLayoutGeoNotificationSettingsDetail.setVisibility(geoLayoutVisibility);
        // A loaded or already typed name removes an earlier required-value error.
        if (notificationSettings.getName() != null && !notificationSettings.getName().isEmpty()) {
            notificationSettingsDetailsBinding.textInputLayoutNameNotificationSettingsDetail.setError(null);
        }
        // The listeners are set again on each redraw, replacing the previous ones; they read the
        // type when the bar moves, so they follow type changes.
        notificationSettingsDetailsBinding.seekBarValue1NotificationSettingsDetail.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                String text1 = "";
                switch (notificationSettings.getType()) {
                    case "GPS":
                    case "GSM":
                    case "MOVE":
                        // Progress becomes minutes and the setting stores seconds: progress 2
                        // gives 7 min and 420 s.
                        int value1 = i + MIN_TIMEOUT;
                        text1 = value1 + " min.";
                        notificationSettings.setTimeout(value1 * 60);
                        break;
                    case "SPEED":
                        // Progress i maps to 20 + 10 * i km/h, the inverse of the position set in
                        // setInitvalues; progress 11 gives 130.
                        int value1Speed = i * STEP_SPEED;
                        text1 = (value1Speed + MIN_SPEED) + " km/h";

                        notificationSettings.setSpeedLimit(value1Speed + MIN_SPEED);
                        break;
                }
                notificationSettingsDetailsBinding.textViewValue1NotificationSettingsDetail.setText(text1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The second bar is shown only for MOVE, so other types leave the distance unchanged.
        notificationSettingsDetailsBinding.seekBarValue2NotificationSettingsDetail.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                String text1 = "";
                // Progress becomes meters: progress 3 gives 3 * 10 + 50 = 80 m.
                if (notificationSettings.getType().equals("MOVE")) {
                    int value1 = (i * STEP_DISTANCE) + MIN_DISTANCE;
                    notificationSettings.setMoveDistance(value1);
                    text1 = value1 + " m";
                    notificationSettingsDetailsBinding.textViewValue2NotificationSettingsDetail.setText(text1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Builds a checklist of the cached trackers. OK stays disabled while nothing is checked, and
     * it refreshes the trackers field and clears its error.
     */
    private void showDialogTrackers() {
        View viewCustomDialog = getLayoutInflater().inflate(R.layout.uni_recycler_view, null);
        dialogAddTrackers = new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.trackers_select)
                .setView(viewCustomDialog)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();

        RecyclerView recyclerViewTrackers = viewCustomDialog.findViewById(R.id.recyclerViewUni);
        recyclerViewTrackers.setLayoutManager(new LinearLayoutManager(getContext()));
        MaterialDividerItemDecoration itemDecoration = new MaterialDividerItemDecoration(recyclerViewTrackers.getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDividerInsetStart(32);
        itemDecoration.setDividerInsetEnd(32);
        recyclerViewTrackers.addItemDecoration(itemDecoration);
        // The adapter gets the shared selected set, so rows start checked for trackers already
        // chosen.
        recyclerViewTrackers.setAdapter(new TrackerAdapterCheckBox(trackerLinkedHashMap, null, selected, new TrackerAdapterCheckBox.OnTrackerCheckListener() {
            @Override
            public void onItemCheck(Integer id) {
                // Checking changes selected right away; Cancel does not undo it.
                selected.add(id);
                dialogAddTrackers.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!selected.isEmpty());
            }

            @Override
            public void onItemUncheck(Integer id) {
                // Unchecking the last tracker disables OK.
                selected.remove(id);
                dialogAddTrackers.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!selected.isEmpty());

            }
        }));

        dialogAddTrackers.show();
        // The button exists only after show, so it is enabled and wired after that call.
        dialogAddTrackers.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!selected.isEmpty());
        dialogAddTrackers.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK is given its own listener so the field text can be set from the selection
                // before the dialog closes.
                notificationSettingsDetailsBinding.textInputEditTextTrackersNotificationSettingsDetail.setText(getSelectedTrackers(selected));
                notificationSettingsDetailsBinding.textInputLayoutTrackersNotificationSettingsDetail.setError(null);
                dialogAddTrackers.dismiss();
            }
        });
    }

    private void showDialogNotificationType() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .setTitle(R.string.notification_select);

        // Shown labels; the index of each label matches optionsId below.
        final String[] options = {
                getString(R.string.notification_gps),
                getString(R.string.notification_gsm),
                getString(R.string.notification_geofence_in),
                getString(R.string.notification_geofence_out),
                getString(R.string.notification_move),
                getString(R.string.notification_overspeed)
        };

        // Type codes per row; both geofence rows share GEOFENCE, and IN or OUT is set separately
        // on confirm.
        final String[] optionsId = {
                "GPS",
                "GSM",
                "GEOFENCE",
                "GEOFENCE",
                "MOVE",
                "SPEED"
        };

        // Preselects the row of the current type; with no type, the index keeps its last value.
        if (notificationSettings.getType() != null) {
            switch (notificationSettings.getType()) {
                case "GPS":
                    selectedOptionIndex = 0;
                    break;
                case "GSM":
                    selectedOptionIndex = 1;
                    break;
                case "GEOFENCE":
                    if (notificationSettings.getGeofenceType().equals("IN")) {
                        selectedOptionIndex = 2;
                    } else {
                        selectedOptionIndex = 3;
                    }
                    break;
                case "MOVE":
                    selectedOptionIndex = 4;
                    break;
                case "SPEED":
                    selectedOptionIndex = 5;
                    break;
                default:
                    selectedOptionIndex = -1;
                    break;
            }
        }

        // A tap only records the row; nothing is written to the setting until OK.
        builder.setSingleChoiceItems(options, selectedOptionIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedOptionIndex = which;
                dialogSelectNotificationType.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(selectedOptionIndex >= 0);
            }
        });

        dialogSelectNotificationType = builder.create();
        dialogSelectNotificationType.show();
        // With no preselected row, OK starts disabled.
        dialogSelectNotificationType.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(selectedOptionIndex >= 0);

        dialogSelectNotificationType.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedOptionIndex != -1) {
                    notificationSettingsDetailsBinding.textInputEditTextTypeNotificationSettingsDetail.setText(options[selectedOptionIndex]);
                    notificationSettingsDetailsBinding.textInputLayoutTypeNotificationSettingsDetail.setError(null);
                    // Setting the type before setInitvalues makes the redraw show the fields and
                    // defaults for the new type.
                    notificationSettings.setType(optionsId[selectedOptionIndex]);

                    // Rows 2 and 3 are the entry and exit geofence choices, and they set the
                    // direction that setInitvalues reads.
                    if (selectedOptionIndex == 2) {
                        notificationSettings.setGeofenceType("IN");
                    }
                    if (selectedOptionIndex == 3) {
                        notificationSettings.setGeofenceType("OUT");
                    }
                    // Redraws so the value rows and geofence field match the chosen type; seek bar
                    // defaults are written into the setting here.
                    setInitvalues();
                }
                dialogSelectNotificationType.dismiss();
            }
        });
    }

    private void showDialogGeofence() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .setTitle(R.string.geofence_select);
        // The index is reset because the type dialog shares this field. The preselection is the
        // geofence of area_id, the one chosen last.
        selectedOptionIndex = -1;
        // Both arrays follow the map's iteration order, so a row index gives the matching name and
        // key.
        final String[] options = new String[geofenceLinkedHashMap.size()];
        final Integer[] optionsId = new Integer[geofenceLinkedHashMap.size()];

        int count = 0;
        for (Map.Entry<Integer, Geofence> entry : geofenceLinkedHashMap.entrySet()) {
            options[count] = entry.getValue().getName();
            optionsId[count] = entry.getKey();
            // The row whose geofence id equals the stored area_id is preselected; with no match,
            // the index stays -1.
            if (entry.getValue().getId() == notificationSettings.getArea_id()) {
                selectedOptionIndex = count;
            }
            count++;
        }

        builder.setSingleChoiceItems(options, selectedOptionIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedOptionIndex = which;
                // Any tap enables OK and clears the geofence error.
                dialogSelectGeofence.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                notificationSettingsDetailsBinding.textInputLayoutGeoNotificationSettingsDetail.setError(null);
            }
        });

        dialogSelectGeofence = builder.create();
        dialogSelectGeofence.show();
        // OK starts enabled only when a geofence is preselected.
        dialogSelectGeofence.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(selectedOptionIndex != -1);

        dialogSelectGeofence.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedOptionIndex != -1) {
                    // The map key of the chosen row is stored as area_id; setInitvalues then looks
                    // up the name by it.
                    notificationSettings.setArea_id(optionsId[selectedOptionIndex]);
                    setInitvalues();
                }
                dialogSelectGeofence.dismiss();
            }
        });
    }

    /**
     * Joins the car names of the given ids with ", " in the set's iteration order, using
     * trackerLinkedHashMap for the lookup. Ids not in the map are skipped, and no separator is
     * added before the first name that is found.
     */
    private String getSelectedTrackers(Set<Integer> selected) {
        String string_selected = "";
        // Ids are unboxed here, so the lookups below use them as Integer keys again.
        for (int id : selected) {
            if (string_selected.isEmpty()) {
                Tracker tracker = trackerLinkedHashMap.get(id);
                if (tracker != null) {
                    string_selected = tracker.getCarName();
                }
            } else {
                Tracker tracker = trackerLinkedHashMap.get(id);
                if (tracker != null) {
                    string_selected = string_selected + ", " + tracker.getCarName();
                }
            }
        }
        // An empty set or no matching trackers gives an empty string, which clears the trackers
        // field.
        return string_selected;
    }
}
