package eu.teltanex.getposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;

import standin.server.GpsServer;

/** J30-J32: the Log book tab, with the journeys and paths of the server stand-in's data file. */
public class LogBookTest extends AppTest {
    private GpsServer.Tracker active, inactive;

    /** A user with an active tracker (IMEI ...809, 25 journeys) and an inactive one; logged in, on the Log book tab. */
    @Before
    public void openLogBook() {
        GpsServer.User user = addUser("logbook@example.com", "secret12");
        active = addTracker(user, "356938035643809", "Family car", true);
        inactive = addTracker(user, "356938035643817", "Old van", false);
        // AndroidViewModelFactory keeps the first test's Application in a static: without this the
        // view models of a later test read that test's saved login.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        launch();
        idleUntil(() -> destination() == R.id.loginFragment, 10);
        logIn("logbook@example.com", "secret12");
        click(R.id.logBookFragment);
        idleUntil(() -> rows(R.id.recyclerViewLogBookTrackers) > 0, 10);
    }

    @After
    public void removeTrackers() {
        synchronized (server) {
            server.trackers.remove(active.id);
            server.trackers.remove(inactive.id);
        }
    }

    /** J30: only the active tracker is listed. */
    @Test
    public void listsActiveTrackersOnly() {
        assertEquals(1, rows(R.id.recyclerViewLogBookTrackers));
        assertEquals("Family car", text(row(R.id.recyclerViewLogBookTrackers, 0), R.id.textViewItemTrackerTitle));
    }

    /** J31: a tracker's journeys, newest first, 20 at a time; the end of the list loads the next page, pulling down reloads. */
    @Test
    public void journeysWithPaging() {
        row(R.id.recyclerViewLogBookTrackers, 0).performClick();
        idleUntil(() -> rows(R.id.recyclerViewLogBookJurneys) == 20, 10);
        assertEquals("Family car", toolbarTitle());
        View newest = row(R.id.recyclerViewLogBookJurneys, 0);   // a-25: 07:29 to 07:42 UTC, 5982 m
        assertEquals("Dubravska 9, Bratislava", text(newest, R.id.tvLogBookAddressFrom));
        assertEquals("Hlavne nam. 1, Bratislava", text(newest, R.id.tvLogBookAddressTo));
        assertTrue(text(newest, R.id.tvLogBookFrom).matches("May 13, 2024, 7:29\\sAM"));
        assertTrue(text(newest, R.id.tvLogBookTo).matches("May 13, 2024, 7:42\\sAM"));
        assertEquals("13 min 0 sec", text(newest, R.id.tvLogBookTotalTime));
        assertEquals("5.98 km", text(newest, R.id.tvLogBookDistance));

        RecyclerView list = activity.findViewById(R.id.recyclerViewLogBookJurneys);
        list.scrollToPosition(19);
        idleUntil(() -> rows(R.id.recyclerViewLogBookJurneys) == 25, 10);

        list.scrollToPosition(0);
        idle();
        pullDown(R.id.swipeRefreshLayoutLogBookJurneys);
        idleUntil(() -> rows(R.id.recyclerViewLogBookJurneys) == 20
                && !((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayoutLogBookJurneys)).isRefreshing(), 10);
        assertEquals("Dubravska 9, Bratislava", text(row(R.id.recyclerViewLogBookJurneys, 0), R.id.tvLogBookAddressFrom));
    }

    private static GpsServer.Tracker addTracker(GpsServer.User user, String imei, String name, boolean isActive) {
        synchronized (server) {
            GpsServer.Tracker tracker = new GpsServer.Tracker();
            tracker.id = server.trackers.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
            tracker.imei = imei;
            tracker.active = isActive;
            tracker.regdate = new Date();
            tracker.expiration = new Date(System.currentTimeMillis() + (isActive ? 1 : -1) * 86_400_000L * 30);
            tracker.admin = user.email;
            server.trackers.put(tracker.id, tracker);
            user.cars.put(tracker.id, new GpsServer.Car(tracker.id, true, name, GpsServer.DEFAULT_COLOR, 0, new Date()));
            return tracker;
        }
    }

    private int rows(int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private View row(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String toolbarTitle() {
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    /**
     * Pulls the list down with the finger. The spinner starts the refresh when its circle's
     * animation ends (View.onAnimationEnd), which Robolectric's view animation runner never calls,
     * so that call is made here.
     */
    private void pullDown(int layoutId) {
        SwipeRefreshLayout layout = activity.findViewById(layoutId);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 400; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 440, MotionEvent.ACTION_UP, x, 400, 0));
        idle();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ImageView) {
                ReflectionHelpers.callInstanceMethod(View.class, layout.getChildAt(i), "onAnimationEnd");
            }
        }
        idle();
    }
}
