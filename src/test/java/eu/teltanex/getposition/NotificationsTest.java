/*
 * Drives the notification rule screens and the notification log through the UI against the test's
 * GPS server. Each test first makes a fresh user with two trackers and logs in, then plants rules
 * directly in the server's user record. It then acts as a person would and checks both what the
 * lists show and what the server holds after saves, toggles and deletes. Server state is read and
 * written under synchronized(server). The helpers turn taps, ticks and dialog choices into view
 * calls, each followed by an idle so posted work runs before the next check.
 */
package eu.teltanex.getposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import eu.fenlelor.ssl_socket.SSLSocketSingleton;
import standin.server.GpsServer;

/** J24-J29: notification rules (Settings > Notifications) and the notification log (bottom bar). */
public class NotificationsTest extends AppTest {
    /**
     * Both IMEIs are feeds the server already has; the log test reads their notifylog entries.
     */
    private static final String IMEI = "356938035643809", IMEI2 = "356938035643817";
    /**
     * Set by logInWithTrackers, which every test calls first: rule, tracker and serverLogin all
     * read it.
     */
    private GpsServer.User user;
    /**
     * Tracker ids returned by tracker(), used as the car ids in rules and in the expected saved
     * values.
     */
    private int octavia, fabia;

    @Test
    public void rulesListShowsEachRule() {
        logInWithTrackers(false);
        // Rule 1 is active on both trackers, rule 2 is inactive on Fabia only; the checkboxes are
        // checked against these flags.
        rule(1, "No GPS", "GPS", 1, octavia, fabia);
        rule(2, "Too fast", "SPEED", 0, fabia);
        openRules();
        idleUntil(() -> count(R.id.recyclerViewNotificationsSettings) == 2, 10);
        List<View> rows = rows(R.id.recyclerViewNotificationsSettings);
        assertRule(rows.get(0), "No GPS", "Octavia, Fabia", R.drawable.nt_gps_off_40dp, true);
        assertRule(rows.get(1), "Too fast", "Fabia", R.drawable.nt_overspeed_40dp, false);

        // Added after the list is already shown, so only the pull-down reload can bring in the
        // third row.
        rule(3, "Left home", "GEOFENCE", 1, octavia).geofenceType = "OUT";
        pullDown(R.id.swipeRefreshLayoutNotificationsSettings);
        idleUntil(() -> count(R.id.recyclerViewNotificationsSettings) == 3, 10);
        assertRule(rows(R.id.recyclerViewNotificationsSettings).get(2), "Left home", "Octavia", R.drawable.nt_geofence_out_40dp, true);
    }

    @Test
    public void checkboxTurnsRuleOnAndOff() {
        logInWithTrackers(false);
        GpsServer.Rule rule = rule(1, "No GPS", "GPS", 1, octavia);
        rule(2, "No GSM", "GSM", 1, octavia);
        openRules();
        idleUntil(() -> count(R.id.recyclerViewNotificationsSettings) == 2, 10);
        // The checkbox of rule 1. Each click flips that rule's active flag on the server, and the
        // waits poll it through active().
        CheckBox box = rows(R.id.recyclerViewNotificationsSettings).get(0).findViewById(R.id.checkBoxNotificationSettings);
        box.performClick();
        idleUntil(() -> active(rule) == 0, 10);
        box.performClick();
        idleUntil(() -> active(rule) == 1, 10);
        assertEquals("No GPS", rule.name);

        synchronized (server) {
            // The next click toggles a rule the server no longer has, so the app shows the general
            // error snackbar.
            user.rules.remove(2);                  // gone on the server: the toggle fails
        }
        rows(R.id.recyclerViewNotificationsSettings).get(1).findViewById(R.id.checkBoxNotificationSettings).performClick();
        idleUntil(() -> activity.getString(R.string.error_ganenral).equals(snackbar()), 10);
    }

