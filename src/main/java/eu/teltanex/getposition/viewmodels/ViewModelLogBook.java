/*
 * Loads the log book entries of one tracker in pages of LIMIT entries into a LiveData map keyed by
 * string. getLogBook starts the first page only once. loadMoreLogBook moves offset forward by
 * LIMIT and fetches the next page, and each success merges that page into a copy of the existing
 * map. isLoading lets a list hold back further requests while a page is in flight, and
 * clearViewModel empties the list and returns to the first page.
 */
package eu.teltanex.getposition.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import eu.teltanex.getposition.objects.LogBook;
import eu.teltanex.getposition.utils.Api;

import java.util.LinkedHashMap;

public class ViewModelLogBook extends ViewModel {
    private static final String TAG = "ViewModelLogBook";

    //------LOG BOOK----------------------------------
    private static final int LIMIT = 20;
    private MutableLiveData<LinkedHashMap<String, LogBook>> liveDataMutableLogBook;
    private int offset;
    /**
     * It is set at the start of every load and cleared in every callback, on success and on error.
     */
    private boolean isLoading;

    public LiveData<LinkedHashMap<String, LogBook>> getLogBook(int idTrackerForLoad) {
        if (liveDataMutableLogBook == null) {
            liveDataMutableLogBook = new MutableLiveData<>();
            offset = 0;
            loadLogBook(idTrackerForLoad);
        }
        return liveDataMutableLogBook;
    }

    public void loadLogBook(int idTrackerForLoad) {
        isLoading = true;
        if (liveDataMutableLogBook == null) {
            liveDataMutableLogBook = new MutableLiveData<>();
            offset = 0;
        }
        Api.loadLogBook(idTrackerForLoad, offset, LIMIT, new Api.ResponseSocketLogBook() {
            @Override
            public void onSuccess(LinkedHashMap<String, LogBook> logBook) {
                if (liveDataMutableLogBook.getValue() != null) {
                    // Copying before putAll gives observers a new map instance. An entry whose key
                    // is already present is overwritten in its old position, and new keys are
                    // added at the end.
                    LinkedHashMap<String, LogBook> oldLogBook = new LinkedHashMap<>(liveDataMutableLogBook.getValue());
                    oldLogBook.putAll(logBook);
                    liveDataMutableLogBook.setValue(oldLogBook);
                } else {
                    liveDataMutableLogBook.setValue(logBook);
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

    public void loadLogBook(int idTrackerForLoad, Api.ResponseSocket responseCallback) {
        isLoading = true;
        if (liveDataMutableLogBook == null) {
            liveDataMutableLogBook = new MutableLiveData<>();
            offset = 0;
        }
        Api.loadLogBook(idTrackerForLoad, offset, LIMIT, new Api.ResponseSocketLogBook() {
            @Override
            public void onSuccess(LinkedHashMap<String, LogBook> logBook) {
                if (liveDataMutableLogBook.getValue() != null) {
                    LinkedHashMap<String, LogBook> oldLogBook = new LinkedHashMap<>(liveDataMutableLogBook.getValue());
                    oldLogBook.putAll(logBook);
                    liveDataMutableLogBook.setValue(oldLogBook);
                } else {
                    liveDataMutableLogBook.setValue(logBook);
                }
                isLoading = false;
                responseCallback.onSuccess();
            }

            @Override
            public void onError(String error) {
                // This overload leaves offset unchanged on error and reports the error to the
                // caller.
                isLoading = false;
                responseCallback.onError(error);
            }
        });
    }

    /**
     * Starting from offset 0, this call fetches entries 20 to 39. If that fails, the error handler
     * sets offset back to 0, so the next call asks for 20 again.
     */
    public void loadMoreLogBook(int id_tracker) {
        isLoading = true;
        offset += LIMIT;
        loadLogBook(id_tracker);
    }

    /**
     * The LiveData must already exist, so getLogBook or loadLogBook must have run first.
     */
    public void clearViewModel(){
        isLoading=false;
        liveDataMutableLogBook.setValue(new LinkedHashMap<>());
        offset = 0;
    }

    public boolean isLoading() {
        return isLoading;
    }
}
