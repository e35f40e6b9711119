package eu.teltanex.getposition;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;



import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import eu.fenlelor.ssl_socket.SSLSocketSingleton;
import standin.host.ShadowFirebaseMessaging;
import standin.server.GpsServer;

/** J1 automatic login, J3 register, J4 reset password, J39 sign out, J42 background and resume. */
public class AuthTest extends AppTest {

    /**
     * Ends the activity, lets its delayed disconnect run, and ends the socket as the end of the
     * process does; then starts the app anew with the same app data.
     */
    private void restart() throws InterruptedException {
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        resetSocket();
        launch();
    }

    /**
     * The server has the push token of a connection logged in as this user (register_token needs
     * a login): the app is logged in. (A login_success snackbar queued right behind another
     * snackbar may never show under Robolectric, so the server is asked instead.)
     */
    private static boolean loggedIn(String email) {
        synchronized (server) {
            GpsServer.User user = server.users.get(email);
            return user != null && user.tokens.contains(ShadowFirebaseMessaging.token());
        }
    }

    private static void forgetTokens(GpsServer.User user) {
        synchronized (server) {
            user.tokens.clear();
        }
    }

    @Test
    public void automaticLogin() throws InterruptedException {
        GpsServer.User user = addUser("j1@example.com", "secret12");
        // Nothing saved: the login screen, and nothing is sent.
        launch();
        idleUntil(() -> destination() == R.id.loginFragment, 10);
        assertNull(SSLSocketSingleton.getInstance());
        logIn("j1@example.com", "secret12");

        // A new start logs in from the saved credentials, on the map.
        forgetTokens(user);
        restart();
        idleUntil(() -> loggedIn("j1@example.com"), 10);
        assertEquals(R.id.mapFragment, destination());
    }

    @Test
    public void register() {
        addUser("taken@example.com", "secret12");
        launch();
        idleUntil(() -> destination() == R.id.loginFragment, 10);
        click(R.id.textViewRegisterButton);

        type(R.id.textInputEditTextEmailRegister, "j3@example.com");
        type(R.id.textInputEditTextPasswordRegister, "secret12");
        type(R.id.textInputEditTextPasswordAgainRegister, "secret13");
        click(R.id.buttonRegister);
        assertEquals(activity.getString(R.string.passwords_not_same), snackbar());
        assertNull(SSLSocketSingleton.getInstance());

        type(R.id.textInputEditTextEmailRegister, "taken@example.com");
        type(R.id.textInputEditTextPasswordAgainRegister, "secret12");
        click(R.id.buttonRegister);
        idleUntil(() -> activity.getString(R.string.error_register).equals(snackbar()), 10);
        assertEquals(R.id.registerFragment, destination());

        type(R.id.textInputEditTextEmailRegister, "j3@example.com");
        click(R.id.buttonRegister);
        idleUntil(() -> loggedIn("j3@example.com"), 10);
        assertEquals(R.id.mapFragment, destination());
    }

    @Test
    public void resetPassword() {
        GpsServer.User user = addUser("j4@example.com", "secret12");
        launch();
        idleUntil(() -> destination() == R.id.loginFragment, 10);
        click(R.id.textViewForgotPasswordButton);

        // An invalid email: the field says so and nothing is sent; the error goes once it is valid.
        type(R.id.textInputEditTextEmailForgotPassword, "j4@example");
        click(R.id.buttonForgotPassword);
        TextInputLayout layout = activity.findViewById(R.id.textInputLayoutEmailForgotPassword);
        assertEquals(activity.getString(R.string.email_not_valid), String.valueOf(layout.getError()));
        assertNull(SSLSocketSingleton.getInstance());
        type(R.id.textInputEditTextEmailForgotPassword, "j4@example.com");
        assertNull(layout.getError());

        click(R.id.buttonForgotPassword);
        idleUntil(() -> activity.getString(R.string.password_reset_message).equals(snackbar()), 10);
        synchronized (server) {
            assertEquals(1, user.passwordResetMails);
        }
    }

    /** Check: the user leaves while a password reset or a login waits for its reply. */
    @Test
    public void leavingBeforeTheReply() {
        addUser("left@example.com", "secret12");
        launch();
        idleUntil(() -> destination() == R.id.loginFragment, 10);
        click(R.id.textViewForgotPasswordButton);
        type(R.id.textInputEditTextEmailForgotPassword, "left@example.com");
        leaveBeforeReply(() -> click(R.id.buttonForgotPassword), this::back);
        assertEquals(R.id.loginFragment, destination());

        type(R.id.textInputEditTextEmailLogin, "left@example.com");
        type(R.id.textInputEditTextPasswordLogin, "secret12");
        leaveBeforeReply(() -> click(R.id.buttonLogin), () -> controller.pause().stop().destroy());
    }

    @Test
    public void signOut() throws InterruptedException {
        addUser("j39@example.com", "secret12");
        launch();
        idleUntil(() -> destination() == R.id.loginFragment, 10);
        logIn("j39@example.com", "secret12");
        idleUntil(() -> loggedIn("j39@example.com"), 10);

        // Bottom bar Settings, then Account, then its menu's sign out: the token is unregistered.
        click(R.id.settingsFragment);
        clickText(activity.getString(R.string.account));
        assertEquals(R.id.accountFragment, destination());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.sign_out));
        assertTrue(activity.isFinishing());
        idleUntil(() -> !loggedIn("j39@example.com"), 10);

        // The credentials are gone: the next start shows the login screen and sends nothing.
        restart();
        idleUntil(() -> destination() == R.id.loginFragment, 10);
        assertNull(SSLSocketSingleton.getInstance());
    }

    @Test
    public void backgroundAndResume() {
        GpsServer.User user = addUser("j42@example.com", "secret12");
        launch();
        idleUntil(() -> destination() == R.id.loginFragment, 10);
        logIn("j42@example.com", "secret12");
        click(R.id.settingsFragment);
        assertEquals(R.id.settingsFragment, destination());
        idleUntil(() -> loggedIn("j42@example.com"), 10);
        forgetTokens(user);

        // In the background past the app's 2.5 s + 2 s, the socket is closed; back, it logs in again.
        controller.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntil(() -> (int) ReflectionHelpers.callInstanceMethod(SSLSocketSingleton.getInstance(), "getSocketStatus")
                == SSLSocketSingleton.SOCKET_DISCONNECTED, 10);
        controller.start().resume();
        idleUntil(() -> loggedIn("j42@example.com"), 10);
        assertEquals(R.id.settingsFragment, destination());
    }
}
