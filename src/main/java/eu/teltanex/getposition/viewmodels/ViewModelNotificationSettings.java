/*
 * Caches notification settings keyed by integer id in a LiveData and forwards the calls that
 * change them to Api. getNotificationsSettings creates the LiveData and starts the first load only
 * once. Both load overloads publish a result only when it differs from the current map, and the
 * overload with a callback also tells the caller when the load ends. Saving, deleting and toggling
 * a setting do not touch the cached map, so a caller that wants the list to show the change has to
 * load it again.
 */
package eu.teltanex.getposition.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import eu.teltanex.getposition.objects.NotificationSettings;
import eu.teltanex.getposition.utils.Api;

import java.util.LinkedHashMap;

public class ViewModelNotificationSettings extends ViewModel {
    private static final String TAG = "ViewModelNotificationsS";

    //------Notifications SETTINGS---------------------------------
    private MutableLiveData<LinkedHashMap<Integer, NotificationSettings>> liveDataMutableNotificationsSettings;

    public LiveData<LinkedHashMap<Integer, NotificationSettings>> getNotificationsSettings() {
        if(liveDataMutableNotificationsSettings == null) {
            liveDataMutableNotificationsSettings = new MutableLiveData<>();
            loadNotificationsSettings();
        }
        return liveDataMutableNotificationsSettings;
    }

    public void loadNotificationsSettings(){
        Api.loadNotificationSettings(new Api.ResponseSocketNotificationsSettingsList() {
            @Override
            public void onSuccess(LinkedHashMap<Integer, NotificationSettings> settings) {
                // This covers a load method being called directly before the getter has ever run.
                if(liveDataMutableNotificationsSettings == null)
                    liveDataMutableNotificationsSettings = new MutableLiveData<>();

                if(liveDataMutableNotificationsSettings.getValue() != null) {
                    LinkedHashMap<Integer, NotificationSettings> oldSettings = new LinkedHashMap<>(liveDataMutableNotificationsSettings.getValue());
                    // Map equality ignores entry order, so a reply that only reorders the same
                    // settings is not published.
                    if(!oldSettings.equals(settings))
                        liveDataMutableNotificationsSettings.setValue(settings);
                } else
                    liveDataMutableNotificationsSettings.setValue(settings);
            }

            // Without a callback, a failed load is dropped and the old map stays.
            @Override
            public void onError(String error) {

            }
        });
    }

    public void loadNotificationsSettings(Api.ResponseSocket responseSocket){
        Api.loadNotificationSettings(new Api.ResponseSocketNotificationsSettingsList() {
            @Override
            public void onSuccess(LinkedHashMap<Integer, NotificationSettings> settings) {
                if(liveDataMutableNotificationsSettings == null)
                    liveDataMutableNotificationsSettings = new MutableLiveData<>();

                if(liveDataMutableNotificationsSettings.getValue() != null) {
                    LinkedHashMap<Integer, NotificationSettings> oldSettings = new LinkedHashMap<>(liveDataMutableNotificationsSettings.getValue());
                    if(!oldSettings.equals(settings))
                        liveDataMutableNotificationsSettings.setValue(settings);
                } else
                    liveDataMutableNotificationsSettings.setValue(settings);

                // The caller is notified after the LiveData update, so it can read the new value
                // inside onSuccess.
                responseSocket.onSuccess();
            }

            @Override
            public void onError(String error) {
                responseSocket.onError(error);
            }
        });
    }

    public void saveUpdateNotificationsSetting(NotificationSettings notificationSettings, Api.ResponseSocket responseSocket) {
        Api.saveUpdateNotificationSettings(notificationSettings, responseSocket);
    }

    public void deleteNotificationSetting(int id_settings, Api.ResponseSocket responseSocket){
        Api.deleteNotificationSettings(id_settings, responseSocket);
    }

    /**
     * Wraps the caller's callback in one that forwards both outcomes unchanged.
     */
    public void activedeactiveNotificationsSetting(int id_settings, boolean active, Api.ResponseSocket responseSocket){
        Api.activeDeactiveNotificationSetting(id_settings, active, new Api.ResponseSocket() {
            @Override
            public void onSuccess() {
                responseSocket.onSuccess();
            }

            @Override
            public void onError(String error) {
                responseSocket.onError(error);
            }
        });
    }
}
