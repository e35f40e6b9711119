/*
 * Drives the account screen through the real activity against the GpsServer that AppTest starts.
 * Each test makes its own user with a distinct email, logs in, opens Settings > Account, and then
 * acts through menu items and dialogs. Server-side state is read and changed inside synchronized
 * (server), the same lock that leaveBeforeReply holds to delay replies. Results are checked on
 * screen, in the toolbar menu, in the last Snackbar and, where it matters, in the server's user
 * record.
 */
package eu.teltanex.getposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.util.Date;

import eu.teltanex.getposition.viewmodels.ViewModelUser;
import standin.server.GpsServer;

/** Jobs J33 to J38: Settings > Account, its details and the menu of the account. */
public class AccountTest extends AppTest {
    /**
     * Seven characters, above the six that Validators.passwordValidate requires; every user here
     * is created with it and openAccount logs in with it.
     */
    private static final String PASSWORD = "secret1";

    @Test
    public void showsEmailVerifyHintAndRemovalDate() {
        GpsServer.User me = addUser("j33@t.cz", PASSWORD);
        removalScheduled(me);
        openAccount(me.email);
        // Waits for the removal date because it comes with the account details; addUser sets no
        // confirmation date, so the verify hint must be shown.
        idleUntil(() -> shown(R.id.textViewAccountRemoveAfter), 10);
        assertEquals(me.email, text(R.id.textViewAccountEmail));
        assertTrue(shown(R.id.textViewAccountVerify));
        // startsWith allows text after the date; the date is formatted in the default locale's
        // LONG style.
        assertTrue(text(R.id.textViewAccountRemoveAfter).startsWith(DateFormat.getDateInstance(DateFormat.LONG).format(me.removeAfter)));
    }

    @Test
    public void changeEmail() throws Exception {
        GpsServer.User me = addUser("j34@t.cz", PASSWORD);
        openAccount(me.email);
        dialog(R.id.change_email, R.id.textInputEditTextNewEmail, "j34new@t.cz", R.id.textInputEditTextPasswordEmail, PASSWORD);
        idleUntil(() -> "j34new@t.cz".equals(text(R.id.textViewAccountEmail)), 10);
        // Restarting shows that the new email was stored, since the fresh activity logs in from
        // stored credentials and greets with that address.
        relaunch();
        idleUntil(() -> activity.getString(R.string.login_success, "j34new@t.cz").equals(snackbar()), 10);
    }

    @Test
    public void changePassword() throws Exception {
        GpsServer.User me = addUser("j35@t.cz", PASSWORD);
        openAccount(me.email);
        dialog(R.id.change_password, R.id.textInputEditTextCurrentPassword, PASSWORD, R.id.textInputEditTextNewPassword, "secret2");
        // The app stores the new password when the server's reply is handled.
        ViewModelUser viewModelUser = new ViewModelProvider(activity).get(ViewModelUser.class);
        idleUntil(() -> "secret2".equals(viewModelUser.getUser().getValue().getPassword()), 10);
        // Reads the server's copy under its lock, because the server's own thread wrote it.
        synchronized (server) {
            assertEquals("secret2", me.password);
        }
        relaunch();
        idleUntil(() -> activity.getString(R.string.login_success, me.email).equals(snackbar()), 10);
    }

    @Test
    public void changeErrors() {
        GpsServer.User me = addUser("j34e@t.cz", PASSWORD);
        addUser("j34taken@t.cz", PASSWORD);
        openAccount(me.email);
        // Each dialog waits for its own Snackbar before the next one: a wrong password, then an
        // email another user already holds, then a wrong current password.
        dialog(R.id.change_email, R.id.textInputEditTextNewEmail, "j34x@t.cz", R.id.textInputEditTextPasswordEmail, "wrong12");
        idleUntil(() -> activity.getString(R.string.error_wrong_password).equals(snackbar()), 10);
        dialog(R.id.change_email, R.id.textInputEditTextNewEmail, "j34taken@t.cz", R.id.textInputEditTextPasswordEmail, PASSWORD);
        idleUntil(() -> activity.getString(R.string.error_register).equals(snackbar()), 10);
        dialog(R.id.change_password, R.id.textInputEditTextCurrentPassword, "wrong12", R.id.textInputEditTextNewPassword, "secret2");
        idleUntil(() -> activity.getString(R.string.error_wrong_password).equals(snackbar()), 10);
        // An invalid email: the dialog stays open and nothing is sent.
        AlertDialog open = dialog(R.id.change_email, R.id.textInputEditTextNewEmail, "j34x@t", R.id.textInputEditTextPasswordEmail, PASSWORD);
        assertTrue(open.isShowing());
    }

