/*
 * Loads notifications in pages of LIMIT into a LiveData map keyed by integer id. getNotifications
 * loads the first page only once. loadMoreNotifications moves offset forward by LIMIT and loads
 * the next page, and each success adds that page to the map already held. isLoading lets a list
 * hold back further requests while a page is in flight, and clearViewModel empties the map and
 * returns to offset 0.
 */
package eu.teltanex.getposition.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import eu.teltanex.getposition.objects.Notification;
import eu.teltanex.getposition.utils.Api;

import java.util.LinkedHashMap;

public class ViewModelNotifications extends ViewModel {
    private static final String TAG = "ViewModelNotifications";

    //------Notifications---------------------------------
    private static final int LIMIT = 20;

    private MutableLiveData<LinkedHashMap<Integer, Notification>> liveDataMutableNotification;
    private boolean isLoading;
    private int offset;

    public LiveData<LinkedHashMap<Integer, Notification>> getNotifications() {
        if (liveDataMutableNotification == null) {
            liveDataMutableNotification = new MutableLiveData<>();
            offset = 0;
            loadNotifications();
        }
        return liveDataMutableNotification;
    }

    public void loadNotifications() {
        isLoading = true;
        if (liveDataMutableNotification == null) {
            liveDataMutableNotification = new MutableLiveData<>();
            offset = 0;
        }
        Api.loadNotifications(offset, LIMIT, new Api.ResponseSocketNotificationsList() {
            @Override
            public void onSuccess(LinkedHashMap<Integer, Notification> notifications) {
                if (liveDataMutableNotification.getValue() != null) {
                    // The held map is changed in place and the same instance is set again, so an
                    // observer that kept the earlier reference sees the new entries in it too.
                    LinkedHashMap<Integer, Notification> oldNotification = liveDataMutableNotification.getValue();
                    // Ids already present keep their place and take the new value, and new ids are
                    // added in page order.
                    oldNotification.putAll(notifications);
                    liveDataMutableNotification.setValue(oldNotification);
                } else {
                    liveDataMutableNotification.setValue(notifications);
                }
                isLoading = false;
            }

            @Override
            public void onError(String error) {
                // The failed page is asked for again by the next load more.
                offset = Math.max(0, offset - LIMIT);
                isLoading = false;
            }
        });
    }

    public void loadNotifications(Api.ResponseSocket responseSocket) {
        isLoading = true;
        if (liveDataMutableNotification == null) {
            liveDataMutableNotification = new MutableLiveData<>();
            offset = 0;
        }
        Api.loadNotifications(offset, LIMIT, new Api.ResponseSocketNotificationsList() {
            @Override
            public void onSuccess(LinkedHashMap<Integer, Notification> notifications) {
                if (liveDataMutableNotification.getValue() != null) {
                    LinkedHashMap<Integer, Notification> oldNotification = liveDataMutableNotification.getValue();
                    oldNotification.putAll(notifications);
                    liveDataMutableNotification.setValue(oldNotification);
                } else {
                    liveDataMutableNotification.setValue(notifications);
                }
                isLoading = false;
                responseSocket.onSuccess();
            }

            @Override
            public void onError(String error) {
                // This overload leaves offset where it was after an error and hands the error to
                // the caller.
                isLoading = false;
                responseSocket.onError(error);
            }
        });
    }

    /**
     * This works with the error rollback in loadNotifications: if the page 20 to 39 fails, offset
     * drops back to 0, and the next call asks for 20 again.
     */
    public void loadMoreNotifications() {
        isLoading = true;
        offset += LIMIT;
        loadNotifications();
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * The LiveData must already exist, which getNotifications or either load method ensures.
     */
    public void clearViewModel(){
        isLoading=false;
        liveDataMutableNotification.setValue(new LinkedHashMap<>());
        offset = 0;
    }
}
