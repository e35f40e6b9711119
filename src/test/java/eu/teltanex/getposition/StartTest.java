package eu.teltanex.getposition;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Issue 2: the app starts in its host and, with no saved credentials, shows the login screen. */
public class StartTest extends AppTest {
    @Test
    public void startShowsTheLoginScreen() {
        launch();
        idleUntil(() -> destination() == R.id.loginFragment, 10);
        assertTrue(activity.findViewById(R.id.textInputEditTextEmailLogin).isShown());
        assertTrue(activity.findViewById(R.id.textInputEditTextPasswordLogin).isShown());
        assertTrue(activity.findViewById(R.id.buttonLogin).isShown());
    }
}
