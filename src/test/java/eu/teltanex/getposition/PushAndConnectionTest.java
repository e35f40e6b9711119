package eu.teltanex.getposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import eu.teltanex.getposition.viewmodels.ViewModelUser;
import standin.host.Push;
import standin.host.ShadowFirebaseMessaging;
import standin.server.GpsServer;

/** J40 push-token registration, J41 connection status and reconnect, J43 a push message reaches the user. */
public class PushAndConnectionTest extends AppTest {

    @Test
    public void registersPushTokenAfterLoginAndNewTokenWhenTheMapShowsAgain() {
        GpsServer.User user = addUser("j40@example.com", "secret12");
        launch();
        idleUntil(() -> destination() == R.id.loginFragment, 10);
        logIn("j40@example.com", "secret12");
        String first = ShadowFirebaseMessaging.token();
        idleUntil(() -> hasToken(user, first), 10);

        // A new token from the push service waits until the map shows again (the app comes back).
        String second = Push.newToken();
        idle();
        assertFalse(hasToken(user, second));
        controller.pause().stop();
        controller.start().resume();
        idleUntil(() -> hasToken(user, second), 10);
        idleUntil(() -> activity.getSharedPreferences(GetPositionActivity.APP_PREFERENCES, Context.MODE_PRIVATE)
                .getInt(GetPositionActivity.IS_NEW_TOKEN, -1) == GetPositionActivity.TOKEN_KNOWN, 5);
    }

    @Test
    public void showsConnectionStatusAndReconnectsAfterTheServerDrops() {
        GpsServer.User user = addUser("j41@example.com", "secret12");
        new ViewModelUser(RuntimeEnvironment.getApplication()).setEmailPasswordToPref("j41@example.com", "secret12");
        // Holding the server's lock holds back its answer to the automatic login, so the moment
        // between connecting and being logged in can be seen.
        synchronized (server) {
            launch();
            idleUntil(() -> "App Connected to server".equals(snackbar()), 10);
        }
        idleUntil(() -> activity.getString(R.string.login_success, "j41@example.com").equals(snackbar()), 10);
        // Every snackbar shown from now on, also one that the next replaces at once.
        List<String> shown = new ArrayList<>();
        ((ViewGroup) activity.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                TextView text = child.findViewById(com.google.android.material.R.id.snackbar_text);
                if (text != null) shown.add(text.getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        server.dropConnections();
        idleUntil(() -> activity.getString(R.string.login_reconnection, "1").equals(snackbar()), 10);
        idleUntil(() -> "App Connected to server".equals(snackbar()), 10);
        assertTrue(shown.toString(), shown.contains("App disconnected from server"));
        // Logged in again by itself: the new connection is served as the user, so a new push
        // token is registered when the map shows again.
        String token = Push.newToken();
        controller.pause().stop();
        controller.start().resume();
        idleUntil(() -> hasToken(user, token), 10);

        // What the user asks for while the app waits to reconnect (the Log book's trackers, one new
        // on the server) goes out after the app has logged in again.
        server.dropConnections();
        idleUntil(() -> activity.getString(R.string.login_reconnection, "1").equals(snackbar()), 10);
        synchronized (server) {
            GpsServer.Tracker van = new GpsServer.Tracker();
            van.id = server.trackers.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
            van.imei = "900000000000041";
            van.active = true;
            van.expiration = new Date(System.currentTimeMillis() + 86_400_000L);
            van.admin = user.email;
            server.trackers.put(van.id, van);
            user.cars.put(van.id, new GpsServer.Car(van.id, true, "Van", GpsServer.DEFAULT_COLOR, 0, new Date()));
        }
        click(R.id.logBookFragment);
        RecyclerView trackers = activity.findViewById(R.id.recyclerViewLogBookTrackers);
        idleUntil(() -> trackers.getAdapter() != null && trackers.getAdapter().getItemCount() == 1, 10);
    }

    /** Check: without the push service (no network), a failed and a good login work; no token is sent. */
    @Test
    public void logInWithoutThePushService() {
        GpsServer.User user = addUser("j40off@example.com", "secret12");
        ShadowFirebaseMessaging.setAvailable(false);
        try {
            launch();
            idleUntil(() -> destination() == R.id.loginFragment, 10);
            type(R.id.textInputEditTextEmailLogin, "j40off@example.com");
            type(R.id.textInputEditTextPasswordLogin, "wrong12");
            click(R.id.buttonLogin);
            idleUntil(() -> activity.getString(R.string.error_login).equals(snackbar()), 10);
            idle();
            logIn("j40off@example.com", "secret12");
            idleUntil(() -> !awaitingReply(), 10);
            synchronized (server) {
                assertTrue(user.tokens.isEmpty());
            }
        } finally {
            ShadowFirebaseMessaging.setAvailable(true);
        }
    }

    @Test
    public void pushMessageShowsANotificationThatOpensTheApp() {
        Push.message(Map.of("title", "Car 1", "body", "Left the area Home"));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Car 1", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Left the area Home", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(GetPositionActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private static boolean hasToken(GpsServer.User user, String token) {
        synchronized (server) {
            return user.tokens.contains(token);
        }
    }
}
