/*
 * Loads and changes, through Api, the list of email addresses that a tracker is shared with.
 * unshareTrackerEmail reloads the list after a successful unshare. shareTrackerEmail sends its
 * request with no callback and does not reload the list.
 */
package eu.teltanex.getposition.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import eu.teltanex.getposition.utils.Api;

import java.util.List;

public class ViewModelShare extends ViewModel {
    private static final String TAG = "ViewModelShare";

    //------Share---------------------------------
    private MutableLiveData<List<String>> liveDataMutableEmails;

    /**
     * Loads the emails of this trackerId into a new LiveData on every call, so a screen never
     * shows another tracker's list.
     */
    public LiveData<List<String>> getEmailList(int trackerId) {
        liveDataMutableEmails = new MutableLiveData<>();
        loadShareEmailList(trackerId);

        return liveDataMutableEmails;
    }

    public void loadShareEmailList(int trackerId) {
        Api.getShareTrackerList(trackerId, new Api.ResponseSocketTrackerSharedList() {
            @Override
            public void onSuccess(List<String> emailList) {
                // The result goes to whichever LiveData the field holds when the reply arrives.
                if (liveDataMutableEmails == null)
                    liveDataMutableEmails = new MutableLiveData<>();
                liveDataMutableEmails.setValue(emailList);
            }

            // A failed load leaves the LiveData without a new value.
            @Override
            public void onError(String error) {

            }
        });
    }

    public void shareTrackerEmail(int id_tracker, String shareEmail, String name, String carColor, int carIcon){
        Api.shareTracker(id_tracker, shareEmail, name, carColor, carIcon);
    }

    public void unshareTrackerEmail(int id_tracker, String shareEmail){
        Api.unshareTracker(id_tracker, shareEmail, new Api.ResponseSocket() {
            @Override
            public void onSuccess() {
                // The reload sets the new list on the LiveData currently held, so a screen
                // observing it sees the removed address disappear.
                loadShareEmailList(id_tracker);
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
