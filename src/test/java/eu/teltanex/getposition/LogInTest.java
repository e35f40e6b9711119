package eu.teltanex.getposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import eu.fenlelor.ssl_socket.SSLSocketSingleton;

/** J2: log in from the login screen. */
public class LogInTest extends AppTest {
    @Test
    public void logIn() {
        addUser("j2@example.com", "secret12");
        launch();
        idleUntil(() -> destination() == R.id.loginFragment, 10);

        // An invalid email: the field says so, and nothing is sent (no connection is even made).
        type(R.id.textInputEditTextEmailLogin, "j2@example");
        type(R.id.textInputEditTextPasswordLogin, "secret12");
        click(R.id.buttonLogin);
        TextInputLayout emailLayout = activity.findViewById(R.id.textInputLayoutEmailLogin);
        assertEquals(activity.getString(R.string.email_not_valid), String.valueOf(emailLayout.getError()));
        assertNull(SSLSocketSingleton.getInstance());

        // A wrong password: error_login, still on the login screen.
        type(R.id.textInputEditTextEmailLogin, "j2@example.com");
        type(R.id.textInputEditTextPasswordLogin, "wrong123");
        click(R.id.buttonLogin);
        idleUntil(() -> activity.getString(R.string.error_login).equals(snackbar()), 10);
        assertEquals(R.id.loginFragment, destination());

        // The right password: the map, and login_success with the email (once error_login is
        // gone, so the two snackbars don't meet).
        idleUntil(() -> snackbar() == null, 10);
        type(R.id.textInputEditTextPasswordLogin, "secret12");
        click(R.id.buttonLogin);
        idleUntil(() -> destination() == R.id.mapFragment, 10);
        idleUntil(() -> activity.getString(R.string.login_success, "j2@example.com").equals(snackbar()), 10);
    }
}
