/*
 * Tests the trackers screens of the app against the GpsServer state in the shared server field,
 * whose users and trackers the tests write straight into its maps. Each test seeds that state,
 * then drives the UI: openShare calls openDetail, which calls openTrackers, which launches, logs
 * in and goes through Settings to the list by toTrackers. Checks then read both the views and the
 * server's maps. All reads and writes of server state sit inside synchronized (server) blocks, so
 * they do not interleave with other code holding the same lock. The tests for icon and colour also
 * go back to the map and check the tracker's marker.
 */
package eu.teltanex.getposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.maps.model.Marker;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import standin.server.GpsServer;

/**
 * Jobs J9 to J18: the trackers of Settings > Trackers, their details, icon, colour and shares. On
 * the map base, for the icon and colour of a tracker's marker.
 */
public class TrackersTest extends MapJobTest {
    /**
     * Every user these tests add gets this password, because openTrackers always logs in with it.
     */
    private static final String PASSWORD = "secret1";

    @Test
    public void listShowsIconColourNameImeiAndLabels() {
        // One tracker for each kind of row: own and active, shared by another user, expired, and
        // paid but inactive.
        GpsServer.User me = addUser("j9@t.cz", PASSWORD), other = addUser("j9o@t.cz", PASSWORD);
        GpsServer.Tracker own = addTracker(me, "900000000000001", "Own", true, 365);
        synchronized (server) {
            // The icon index picks drawable car(n+1): index 2 must show car3, as the check below
            // expects. The colour "FF0000" is expected back as 0xFFFF0000, fully opaque.
            me.cars.get(own.id).carColor = "FF0000";
            me.cars.get(own.id).carIcon = 2;
        }
        // The row for a shared tracker carries the share's name, Dad, as its title, not the
        // owner's name Theirs.
        shareWith(me, addTracker(other, "900000000000002", "Theirs", true, 365), "Dad");
        // With days 0 the expiration equals the registration time, so this tracker is expired at
        // once.
        addTracker(me, "900000000000003", "Old", false, 0);
        // Not active but expiring in a day, so the row shows the inactive label, not the expired
        // one.
        addTracker(me, "900000000000004", "Idle", false, 1);
        openTrackers(me.email);

        View row = row("Own");
        assertEquals("900000000000001", text(row, R.id.textViewItemTrackerSubTitle));
        assertTrue(showsIcon(row, R.drawable.car3, 0xFFFF0000));
        // An own, active tracker shows no label at all.
        assertFalse(row.findViewById(R.id.textViewItemShared).isShown());
        assertEquals(activity.getString(R.string.shared), text(row("Dad"), R.id.textViewItemShared));
        assertEquals(activity.getString(R.string.tracker_expired), text(row("Old"), R.id.textViewItemShared));
        assertEquals(activity.getString(R.string.tracker_inactived), text(row("Idle"), R.id.textViewItemShared));
    }

    @Test
    public void addTrackerRegistersItAndOpensItsDetail() {
        GpsServer.User me = addUser("j10@t.cz", PASSWORD);
        addTracker(addUser("j10o@t.cz", PASSWORD), "900000000000011", "Taken", true, 365);
        openTrackers(me.email);

        click(R.id.fabAddTracker);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The x makes the IMEI invalid; the error below comes from the field's listeners, which
        // setText in fill also runs.
        fill(dialog, R.id.textInputEditTextImeiDialogNewTracker, "90000000000001x");
        fill(dialog, R.id.textInputEditTextNameDialogNewTracker, "New");
        assertEquals(activity.getString(R.string.only_numbers),
                ((TextInputLayout) dialog.findViewById(R.id.textInputLayoutImeiDialogNewTracker)).getError());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

        // The name field still holds New. This IMEI belongs to another user's tracker, so the
        // server answers with the exists message.
        fill(dialog, R.id.textInputEditTextImeiDialogNewTracker, "900000000000011");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> activity.getString(R.string.tracker_imei_exisists).equals(snackbar()), 10);