    @Test
    public void newRuleOfEachType() {
        logInWithTrackers(false);
        synchronized (server) {
            GpsServer.Area area = new GpsServer.Area();
            area.id = 7;
            area.name = "Home";
            area.type = "CIRCLE";
            area.radius = 150.0;
            area.coords.add(new GpsServer.Coord());   // its centre
            user.areas.put(area.id, area);
        }
        openRules();
        idleUntil(() -> destination() == R.id.notificationsSettingsFragment, 10);

        // Nothing filled in: every required field says so and nothing is saved.
        openNewRule();
        // Saving an empty form sets the required-value error on each of the three layouts below.
        menu(R.id.save_notification_settings);
        for (int layout : new int[] {R.id.textInputLayoutNameNotificationSettingsDetail,
                R.id.textInputLayoutTrackersNotificationSettingsDetail, R.id.textInputLayoutTypeNotificationSettingsDetail}) {
            assertEquals(activity.getString(R.string.required_value), String.valueOf(((TextInputLayout) activity.findViewById(layout)).getError()));
        }

        // Unpaid, the server refuses a full rule.
        fillRule("Unpaid", 0, 3);
        menu(R.id.save_notification_settings);
        idleUntil(() -> activity.getString(R.string.notification_error_save_payment_required).equals(snackbar()), 10);
        assertEquals(R.id.notificationSettingsDetailsFragment, destination());
        // The refused save stores nothing, and the form stays open.
        assertTrue(user.rules.isEmpty());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> destination() == R.id.notificationsSettingsFragment, 10);

