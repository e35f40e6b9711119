/*
 * Shows the user's notifications in a paged list that loads more rows while scrolling and can be
 * refreshed by pulling down. The list data comes from an activity-scoped ViewModelNotifications
 * through LiveData: onViewCreated asks it to load, and an observer passes each new map to the
 * adapter. A scroll listener asks the view model for the next page near the end of the list.
 * Pull-to-refresh clears the view model and reloads it, stopping the spinner from the reply
 * callback. The observer is detached in onDestroyView, and the view model is cleared in onDestroy.
 */
package eu.teltanex.getposition.ui.notifications;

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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import eu.teltanex.getposition.R;
import eu.teltanex.getposition.adapters.NotificationsAdapter;
import eu.teltanex.getposition.databinding.FragmentNotificationsBinding;
import eu.teltanex.getposition.objects.Notification;
import eu.teltanex.getposition.utils.Api;
import eu.teltanex.getposition.viewmodels.ViewModelNotifications;

import java.util.LinkedHashMap;

public class NotificationsFragment extends Fragment {

    private static final String TAG = "NotificationsFragment";

    private FragmentNotificationsBinding notificationsBinding;

    private ViewModelNotifications viewModelNotifications;

    /**
     * Starts as the empty map given to the adapter's constructor; reassigning this field later
     * does not change the map object the adapter holds, so new rows reach the adapter only through
     * updateData.
     */
    private LinkedHashMap<Integer, Notification> notificationLinkedHashMap;
    private NotificationsAdapter notificationsAdapter;
    /**
     * Kept in a field so that onDestroyView can remove exactly this observer instance from the
     * LiveData.
     */
    private Observer<LinkedHashMap<Integer, Notification>> noticationsObserver;
    private LiveData<LinkedHashMap<Integer, Notification>> notificationsLiveData;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        notificationsBinding = FragmentNotificationsBinding.inflate(inflater, container, false);
        return notificationsBinding.getRoot();
    }

    /**
     * The view model is scoped to the activity and outlives this fragment, so it is cleared here
     * when the fragment itself goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        notificationsBinding = null;
        viewModelNotifications.clearViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is bound to the view lifecycle owner, but it is also removed by hand here
        // because a new one is created each time onViewCreated runs.
        notificationsLiveData.removeObserver(noticationsObserver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerViewNotifications = notificationsBinding.recyclerViewNotifications;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewNotifications.setLayoutManager(linearLayoutManager);
        notificationLinkedHashMap = new LinkedHashMap<>();

        // Scoped to requireActivity(), so other fragments of the same activity get the same
        // instance and its cached notifications.
        viewModelNotifications = new ViewModelProvider(requireActivity())
                .get(ViewModelNotifications.class);
        viewModelNotifications.loadNotifications();

        // Clicking a row passes its position to this callback, which does nothing.
        notificationsAdapter = new NotificationsAdapter(notificationLinkedHashMap, currentPosition -> {
        });
        recyclerViewNotifications.setAdapter(notificationsAdapter);
        recyclerViewNotifications.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));

        // Keeps its own copy of the map and sends the received map to the adapter to redraw the
        // list.
        noticationsObserver = notifications -> {
            notificationLinkedHashMap = new LinkedHashMap<>(notifications);
            notificationsAdapter.updateData(notifications);
        };

        notificationsLiveData = viewModelNotifications.getNotifications();
        notificationsLiveData.observe(getViewLifecycleOwner(), noticationsObserver);

        recyclerViewNotifications.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Child count is the number of rows laid out on screen; item count is the size of
                // the whole data set.
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // Triggers when the last visible row is within 10 of the end: with 8 rows visible
                // starting at position 15 of 30 items, 15 + 8 = 23 >= 20. firstVisibleItemPosition
                // is -1 when no row is visible, so an empty list never triggers this.
                if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount - 10) && firstVisibleItemPosition >= 0) {
                    // Paging starts only once at least 20 items are loaded, and the loading flag
                    // stops each scroll event from sending another request while one is still
                    // running.
                    if (totalItemCount >= 20 && !viewModelNotifications.isLoading()) {
                        viewModelNotifications.loadMoreNotifications();
                    }
                }
            }
        });

        // Clears the cached list before reloading, so the observer then receives a fresh first
        // page instead of pages appended to the old ones.
        notificationsBinding.swiperefreshNotifications.setOnRefreshListener(() -> {
            viewModelNotifications.clearViewModel();
            viewModelNotifications.loadNotifications(new Api.ResponseSocket() {
                @Override
                public void onSuccess() {
                    // The view is gone when the reply comes after the user left the screen.
                    if (notificationsBinding == null) return;
                    notificationsBinding.swiperefreshNotifications.setRefreshing(false);
                }

                @Override
                public void onError(String serverResponse) {
                    if (notificationsBinding == null) return;
                    notificationsBinding.swiperefreshNotifications.setRefreshing(false);
                    Snackbar.make(notificationsBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                }
            });
        });
    }
}
