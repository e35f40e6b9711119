package eu.teltanex.getposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Instant;
import java.util.Date;

import standin.maps.ShadowGoogleMap;
import standin.maps.ShadowMarker;
import standin.maps.ShadowSupportMapFragment;
import standin.server.GpsServer;

/**
 * The map jobs (J5 to J8): a user with the data file's two trackers, logged in on the map screen.
 * A phone-sized screen (the map's padding is in pixels), and drawn pixels for the marker icons.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class MapJobTest extends AppTest {
    /** The data file's trackers: A stands still, B reports 42.5 km/h. */
    protected static final String IMEI_A = "356938035643809";
    protected static final String IMEI_B = "356938035643817";
    protected static final LatLng POSITION_A = new LatLng(48.1486, 17.1077);
    protected static final LatLng POSITION_B = new LatLng(48.159, 17.125);

    protected int trackerA;
    protected int trackerB;

    /**
     * A user who has both trackers: A "Octavia", red-brown, icon car3; B "Transit", blue, icon car6.
     * Their last positions are the data file's again (an earlier test in this JVM may have moved them).
     */
    protected void userWithTwoTrackers(String email, String password) {
        synchronized (server) {
            server.feeds.get(IMEI_A).position = new GpsServer.Position(POSITION_A.latitude, POSITION_A.longitude, 0,
                    Date.from(Instant.parse("2024-05-20T17:45:00Z")));
            server.feeds.get(IMEI_B).position = new GpsServer.Position(POSITION_B.latitude, POSITION_B.longitude, 42.5,
                    Date.from(Instant.parse("2024-05-20T17:44:30Z")));
        }
        GpsServer.User user = addUser(email, password);
        trackerA = addCar(user, IMEI_A, "Octavia", "CC3300", 2);
        trackerB = addCar(user, IMEI_B, "Transit", "0066CC", 5);
    }

    /** The user gets a car for the tracker with this IMEI (made, active, if the server has none). */
    protected static int addCar(GpsServer.User user, String imei, String name, String color, int icon) {
        synchronized (server) {
            GpsServer.Tracker tracker = server.trackers.values().stream()
                    .filter(t -> t.imei.equals(imei)).findFirst().orElse(null);
            if (tracker == null) {
                tracker = new GpsServer.Tracker();
                tracker.id = server.trackers.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
                tracker.imei = imei;
                tracker.type = server.feeds.get(imei).type;
                tracker.active = true;
                tracker.regdate = new Date();
                tracker.expiration = new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000);
                tracker.admin = user.email;
                server.trackers.put(tracker.id, tracker);
            }
            user.cars.put(tracker.id, new GpsServer.Car(tracker.id, true, name, color, icon, new Date()));
            return tracker.id;
        }
    }

    /** Logs in and waits until both trackers have their marker. */
    protected void onTheMapWithBothTrackers(String email, String password) {
        launch();
        idleUntil(() -> destination() == R.id.loginFragment || destination() == R.id.mapFragment, 10);
        if (destination() == R.id.loginFragment) {
            logIn(email, password);
        }
        idleUntil(() -> map() != null && marker(trackerA) != null && marker(trackerB) != null, 10);
        idle();
    }

    protected Fragment mapScreen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The map the map screen was given, or null before onMapReady. */
    protected GoogleMap map() {
        Fragment screen = mapScreen();
        if (screen == null || screen.getView() == null) return null;
        return ShadowSupportMapFragment.getMap((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.googlemap));
    }

    protected ShadowGoogleMap shownMap() {
        return ShadowGoogleMap.of(map());
    }

    protected Marker marker(int trackerId) {
        GoogleMap map = map();
        return map == null ? null : ShadowGoogleMap.of(map).getMarkerWithTag(trackerId);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void assertAt(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, 1e-7);
        assertEquals(expected.longitude, actual.longitude, 1e-7);
    }

    /**
     * The marker shows this tracker icon turned by rotation degrees (its shape: alpha of each
     * pixel), in this colour (every fully opaque pixel).
     */
    protected void assertIcon(Marker marker, int drawableId, float rotation, int color) {
        Bitmap shown = ShadowMarker.of(marker).getIconBitmap();
        Bitmap shape = drawn(drawableId, rotation);
        assertEquals(shape.getWidth(), shown.getWidth());
        assertEquals(shape.getHeight(), shown.getHeight());
        int opaque = 0;
        for (int x = 0; x < shown.getWidth(); x++) {
            for (int y = 0; y < shown.getHeight(); y++) {
                int pixel = shown.getPixel(x, y);
                assertTrue("shape at " + x + "," + y, Math.abs(Color.alpha(pixel) - Color.alpha(shape.getPixel(x, y))) <= 1);
                if (Color.alpha(pixel) == 255) {
                    opaque++;
                    assertEquals("colour at " + x + "," + y, color, pixel);
                }
            }
        }
        assertTrue("an icon, not an empty bitmap", opaque > 20);
    }

    /** The drawable as it is, turned by rotation degrees about its centre. */
    protected Bitmap drawn(int drawableId, float rotation) {
        Drawable drawable = ContextCompat.getDrawable(activity, drawableId).mutate();
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.rotate(rotation, w / 2f, h / 2f);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