    @Test
    public void resendVerification() {
        GpsServer.User me = addUser("j36@t.cz", PASSWORD);
        openAccount(me.email);
        menu(R.id.verify_account);
        idleUntil(() -> activity.getString(R.string.verification_link_sent).equals(snackbar()), 10);
        // Once the address is confirmed, neither the hint nor the item is there.
        synchronized (server) {
            // The menu item caused exactly one confirmation mail; setting emailConfirmed changes
            // what the next account request returns.
            assertEquals(1, me.confirmationMails);
            me.emailConfirmed = new Date();
        }
        // Leaving and reopening Account makes the screen ask the server again, so the new
        // confirmation date is what removes the hint and the menu item.
        activity.onBackPressed();
        idle();
        clickText(activity.getString(R.string.account));
        idleUntil(() -> !shown(R.id.textViewAccountVerify), 10);
        assertNull(toolbar().getMenu().findItem(R.id.verify_account));
    }

    @Test
    public void scheduleRemoval() {
        GpsServer.User me = addUser("j37@t.cz", PASSWORD);
        openAccount(me.email);
        // With no removal scheduled only delete_account is offered; after choosing it, the two
        // items swap.
        assertNull(toolbar().getMenu().findItem(R.id.cancel_delete_account));
        menu(R.id.delete_account);
        idleUntil(() -> shown(R.id.textViewAccountRemoveAfter), 10);
        assertNull(toolbar().getMenu().findItem(R.id.delete_account));
        assertNotNull(toolbar().getMenu().findItem(R.id.cancel_delete_account));
    }

    @Test
    public void cancelRemoval() {
        GpsServer.User me = addUser("j38@t.cz", PASSWORD);
        removalScheduled(me);
        openAccount(me.email);
        idleUntil(() -> shown(R.id.textViewAccountRemoveAfter), 10);
        // Cancelling hides the date and swaps the menu items back.
        menu(R.id.cancel_delete_account);
        idleUntil(() -> !shown(R.id.textViewAccountRemoveAfter), 10);
        assertNull(toolbar().getMenu().findItem(R.id.cancel_delete_account));
        assertNotNull(toolbar().getMenu().findItem(R.id.delete_account));
    }

    /** Check: the user leaves the account screen before its details come. */
    @Test
    public void leavingBeforeTheReply() {
        GpsServer.User me = addUser("j33l@t.cz", PASSWORD);
        openAccount(me.email);
        // Goes back to Settings first, so that leaveBeforeReply can open Account and leave it
        // again while the reply is held.
        back();
        leaveBeforeReply(() -> clickText(activity.getString(R.string.account)), this::back);
        // The late reply must not move navigation; the app stays on Settings.
        assertEquals(R.id.settingsFragment, destination());
    }

    /** The server holds the user's account removal as scheduled. */
    private static void removalScheduled(GpsServer.User me) {
        synchronized (server) {
            me.removeStatus = "SCHEDULED";
            // Sets the removal date REMOVE_DELAY_MS from now, under the lock like every change to
            // the server's state.
            me.removeAfter = new Date(System.currentTimeMillis() + GpsServer.REMOVE_DELAY_MS);
        }
    }

    /** Logs in, then Settings > Account, and waits for the server's user to be shown. */
    private void openAccount(String email) {
        launch();
        idleUntil(() -> destination() == R.id.loginFragment, 10);
        logIn(email, PASSWORD);
        click(R.id.settingsFragment);
        idleUntil(() -> destination() == R.id.settingsFragment, 10);
        clickText(activity.getString(R.string.account));
        // Matching the email waits for the server's reply, not just for the screen to open.
        idleUntil(() -> destination() == R.id.accountFragment && email.equals(text(R.id.textViewAccountEmail)), 10);
    }

    /** Ends this activity and starts it anew: the stored credentials log in again. */
    private void relaunch() throws InterruptedException {
        // The old activity is torn down and the socket is dropped first, so the new launch opens a
        // new connection.
        controller.pause().stop().destroy();
        resetSocket();
        launch();
    }

    /** Chooses the menu item, fills the two fields of its dialog and taps OK. */
    private AlertDialog dialog(int item, int field1, String text1, int field2, String text2) {
        menu(item);
        // The menu item has just opened the dialog, so the newest dialog is this one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field1)).setText(text1);
        ((EditText) dialog.findViewById(field2)).setText(text2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Returned so a caller can check that the dialog stayed open when the input was refused.
        return dialog;
    }

    private boolean shown(int id) {
        // isShown is false when the view or any of its ancestors is not visible.
        return activity.findViewById(id).isShown();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