        // A new dialog is taken from ShadowDialog for the second, valid attempt.
        click(R.id.fabAddTracker);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        fill(dialog, R.id.textInputEditTextImeiDialogNewTracker, "900000000000012");
        fill(dialog, R.id.textInputEditTextNameDialogNewTracker, "New");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> destination() == R.id.trackerDetailFragment, 10);
        assertEquals("900000000000012", text(R.id.textInputEditTextImeiTrackerDetail));
        synchronized (server) {
            // The new tracker reaches the server as a car of which this user is admin.
            assertTrue(me.cars.values().stream().anyMatch(c -> c.admin && "New".equals(c.carName)));
        }
    }

    @Test
    public void tappingAnExpiredTrackerRegistersItAgain() {
        GpsServer.User me = addUser("j11@t.cz", PASSWORD);
        addTracker(me, "900000000000021", "Old", false, 0);
        openTrackers(me.email);

        // Tapping an expired tracker opens the new-tracker dialog, filled in with its IMEI and
        // name, not the detail screen.
        row("Old").performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("900000000000021", text(dialog.getWindow().getDecorView(), R.id.textInputEditTextImeiDialogNewTracker));
        assertEquals("Old", text(dialog.getWindow().getDecorView(), R.id.textInputEditTextNameDialogNewTracker));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> destination() == R.id.trackerDetailFragment, 10);
        assertEquals("900000000000021", text(R.id.textInputEditTextImeiTrackerDetail));
    }

    @Test
    public void detailsSavedShowInTheListAndAfterANewStart() throws Exception {
        GpsServer.User me = addUser("j12@t.cz", PASSWORD);
        addTracker(me, "900000000000031", "Car", true, 365);
        openDetail(me.email, "Car");

        // Only focusing the IMEI field is enough to show the cannot-change message.
        activity.findViewById(R.id.textInputEditTextImeiTrackerDetail).requestFocus();
        idle();
        assertEquals(activity.getString(R.string.imei_cannot_change), snackbar());
        type(R.id.textInputEditTextNameTrackerDetail, "Octavia");
        type(R.id.textInputEditTextBrandTrackerDetail, "Skoda");
        type(R.id.textInputEditTextModelTrackerDetail, "Combi");
        type(R.id.textInputEditTextLicenceNoTrackerDetail, "BA123XY");
        type(R.id.textInputEditTextYearTrackerDetail, "2015");
        type(R.id.textInputEditTextFuelTypeTrackerDetail, "Diesel");
        menu(R.id.save_tracker);
        idleUntil(() -> destination() == R.id.trackersFragment && rowOrNull("Octavia") != null, 10);

        // The relaunch waits for the map without logIn, so the app must log in again with the
        // saved credentials. The saved details are then read back from the server.
        resetSocket();
        controller.pause().stop().destroy();
        launch();
        idleUntil(() -> destination() == R.id.mapFragment, 10);
        toTrackers();
        row("Octavia").performClick();
        idleUntil(() -> destination() == R.id.trackerDetailFragment, 10);
        // The fields are joined with single spaces so that one assertion shows all five values
        // when it fails.
        assertEquals("Skoda Combi BA123XY 2015 Diesel", String.join(" ", text(R.id.textInputEditTextBrandTrackerDetail),
                text(R.id.textInputEditTextModelTrackerDetail), text(R.id.textInputEditTextLicenceNoTrackerDetail),
                text(R.id.textInputEditTextYearTrackerDetail), text(R.id.textInputEditTextFuelTypeTrackerDetail)));
    }

    @Test
    public void iconPickedFromTheGridIsSavedAndShown() {
        GpsServer.User me = addUser("j13@t.cz", PASSWORD);
        GpsServer.Tracker t = addTracker(me, "900000000000041", "Car", true, 365);
        // A reported position gives the tracker a marker, which markerOnTheMap waits for at the
        // end.
        server.report(t.imei, 48.15, 17.11, 0, null);
        openDetail(me.email, "Car");

        click(R.id.imageViewIconTrackerDetails);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridViewIcons);
        idle();
        // Grid item 4 is stored as carIcon 4 and shown as car5, the same index+1 rule as in the
        // list test.
        shadowOf(grid).performItemClick(4);
        idle();
        menu(R.id.save_tracker);
        idleUntil(() -> showsIcon(row("Car"), R.drawable.car5, 0xFF3366CC), 10);
        synchronized (server) {
            assertEquals(4, me.cars.get(t.id).carIcon);
        }
        assertIcon(markerOnTheMap(t), R.drawable.car5, 0, 0xFF3366CC);
    }

    @Test
    public void colourPickedInThePickerIsSavedAndShown() {
        GpsServer.User me = addUser("j14@t.cz", PASSWORD);
        GpsServer.Tracker t = addTracker(me, "900000000000051", "Car", true, 365);
        server.report(t.imei, 48.15, 17.11, 0, null);
        openDetail(me.email, "Car");

        click(R.id.imageViewColorTrackerDetails);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The hex field is looked up only after the neutral button and an idle step.
        picker.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        EditText hex = picker.findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_hex);
        hex.requestFocus();
        hex.setText("FF5722");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        menu(R.id.save_tracker);
        // carIcon is still 0 from addTracker, so the drawable stays car1 and only the tint
        // changes.
        idleUntil(() -> showsIcon(row("Car"), R.drawable.car1, 0xFFFF5722), 10);
        synchronized (server) {
            assertEquals("FF5722", me.cars.get(t.id).carColor);
        }
        assertIcon(markerOnTheMap(t), R.drawable.car1, 0, 0xFFFF5722);
    }

    @Test
    public void shareScreenListsTheEmailsOfTheTrackerOpened() {
        GpsServer.User me = addUser("j15@t.cz", PASSWORD);
        GpsServer.Tracker a = addTracker(me, "900000000000061", "A", true, 365);
        GpsServer.Tracker b = addTracker(me, "900000000000062", "B", true, 365);
        addTracker(me, "900000000000063", "Unpaid", false, 1);
        shareWith(addUser("j15a@t.cz", PASSWORD), a, "A");
        shareWith(addUser("j15b@t.cz", PASSWORD), b, "B");
        openDetail(me.email, "Unpaid");
        // An inactive tracker's detail has no share item in its menu.
        assertNull(toolbar().getMenu().findItem(R.id.share_tracker));
        activity.getOnBackPressedDispatcher().onBackPressed();

        // Each entry holds the tracker's name, the email its share screen must list and the other
        // tracker's email, which must not appear there.
        for (String[] car : new String[][] {{"A", "j15a@t.cz", "j15b@t.cz"}, {"B", "j15b@t.cz", "j15a@t.cz"}}) {
            row(car[0]).performClick();
            idleUntil(() -> destination() == R.id.trackerDetailFragment, 10);
            menu(R.id.share_tracker);
            idleUntil(() -> find(car[1]) != null, 10);
            assertNull(find(car[2]));
            // The first back goes from the share screen to the detail screen and the second from
            // the detail screen to the list.
            activity.getOnBackPressedDispatcher().onBackPressed();
            idle();
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Test
    public void shareWithAnEmailGivesTheOtherUserTheTracker() {
        GpsServer.User me = addUser("j16@t.cz", PASSWORD), friend = addUser("j16f@t.cz", PASSWORD);
        GpsServer.Tracker t = addTracker(me, "900000000000071", "Car", true, 365);
        openShare(me.email, "Car");

        click(R.id.fabAddShare);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // An email without @ is refused with a snackbar, and the dialog stays open, so it is
        // filled again below with the name still set.
        fill(dialog, R.id.textInputEditTextEmailShare, "j16f.t.cz");
        fill(dialog, R.id.textInputEditTextNameShare, "Dad's car");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.email_not_valid), snackbar());
        assertTrue(dialog.isShowing());

        fill(dialog, R.id.textInputEditTextEmailShare, friend.email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> find(friend.email) != null, 10);
        synchronized (server) {
            // The friend receives the tracker as a non-admin car under the name typed into the
            // dialog.
            assertFalse(friend.cars.get(t.id).admin);
            assertEquals("Dad's car", friend.cars.get(t.id).carName);
        }
    }

    @Test
    public void deleteIconUnsharesTheTracker() {
        GpsServer.User me = addUser("j17@t.cz", PASSWORD), friend = addUser("j17f@t.cz", PASSWORD);
        GpsServer.Tracker t = addTracker(me, "900000000000081", "Car", true, 365);
        shareWith(friend, t, "Car");
        openShare(me.email, "Car");
        idleUntil(() -> find(friend.email) != null, 10);

        // The parent of the email's TextView is taken as the row that holds its delete icon.
        View row = (View) find(friend.email).getParent();
        row.findViewById(R.id.imageViewDeleteShare).performClick();
        idleUntil(() -> find(friend.email) == null, 10);
        synchronized (server) {
            assertFalse(friend.cars.containsKey(t.id));
        }
    }

    @Test
    public void deleteRemovesOwnTrackerForAllAndSharedOneForMeOnly() {
        GpsServer.User me = addUser("j18@t.cz", PASSWORD), friend = addUser("j18f@t.cz", PASSWORD);
        GpsServer.Tracker own = addTracker(me, "900000000000091", "Own", true, 365);
        GpsServer.Tracker theirs = addTracker(friend, "900000000000092", "Theirs", true, 365);
        shareWith(friend, own, "Own");
        shareWith(me, theirs, "Theirs");
        openDetail(me.email, "Own");

        // Deleting an own tracker must remove it from the server and from the friend. Deleting one
        // shared to me must remove only my car.
        menu(R.id.delete_tracker);
        idleUntil(() -> destination() == R.id.trackersFragment && rowOrNull("Own") == null && rowOrNull("Theirs") != null, 10);
        row("Theirs").performClick();
        idleUntil(() -> destination() == R.id.trackerDetailFragment, 10);
        menu(R.id.delete_tracker);
        idleUntil(() -> destination() == R.id.trackersFragment && rowOrNull("Theirs") == null, 10);
        synchronized (server) {
            assertFalse(server.trackers.containsKey(own.id) || friend.cars.containsKey(own.id));
            assertTrue(friend.cars.containsKey(theirs.id) && !me.cars.containsKey(theirs.id));
        }
    }

    // ---- helpers ------------------------------------------------------------------------------

    /**
     * A tracker of owner in the server's state, expiring in days (0: expired now). Only test code
     * makes a tracker active (paid); the server registers it inactive and expired.
     */
    /** Check: the user leaves the list while its pull-down waits for the reply. */
    @Test
    public void leavingBeforeThePullDownReply() {
        openTrackers(addUser("j9l@t.cz", PASSWORD).email);
        leaveBeforeReply(() -> pullDown(R.id.swipeRefreshLayoutTrackers), this::back);
        // The app still ends on Settings, where back from the trackers list leads.
        assertEquals(R.id.settingsFragment, destination());
    }

    /**
     * The new id is the largest id in use plus one, or 1 on an empty map: with keys {1, 3} it is
     * 4. days is widened to long by the L literal: 25 days is 2,160,000,000 ms, more than an int
     * holds. The owner's car is admin, with the default colour and icon 0.
     */
    private static GpsServer.Tracker addTracker(GpsServer.User owner, String imei, String name, boolean active, int days) {
        synchronized (server) {
            GpsServer.Tracker t = new GpsServer.Tracker();
            t.id = server.trackers.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
            t.imei = imei;
            t.admin = owner.email;
            t.active = active;
            t.regdate = GpsServer.now();
            t.expiration = new Date(t.regdate.getTime() + days * 86_400_000L);
            server.trackers.put(t.id, t);
            owner.cars.put(t.id, new GpsServer.Car(t.id, true, name, GpsServer.DEFAULT_COLOR, 0, t.regdate));
            return t;
        }
    }

    /**
     * Adds a non-admin car under the tracker's id. Map.put replaces any car this user already had
     * for that id.
     */
    private static void shareWith(GpsServer.User user, GpsServer.Tracker t, String name) {
        synchronized (server) {
            user.cars.put(t.id, new GpsServer.Car(t.id, false, name, GpsServer.DEFAULT_COLOR, 0, GpsServer.now()));
        }
    }

    /**
     * Needs a fresh launch that reaches the login screen, so it suits only users without saved
     * credentials.
     */
    private void openTrackers(String email) {
        // A phone's screen is in touch mode once tapped: a tapped field keeps its focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        launch();
        idleUntil(() -> destination() == R.id.loginFragment, 10);
        logIn(email, PASSWORD);
        toTrackers();
    }

    /** From the map: Settings in the bottom bar, then Trackers. */
    private void toTrackers() {
        click(R.id.settingsFragment);
        clickText(activity.getString(R.string.trackers));
        idleUntil(() -> destination() == R.id.trackersFragment, 10);
    }

    private void openDetail(String email, String car) {
        // The named row must be on the list for the user who logs in.
        openTrackers(email);
        row(car).performClick();
        idleUntil(() -> destination() == R.id.trackerDetailFragment, 10);
    }

    /**
     * The share item is shown only for an active tracker, as the share-screen test checks.
     */
    private void openShare(String email, String car) {
        openDetail(email, car);
        menu(R.id.share_tracker);
        idleUntil(() -> destination() == R.id.shareFragment, 10);
    }

    /** Back from the trackers list to Settings, then Map in the bottom bar: the tracker's marker. */
    private Marker markerOnTheMap(GpsServer.Tracker t) {
        // The caller must be on the trackers list, so that back leads to Settings and the bottom
        // bar can open the map.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> destination() == R.id.settingsFragment, 10);
        click(R.id.mapFragment);
        idleUntil(() -> marker(t.id) != null, 10);
        return marker(t.id);
    }

    /**
     * The text is set directly, without typing, but the field's text listeners still run.
     */
    private static void fill(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** The row of the trackers list whose title is name, once it is shown. */
    private View row(String name) {
        // Waits up to the limit for the row, then looks it up again to return it.
        idleUntil(() -> rowOrNull(name) != null, 10);
        return rowOrNull(name);
    }

    /**
     * Only the RecyclerView's attached child views are scanned, so a row scrolled off screen is
     * not found. The method gives null when the list is not on screen, and the first match when
     * two rows share a title.
     */
    private View rowOrNull(String name) {
        ViewGroup list = activity.findViewById(R.id.recyclerViewTrackers);
        if (list == null) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(text(row, R.id.textViewItemTrackerTitle))) return row;
        }
        return null;
    }

    /**
     * The id must name a TextView inside parent. Otherwise a NullPointerException or
     * ClassCastException follows.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The TextView shown on the screen with this text, or null. */
    private TextView find(String text) {
        // Only the activity's own window is searched. A dialog's views are in the dialog's window.
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Whether the row's icon is this drawable, tinted in this colour. */
    private static boolean showsIcon(View row, int drawable, int color) {
        // The drawable is matched by the resource id it was created from, as Robolectric's shadow
        // records it. The tint must be a PorterDuff filter with SRC_ATOP mode and this exact
        // colour.
        ImageView icon = row.findViewById(R.id.imageViewItemTrackerIcon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == drawable
                && new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP).equals(icon.getColorFilter());
    }
}
