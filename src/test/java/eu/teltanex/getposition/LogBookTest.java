package eu.teltanex.getposition;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.text.DateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import standin.maps.ShadowGoogleMap;
import standin.maps.ShadowSupportMapFragment;
import standin.server.GpsServer;

/** J30-J32: the Log book tab, with the journeys and paths of the server stand-in's data file. */
public class LogBookTest extends AppTest {
    private GpsServer.User user;
    private GpsServer.Tracker active, inactive;

    /** A user with an active tracker (IMEI ...809, 25 journeys) and an inactive one; logged in, on the Log book tab. */
    @Before
    public void openLogBook() {
        // Frames only as the test idles: the pull-down spinner animates on (see pullDown), and an
        // unpaused Choreographer would move the clock on with each of its frames.
        ShadowChoreographer.setPaused(true);
        user = addUser("logbook@example.com", "secret12");
        active = addTracker(user, "356938035643809", "Family car", true);
        inactive = addTracker(user, "356938035643817", "Old van", false);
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
        assertEquals(shown("2024-05-13T07:29:00Z"), text(newest, R.id.tvLogBookFrom));
        assertEquals(shown("2024-05-13T07:42:00Z"), text(newest, R.id.tvLogBookTo));
        assertEquals("13 min 0 sec", text(newest, R.id.tvLogBookTotalTime));
        assertEquals("5.98 km", text(newest, R.id.tvLogBookDistance));

        // A next page the server refuses (the tracker is not the user's for a moment) is asked for
        // again at the next scroll to the end.
        RecyclerView list = activity.findViewById(R.id.recyclerViewLogBookJurneys);
        GpsServer.Car car = takeCar();
        list.scrollToPosition(19);
        idleUntil(() -> !awaitingReply(), 10);
        giveCar(car);
        list.scrollToPosition(0);
        idle();
        list.scrollToPosition(19);
        idleUntil(() -> rows(R.id.recyclerViewLogBookJurneys) == 25, 10);

        list.scrollToPosition(0);
        pullDown(R.id.swipeRefreshLayoutLogBookJurneys);
        idleUntil(() -> rows(R.id.recyclerViewLogBookJurneys) == 20 && !refreshing(), 10);
        assertEquals("Dubravska 9, Bratislava", text(row(R.id.recyclerViewLogBookJurneys, 0), R.id.tvLogBookAddressFrom));
    }

    /**
     * J32: a journey opens its map: the path as a line, start and end markers with the addresses,
     * the distance as title. A path the server refused is asked for again when the journey opens again.
     */
    @Test
    public void journeyMap() {
        row(R.id.recyclerViewLogBookTrackers, 0).performClick();
        idleUntil(() -> rows(R.id.recyclerViewLogBookJurneys) == 20, 10);
        GpsServer.Car car = takeCar();
        row(R.id.recyclerViewLogBookJurneys, 1).performClick();
        idleUntil(() -> shownMap() != null && !awaitingReply(), 10);
        assertEquals(0, shownMap().getPolylines().size());
        giveCar(car);
        back();
        row(R.id.recyclerViewLogBookJurneys, 1).performClick();   // a-24: 4 points, 2211 m
        idleUntil(() -> shownMap() != null && shownMap().getPolylines().size() == 1, 10);
        assertEquals("2.21 km", toolbarTitle());
        LatLng start = new LatLng(48.133, 17.114), end = new LatLng(48.114, 17.106);
        assertEquals(List.of(start, new LatLng(48.12525, 17.11147), new LatLng(48.12077, 17.10794), end),
                shownMap().getPolylines().get(0).getPoints());
        List<Marker> markers = shownMap().getMarkers();
        assertEquals(2, markers.size());
        assertEquals(List.of("Start", start, "Einsteinova 18, Bratislava"),
                List.of(markers.get(0).getTitle(), markers.get(0).getPosition(), markers.get(0).getSnippet()));
        assertEquals(List.of("End", end, "Panonska 3, Bratislava"),
                List.of(markers.get(1).getTitle(), markers.get(1).getPosition(), markers.get(1).getSnippet()));
    }

    /** Check: a pull-down the server refuses (the tracker is no longer the user's) says error_ganenral and stops the spinner. */
    @Test
    public void pullDownError() {
        row(R.id.recyclerViewLogBookTrackers, 0).performClick();
        idleUntil(() -> rows(R.id.recyclerViewLogBookJurneys) == 20, 10);
        takeCar();
        pullDown(R.id.swipeRefreshLayoutLogBookJurneys);
        idleUntil(() -> activity.getString(R.string.error_ganenral).equals(snackbar()) && !refreshing(), 10);
    }

    /** Check: the user leaves a list while its pull-down waits for the reply. */
    @Test
    public void leavingBeforeThePullDownReply() {
        row(R.id.recyclerViewLogBookTrackers, 0).performClick();
        idleUntil(() -> rows(R.id.recyclerViewLogBookJurneys) == 20, 10);
        leaveBeforeReply(() -> pullDown(R.id.swipeRefreshLayoutLogBookJurneys), this::back);
        assertEquals(R.id.logBookFragment, destination());
        leaveBeforeReply(() -> pullDown(R.id.swipeRefreshLayoutLogBookTrackers), this::back);
        assertEquals(R.id.mapFragment, destination());
    }

    /** The active tracker is no longer the user's (its requests are refused) until giveCar. */
    private GpsServer.Car takeCar() {
        synchronized (server) {
            return user.cars.remove(active.id);
        }
    }

    private void giveCar(GpsServer.Car car) {
        synchronized (server) {
            user.cars.put(active.id, car);
        }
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

    /** The map of the journey screen shown, or null before it is ready. */
    private ShadowGoogleMap shownMap() {
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        Fragment map = screen == null ? null : screen.getChildFragmentManager().findFragmentById(R.id.googleMapJourney);
        GoogleMap googleMap = map == null ? null : ShadowSupportMapFragment.getMap((SupportMapFragment) map);
        return googleMap == null ? null : ShadowGoogleMap.of(googleMap);
    }

    private int rows(int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private View row(int listId, int position) {
        idle();   // lays the list out
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A time as the device shows it: long date and short time, in its own time zone. */
    private static String shown(String utc) {
        Date date = Date.from(Instant.parse(utc));
        return DateFormat.getDateInstance(DateFormat.LONG).format(date) + ", " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
    }

    private boolean refreshing() {
        return ((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayoutLogBookJurneys)).isRefreshing();
    }

    private String toolbarTitle() {
        return String.valueOf(toolbar().getTitle());
    }
}