        synchronized (server) {
            user.paid = true;
        }
        // Dialog item i picks types[i], so items 2 and 3 are both GEOFENCE; the geofenceType check
        // below tells them apart as IN and OUT.
        String[] types = {"GPS", "GSM", "GEOFENCE", "GEOFENCE", "MOVE", "SPEED"};
        // slider progress: minutes above 5 (GPS, GSM, MOVE) or 10 km/h steps above 20 (SPEED)
        int[] progress = {3, 5, 0, 0, 2, 5};
        for (int i = 0; i < types.length; i++) {
            openNewRule();
            fillRule("Rule " + i, i, progress[i]);
            // Only index 2 picks an area: item 0 of the area dialog is area 7, the only one the
            // user has. Index 3 saves with areaId 0.
            if (i == 2) {                          // for OUT no geofence: flagged, yet saved
                tap(R.id.textInputEditTextGeoNotificationSettingsDetail);
                choose(0);
            }
            // Progress 7 on the second slider is expected to save as moveDistance 120.
            if (types[i].equals("MOVE")) {
                ((SeekBar) activity.findViewById(R.id.seekBarValue2NotificationSettingsDetail)).setProgress(7);
            }
            menu(R.id.save_notification_settings);
            int count = i + 1;
            // Both the return to the list and the new row count are needed before the server state
            // is read.
            idleUntil(() -> destination() == R.id.notificationsSettingsFragment
                    && count(R.id.recyclerViewNotificationsSettings) == count, 10);
            // Takes the i-th rule in the map's iteration order, so the rules are expected to
            // appear in the order they were created.
            GpsServer.Rule saved = new ArrayList<>(user.rules.values()).get(i);
            assertEquals("Rule " + i, saved.name);
            assertEquals(types[i], saved.type);
            assertEquals(List.of(octavia), saved.cars);
            assertEquals(1, saved.active);
            assertEquals(i == 2 ? "IN" : i == 3 ? "OUT" : null, saved.geofenceType);
            assertEquals(i == 2 ? 7 : 0, saved.areaId);
            // For example, GPS with progress 3 gives (5 + 3) * 60 = 480, and MOVE with progress 2
            // gives 420. Geofence and speed rules save 0.
            assertEquals(i < 2 || i == 4 ? (5 + progress[i]) * 60 : 0, saved.timeout);
            assertEquals(i == 4 ? 120 : 0, saved.moveDistance);
            // SPEED with progress 5 gives 20 + 5 * 10 = 70.
            assertEquals(i == 5 ? 70 : 0, saved.speedLimit);
        }
    }

    @Test
    public void editRuleSavesChanges() {
        logInWithTrackers(true);
        GpsServer.Rule rule = rule(1, "Too fast", "SPEED", 1, octavia);
        rule.speedLimit = 130;
        openRules();
        idleUntil(() -> count(R.id.recyclerViewNotificationsSettings) == 1, 10);
        rows(R.id.recyclerViewNotificationsSettings).get(0).performClick();
        idleUntil(() -> destination() == R.id.notificationSettingsDetailsFragment && loaded(), 10);
        assertEquals("Too fast", text(R.id.textInputEditTextNameNotificationSettingsDetail));
        assertEquals("Octavia", text(R.id.textInputEditTextTrackersNotificationSettingsDetail));
        // The loaded rule's speedLimit of 130 appears as the slider's label.
        assertEquals("130 km/h", text(R.id.textViewValue1NotificationSettingsDetail));

        tap(R.id.textInputEditTextNameNotificationSettingsDetail);
        type(R.id.textInputEditTextNameNotificationSettingsDetail, "Motorway");
        tap(R.id.textInputEditTextTrackersNotificationSettingsDetail);
        // Octavia starts ticked because the loaded rule has it, so this click unticks her and
        // leaves no tracker chosen.
        Button ok = tick("Octavia");               // none ticked: OK is off
        assertFalse(ok.isEnabled());
        tick("Fabia").performClick();
        ((SeekBar) activity.findViewById(R.id.seekBarValue1NotificationSettingsDetail)).setProgress(10);
        menu(R.id.save_notification_settings);
        idleUntil(() -> destination() == R.id.notificationsSettingsFragment
                && "Motorway".equals(title(rows(R.id.recyclerViewNotificationsSettings).get(0))), 10);
        assertEquals(1, user.rules.size());
        // The car list is replaced, not extended: Octavia is gone.
        assertEquals(List.of(fabia), rule.cars);
        assertEquals(120, rule.speedLimit);
    }

    @Test
    public void deleteRuleRemovesIt() {
        logInWithTrackers(true);
        rule(1, "No GPS", "GPS", 1, octavia);
        rule(2, "No GSM", "GSM", 1, octavia);
        openRules();
        idleUntil(() -> count(R.id.recyclerViewNotificationsSettings) == 2, 10);
        openNewRule();                             // a new rule has nothing to delete
        assertNull(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.delete_notification_settings));
        activity.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> destination() == R.id.notificationsSettingsFragment, 10);

        // The first row is rule 1, No GPS, so only rule 2 should remain after the delete.
        rows(R.id.recyclerViewNotificationsSettings).get(0).performClick();
        idleUntil(() -> destination() == R.id.notificationSettingsDetailsFragment && loaded(), 10);
        menu(R.id.delete_notification_settings);
        idleUntil(() -> destination() == R.id.notificationsSettingsFragment
                && count(R.id.recyclerViewNotificationsSettings) == 1, 10);
        assertEquals("No GSM", title(rows(R.id.recyclerViewNotificationsSettings).get(0)));
        assertEquals(List.of(2), new ArrayList<>(user.rules.keySet()));
    }

    @Test
    public void logPagesNewestFirstAndReloadsOnPullDown() {
        logInWithTrackers(false);
        click(R.id.notificationsFragment);
        // The first page of the log holds 20 rows.
        idleUntil(() -> count(R.id.recyclerViewNotifications) == 20, 10);
        List<GpsServer.LogEntry> log = new ArrayList<>();
        synchronized (server) {
            log.addAll(server.feeds.get(IMEI).notifylog);
            log.addAll(server.feeds.get(IMEI2).notifylog);
        }
        // Entries from both feeds are sorted newest first, the order the list is expected to show.
        log.sort((a, b) -> b.datetime.compareTo(a.datetime));
        View first = rows(R.id.recyclerViewNotifications).get(0);
        assertEquals(log.get(0).name, title(first));
        // The newest entry is expected to belong to the IMEI2 feed, which is the car named Fabia.
        assertEquals("Fabia", ((TextView) first.findViewById(R.id.textViewItemNotificationSubTitle)).getText().toString());

        // The server refuses the next page (it has forgotten this connection's login): the next
        // scroll to the end asks for it again.
        RecyclerView list = activity.findViewById(R.id.recyclerViewNotifications);
        // Sent on the app's own connection, so the next page request made over it is refused.
        serverLogin("wrong12");
        list.scrollBy(0, 100000);                  // to the end: the next page
        // Waits for the refused reply before the correct login is restored.
        idleUntil(() -> !awaitingReply(), 10);
        // secret1 is the user's real password, so this logs the connection back in.
        serverLogin("secret1");
        // Scrolling up and back down again makes reaching the end request the page once more.
        list.scrollBy(0, -100000);
        idle();
        list.scrollBy(0, 100000);
        // Every entry of both feeds is now loaded.
        idleUntil(() -> list.getAdapter().getItemCount() == log.size(), 10);

        list.scrollBy(0, -100000);
        // The pull-down drops back to the first page of 20, again starting with the newest entry.
        pullDown(R.id.swiperefreshNotifications);
        idleUntil(() -> list.getAdapter().getItemCount() == 20, 10);
        assertEquals(log.get(0).name, title(rows(R.id.recyclerViewNotifications).get(0)));
    }

    /** Check: the user leaves the log while its pull-down, or a new rule while its trackers, wait for the reply. */
    @Test
    public void leavingBeforeTheReply() {
        logInWithTrackers(false);
        click(R.id.notificationsFragment);
        idleUntil(() -> count(R.id.recyclerViewNotifications) == 20, 10);
        // A pull-down followed by back before its reply; the app must end on the map.
        leaveBeforeReply(() -> pullDown(R.id.swiperefreshNotifications), this::back);
        assertEquals(R.id.mapFragment, destination());

        openRules();
        // Waits until the rule list's own reply has arrived, so the only pending request is the
        // one started next.
        idleUntil(() -> destination() == R.id.notificationsSettingsFragment && !awaitingReply(), 10);
        leaveBeforeReply(() -> click(R.id.fabAddnotification), this::back);
        assertEquals(R.id.notificationsSettingsFragment, destination());
    }

    // ---- setup and what a person does ----------------------------------------------------------

    /** A login on the app's connection as the server sees it: a wrong password logs it out there. */
    private void serverLogin(String password) {
        SSLSocketSingleton.getInstance().sendMessage("{\"login\":{\"cmd_id\":\"test\",\"email\":\"" + user.email
                + "\",\"password\":\"" + password + "\"}}");
    }

    /** A new user with two trackers of the data file (Octavia and Fabia), logged in on the map. */
    private void logInWithTrackers(boolean paid) {
        // The nanoTime in the address gives each call a new user, so rules and cars do not carry
        // over between tests in the same JVM.
        user = addUser("notify" + System.nanoTime() + "@example.com", "secret1");
        synchronized (server) {
            user.paid = paid;
            // Called inside the lock, because tracker() writes the server's tracker map and the
            // user's cars.
            octavia = tracker(IMEI, "Octavia");
            fabia = tracker(IMEI2, "Fabia");
        }
        launch();
        idleUntil(() -> destination() == R.id.loginFragment, 10);
        logIn(user.email, "secret1");
    }

    private int tracker(String imei, String name) {
        GpsServer.Tracker t = new GpsServer.Tracker();
        // The id is at least 1000 and above every existing one. For example, a largest id of 1003
        // gives 1004, and no id above 999 gives 1000.
        t.id = Math.max(1000, server.trackers.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1);
        t.imei = imei;
        t.type = "GT06";
        t.active = true;
        t.regdate = new Date();
        t.expiration = new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000);
        t.admin = user.email;
        server.trackers.put(t.id, t);
        // The car gets the server's default colour and icon 0, and shares the tracker's regdate.
        user.cars.put(t.id, new GpsServer.Car(t.id, true, name, GpsServer.DEFAULT_COLOR, 0, t.regdate));
        return t.id;
    }

    /**
     * cars lists the tracker ids the rule applies to; varargs allows one or several.
     */
    private GpsServer.Rule rule(int id, String name, String type, int active, Integer... cars) {
        synchronized (server) {
            GpsServer.Rule r = new GpsServer.Rule();
            r.id = id;
            r.name = name;
            r.type = type;
            r.active = active;
            r.cars.addAll(List.of(cars));
            // 300 equals (5 + 0) * 60, the timeout a slider left at 0 saves.
            r.timeout = 300;
            user.rules.put(id, r);
            return r;
        }
    }

    /**
     * Read under the server lock, the same lock every write to the rules in this test takes.
     */
    private int active(GpsServer.Rule rule) {
        synchronized (server) {
            return rule.active;
        }
    }

    private void openRules() {
        click(R.id.settingsFragment);
        // Finds the view showing the Notifications text, then climbs to its first clickable
        // ancestor, which takes the click.
        View row = find(activity.findViewById(R.id.nav_host_fragment), activity.getString(R.string.notifications));
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        idle();
    }

    private void openNewRule() {
        click(R.id.fabAddnotification);
        // Waiting for loaded() ensures the trackers dialog has rows to tick.
        idleUntil(() -> destination() == R.id.notificationSettingsDetailsFragment && loaded(), 10);
    }

    /** The form's loading overlay is gone: the trackers have arrived. */
    private boolean loaded() {
        return activity.findViewById(R.id.progressBarNotificationSettingsDetail).getVisibility() == View.GONE;
    }

    /** Name, the tracker Octavia, type number typeIndex of the type dialog and the first slider. */
    private void fillRule(String name, int typeIndex, int progress) {
        tap(R.id.textInputEditTextNameNotificationSettingsDetail);
        type(R.id.textInputEditTextNameNotificationSettingsDetail, name);
        tap(R.id.textInputEditTextTrackersNotificationSettingsDetail);
        tick("Octavia").performClick();
        tap(R.id.textInputEditTextTypeNotificationSettingsDetail);
        choose(typeIndex);
        SeekBar slider = activity.findViewById(R.id.seekBarValue1NotificationSettingsDetail);
        // The slider is left alone for types that do not show it.
        if (slider.isShown()) slider.setProgress(progress);
    }

    /** A tap on a form field: it takes the focus (the dialog fields open their dialog then). */
    private void tap(int id) {
        // The assertion fails if the field cannot take the focus.
        assertTrue(activity.findViewById(id).requestFocus());
        idle();
    }

    /** Ticks or unticks the tracker with this name in the trackers dialog; gives its OK button. */
    private Button tick(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The idle lets the dialog lay out its rows before they are searched.
        idle();
        View row = find(dialog.getWindow().getDecorView(), name);
        while (row.findViewById(R.id.checkBoxItemTracker) == null) row = (View) row.getParent();
        row.findViewById(R.id.checkBoxItemTracker).performClick();
        return dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    }

    /** Chooses item number index in the single-choice dialog shown, then OK. */
    private void choose(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        idle();
        // The child at index is taken as list position index, which holds while the list starts at
        // its first item.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(index), index, index);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // OK must close the dialog.
        assertFalse(dialog.isShowing());
    }

    /** The number of rows a list holds. */
    private int count(int id) {
        RecyclerView list = activity.findViewById(id);
        // Returns -1 while the list or its adapter is missing, so a wait on a count never matches
        // a screen that is not yet shown.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The rows of a list as laid out on screen. */
    private List<View> rows(int id) {
        RecyclerView list = activity.findViewById(id);
        List<View> rows = new ArrayList<>();
        if (list == null) return rows;
        // Only attached children are collected, so rows scrolled off screen are absent.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private void assertRule(View row, String title, String trackers, int icon, boolean active) {
        assertEquals(title, title(row));
        String names = ((TextView) row.findViewById(R.id.textViewItemNotificationSettingsSubTitle)).getText().toString();
        // Compared as sets, so the order of the tracker names does not matter.
        assertEquals(Set.of(trackers.split(", ")), Set.of(names.split(", ")));
        ImageView image = row.findViewById(R.id.imageViewNotificationSettingsIcon);
        // The Robolectric shadow gives the resource id the drawable was created from.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(active, ((CheckBox) row.findViewById(R.id.checkBoxNotificationSettings)).isChecked());
    }

    private static String title(View row) {
        TextView title = row.findViewById(R.id.textViewItemNotificationSettingsTitle);
        // Falls back to the log row's title view, so one helper serves both lists.
        if (title == null) title = row.findViewById(R.id.textViewItemNotificationTitle);
        return title.getText().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
