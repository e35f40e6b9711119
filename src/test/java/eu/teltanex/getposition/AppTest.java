package eu.teltanex.getposition;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import eu.fenlelor.ssl_socket.SSLSocketSingleton;
import eu.teltanex.getposition.utils.Api;
import standin.server.GpsServer;

/**
 * Base of the job tests: the GPS server stand-in on port 9000 (one per JVM, started by the first
 * test; each test makes the users it needs), the real activity started as the host starts it, and
 * what a person does on its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static GpsServer server;
    protected ActivityController<GetPositionActivity> controller;
    protected GetPositionActivity activity;

    /**
     * Starts the server stand-in once per JVM. A test class run in another Robolectric sandbox
     * (another sdk or graphics mode) has its own copy of the server class: it stops the running
     * server and starts its own.
     */
    @Before
    public void startServer() throws Exception {
        // Each test is a new process, but AndroidViewModelFactory keeps the first test's
        // Application (and so its preferences).
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        Object running = System.getProperties().get("standin.server");
        if (running instanceof GpsServer) {
            server = (GpsServer) running;
            return;
        }
        if (running != null) running.getClass().getMethod("stop").invoke(running);
        server = new GpsServer(9000, Path.of("target/tls/server.p12"), "changeit".toCharArray(),
                Path.of("stubs/data/trackers.json"));
        server.start();
        System.getProperties().put("standin.server", server);
    }

    /** The socket is one per process: close it and forget it, so the next test connects anew. */
    @After
    public void resetSocket() throws InterruptedException {
        SSLSocketSingleton socket = ReflectionHelpers.getStaticField(SSLSocketSingleton.class, "instance");
        if (socket == null) return;
        socket.setReconnection(false);
        ReflectionHelpers.callInstanceMethod(socket, "disconnect");
        for (String name : new String[] {"connectExecutorService", "sendExecutorService", "receiveExecutorService", "disconnectExecutorService"}) {
            ReflectionHelpers.<ExecutorService>getField(socket, name).shutdown();
        }
        ReflectionHelpers.<ExecutorService>getField(socket, "disconnectExecutorService").awaitTermination(5, TimeUnit.SECONDS);
        ReflectionHelpers.setStaticField(SSLSocketSingleton.class, "instance", null);
    }

    /** A registered user in the server stand-in's state (a new one if the email was there). */
    protected static GpsServer.User addUser(String email, String password) {
        synchronized (server) {
            GpsServer.User user = new GpsServer.User();
            user.id = server.users.values().stream().mapToInt(u -> u.id).max().orElse(0) + 1;
            user.email = email;
            user.password = password;
            server.users.put(email, user);
            return user;
        }
    }

    /** Starts the activity (created, started, resumed, visible) and lets it settle. */
    protected GetPositionActivity launch() {
        controller = Robolectric.buildActivity(GetPositionActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Runs what is due on the main looper, moving its clock on 20 ms (animations, delayed posts). */
    protected void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Idles the main looper, with short sleeps for the socket's threads, until done holds. The
     * wait is three times the seconds given, for a loaded machine.
     */
    protected void idleUntil(BooleanSupplier done, int seconds) {
        long end = System.currentTimeMillis() + seconds * 3000L;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("not within " + seconds + " s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Holds back the server's replies while the user asks for something and leaves the screen
     * (a second for its exit animation), then lets them come and waits until the app has taken
     * each (what its callbacks throw is thrown here).
     */
    protected void leaveBeforeReply(Runnable ask, Runnable leave) {
        synchronized (server) {
            ask.run();
            leave.run();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        idleUntil(() -> !awaitingReply(), 10);
    }

    /** A request of the app's waits for its reply. */
    protected static boolean awaitingReply() {
        SSLSocketSingleton socket = ReflectionHelpers.getStaticField(SSLSocketSingleton.class, "instance");
        List<?> observers = ReflectionHelpers.getField(socket, "messageObservers");
        return observers.stream().anyMatch(o -> o.getClass().getName().startsWith(Api.class.getName()));
    }

    protected void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    /** The id of the navigation destination shown, e.g. R.id.loginFragment. */
    protected int destination() {
        return NavHostFragment.findNavController(activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getCurrentDestination().getId();
    }

    /** The text of the Snackbar shown last, or null when none is shown. */
    protected String snackbar() {
        TextView text = lastSnackbarText(activity.getWindow().getDecorView());
        return text == null ? null : text.getText().toString();
    }

    private static TextView lastSnackbarText(View view) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text && view.isShown()) return (TextView) view;
        TextView last = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = lastSnackbarText(((ViewGroup) view).getChildAt(i));
                if (found != null) last = found;
            }
        }
        return last;
    }

    protected void type(int id, String text) {
        EditText field = activity.findViewById(id);
        assertTrue("field not shown", field.isShown());
        field.setText(text);
    }

    protected void click(int id) {
        View view = activity.findViewById(id);
        assertTrue("view not shown", view.isShown());
        view.performClick();
        idle();
    }

    /** Logs in from the login screen as a person does, and waits for the map. */
    protected void logIn(String email, String password) {
        type(R.id.textInputEditTextEmailLogin, email);
        type(R.id.textInputEditTextPasswordLogin, password);
        click(R.id.buttonLogin);
        idleUntil(() -> destination() == R.id.mapFragment, 10);
    }

    protected Toolbar toolbar() {
        return activity.findViewById(R.id.toolbar);
    }

    /** Chooses an item of the toolbar's menu, as from its overflow. */
    protected void menu(int id) {
        idle();
        Menu menu = toolbar().getMenu();
        assertNotNull("no menu item", menu.findItem(id));
        menu.performIdentifierAction(id, 0);
        idle();
    }

    /** Taps the shown text's row (its nearest clickable parent). */
    protected void clickText(String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " shown", view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** The shown TextView under root whose text is this, or null. */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Pulls the list down with the finger. The spinner starts the refresh when its circle's
     * animation ends (View.onAnimationEnd), which Robolectric's view animation runner never calls,
     * so that call is made here (and the spinner, never told its shrinking ended, keeps turning).
     */
    protected void pullDown(int layoutId) {
        idle();   // lays the list out
        ViewGroup layout = activity.findViewById(layoutId);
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
