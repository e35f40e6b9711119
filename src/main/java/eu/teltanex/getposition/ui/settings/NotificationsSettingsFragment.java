/*
 * Lists notification settings from the activity-scoped ViewModelNotificationSettings, lets the
 * user switch each one on or off, and opens the detail screen to edit one or add one.
 * onViewCreated first asks ViewModelTrackers to load and hands its current tracker map to the
 * adapter, then starts a settings load with the refresh spinner showing; the LiveData observer
 * passes each emitted map to the adapter and hides the spinner. Toggles and pull-to-refresh call
 * the view model with Api.ResponseSocket callbacks, which can fire after the view is gone, so each
 * callback that touches views first checks the binding for null. onDestroyView detaches the
 * observer and drops the binding.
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

import com.google.android.material.snackbar.Snackbar;

import eu.teltanex.getposition.R;
import eu.teltanex.getposition.adapters.NotificationsSettingsAdapter;
import eu.teltanex.getposition.databinding.FragmentNotificationsSettingsBinding;
import eu.teltanex.getposition.objects.NotificationSettings;
import eu.teltanex.getposition.utils.Api;
import eu.teltanex.getposition.viewmodels.ViewModelNotificationSettings;
import eu.teltanex.getposition.viewmodels.ViewModelTrackers;

import java.util.LinkedHashMap;

public class NotificationsSettingsFragment extends Fragment {

    private static final String TAG = "NotificationsSettingsFr";

    /**
     * Bundle key read by the detail screen; putBundle writes it for both item clicks and the add
     * button.
     */
    public static final String NOTIFICATION_SETTINGS_ID = "notificationSettingsId";

    private FragmentNotificationsSettingsBinding notificationsSettingsBinding;
    private ViewModelTrackers viewModelTracker;
    private ViewModelNotificationSettings viewModelNotifications;

    private NavController navController;
    private NotificationsSettingsAdapter notificationsSettingsAdapter;

    private LiveData<LinkedHashMap<Integer, NotificationSettings>> notificationsLiveData;
    private Observer<LinkedHashMap<Integer, NotificationSettings>> notificationsObserver;
    private LinkedHashMap<Integer, NotificationSettings> notificationLinkedHashMap;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        notificationsSettingsBinding = FragmentNotificationsSettingsBinding.inflate(inflater, container, false);
        return notificationsSettingsBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs onViewCreated to have assigned both fields; nulling the binding afterwards is what
        // the callbacks' null checks test for.
        notificationsLiveData.removeObserver(notificationsObserver);
        notificationsSettingsBinding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navController = Navigation.findNavController(view);

        RecyclerView recyclerView = notificationsSettingsBinding.recyclerViewNotificationsSettings;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        viewModelTracker = new ViewModelProvider(requireActivity()).get(ViewModelTrackers.class);
        viewModelTracker.loadTrackers();

        notificationLinkedHashMap = new LinkedHashMap<>();
        viewModelNotifications = new ViewModelProvider(requireActivity()).get(ViewModelNotificationSettings.class);
        viewModelNotifications.loadNotificationsSettings();
        // Shown for the first load and hidden by the observer when the first map is emitted.
        notificationsSettingsBinding.swipeRefreshLayoutNotificationsSettings.setRefreshing(true);

        // The tracker map is read once, right after loadTrackers is requested, so the adapter gets
        // whatever the LiveData holds at that moment; no tracker observer is registered here, so
        // later tracker changes do not reach this adapter.
        notificationsSettingsAdapter = new NotificationsSettingsAdapter(
                notificationLinkedHashMap,
                viewModelTracker.getTrackers().getValue(),
                notificationsId -> navController.navigate(R.id.notificationSettingsDetailsFragment, putBundle(notificationsId)),
                (notificationsId, active) -> {
                    // onSuccess leaves the list as it is; only a failure is reported, with a
                    // generic Snackbar message rather than the message passed in.
                    viewModelNotifications.activedeactiveNotificationsSetting(notificationsId, active, new Api.ResponseSocket() {
                        @Override
                        public void onSuccess() {
                        }
                        @Override
                        public void onError(String message) {
                            // The view is gone when the reply comes after the user left the screen.
                            if (notificationsSettingsBinding == null) return;
                            Snackbar.make(notificationsSettingsBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                        }
                    });
                }
        );
        recyclerView.setAdapter(notificationsSettingsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));

        // The parameter has its own name, so the field is simply replaced by a copy while the
        // adapter is given the emitted map itself.
        notificationsObserver = notificationsSettingsHashMap -> {
            notificationLinkedHashMap = new LinkedHashMap<>(notificationsSettingsHashMap);
            notificationsSettingsAdapter.updateData(notificationsSettingsHashMap);
            // Clears both the spinner started before the first load and any spinner left on by a
            // refresh.
            notificationsSettingsBinding.swipeRefreshLayoutNotificationsSettings.setRefreshing(false);
        };
        notificationsLiveData = viewModelNotifications.getNotificationsSettings();
        notificationsLiveData.observe(getViewLifecycleOwner(), notificationsObserver);

        notificationsSettingsBinding.fabAddnotification.setOnClickListener(view1 -> {
            navController.navigate(R.id.notificationSettingsDetailsFragment, putBundle(-1));
        });

        notificationsSettingsBinding.swipeRefreshLayoutNotificationsSettings.setOnRefreshListener(() -> {
            // Unlike the first load, this overload reports back, so the spinner stays on until the
            // server answers, whether with success or with an error.
            viewModelNotifications.loadNotificationsSettings(new Api.ResponseSocket() {
                @Override
                public void onSuccess() {
                    // Same guard as in the toggle's error path: the binding is null once
                    // onDestroyView has run.
                    if (notificationsSettingsBinding == null) return;
                    notificationsSettingsBinding.swipeRefreshLayoutNotificationsSettings.setRefreshing(false);
                }

                @Override
                public void onError(String message) {
                    if (notificationsSettingsBinding == null) return;
                    notificationsSettingsBinding.swipeRefreshLayoutNotificationsSettings.setRefreshing(false);
                    // The error text is a fixed string resource; the message passed to onError is
                    // not shown.
                    Snackbar.make(notificationsSettingsBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                }
            });
        });
    }

    /**
     * Wraps an id for the detail screen: the add button passes -1, item clicks pass the setting's
     * id.
     */
    private Bundle putBundle(int notificationsId) {
        Bundle bundle = new Bundle();
        bundle.putInt(NOTIFICATION_SETTINGS_ID, notificationsId);
        return bundle;
    }
}
