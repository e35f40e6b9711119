package eu.teltanex.getposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.maps.android.SphericalUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.maps.ShadowGoogleMap;
import standin.maps.ShadowSupportMapFragment;
import standin.server.GpsServer;

/** J19-J23: geofences from Settings > Geofences, drawn on the maps stand-in. */
public class GeofencesTest extends AppTest {
    /**
     * Set at the start of each test; addArea and openGeofences dereference it, so calling either
     * before addUser would throw.
     */
    private GpsServer.User user;

    @Test
    public void j19_listShowsNamesAndShapes() {
        user = addUser("j19@example.com", "secret12");
        // A circle has one coord, its center, plus a radius; the polygon passes a null radius and
        // three lat, lng pairs.
        addArea(101, "Home", "CIRCLE", 500.0, 48.1, 17.1);
        addArea(102, "Field", "POLYGON", null, 48.0, 17.0, 48.0, 17.2, 48.2, 17.2);
        openGeofences();
        idleUntil(() -> rows().size() == 2, 10);
        // The icon tells the shapes apart: circles show ic_circle_24dp, polygons ic_square_24dp.
        assertEquals(Map.of("Home", R.drawable.ic_circle_24dp, "Field", R.drawable.ic_square_24dp), rows());
    }

    @Test
    public void j20_newCircle() {
        user = addUser("j20@example.com", "secret12");
        openGeofences();
        click(R.id.fabAddGeofences);
        idleUntil(() -> map() != null, 5);
        // A new geofence has no delete item, since there is nothing on the server to delete.
        assertNull("nothing to delete yet", toolbar().getMenu().findItem(R.id.delete_geofence));
        menu(R.id.save_geofence);   // no shape yet
        // Saving with no shape only shows the geofence_create snackbar.
        idleUntil(() -> activity.getString(R.string.geofence_create).equals(snackbar()), 5);
        menu(R.id.geofence_circle);
        Circle circle = map().getCircles().get(0);
        LatLng center = circle.getCenter();
        // A point 800 m due east (heading 90) of the center; dragging the RADIUS_OF_CIRCLE marker
        // there makes the radius the distance from the center, so 800 within 0.01 m.
        LatLng edge = SphericalUtil.computeOffset(center, 800, 90);
        map().dragMarker(map().getMarkerWithTag("RADIUS_OF_CIRCLE"), edge);
        assertEquals(800, circle.getRadius(), 0.01);
        menu(R.id.save_geofence);   // no name yet: asks for one
        rename("Home");
        menu(R.id.save_geofence);
        idleUntil(() -> rows().containsKey("Home"), 10);
        assertEquals(R.drawable.ic_circle_24dp, (int) rows().get("Home"));

        // Reopening from the list draws the area as loaded back from the server, so matching
        // center and radius prove the save round trip.
        openRow("Home");
        Circle again = map().getCircles().get(0);
        assertEquals(center, again.getCenter());
        assertEquals(800, again.getRadius(), 0.01);
    }

    @Test
    public void j21_newPolygon() {
        user = addUser("j21@example.com", "secret12");
        openGeofences();
        click(R.id.fabAddGeofences);
        idleUntil(() -> map() != null, 5);
        menu(R.id.geofence_polygon);
        Polygon polygon = map().getPolygons().get(0);
        // A new polygon starts with four points.
        assertEquals(4, polygon.getPoints().size());
        // Dragging the midpoint between the first two vertices adds a vertex there.
        LatLng first = polygon.getPoints().get(0);
        map().dragMarker(map().getMarkerWithTag("SLAVE"), new LatLng(first.latitude + 0.01, first.longitude - 0.01));
        // Read after the drag, so it holds the five points the reopened map must match.
        List<LatLng> drawn = polygon.getPoints();
        assertEquals(5, drawn.size());
        menu(R.id.geofence_rename);
        rename("Field");
        menu(R.id.save_geofence);
        idleUntil(() -> rows().containsKey("Field"), 10);
        assertEquals(R.drawable.ic_square_24dp, (int) rows().get("Field"));

        openRow("Field");
        assertEquals(drawn, map().getPolygons().get(0).getPoints());
    }

    @Test
    public void j22_renameAndDragPoint() {
        user = addUser("j22@example.com", "secret12");
        addArea(101, "Field", "POLYGON", null, 48.0, 17.0, 48.0, 17.2, 48.2, 17.2);
        openGeofences();
        idleUntil(() -> rows().containsKey("Field"), 10);
        openRow("Field");
        // The MASTER marker moves a vertex instead of adding one: the server later still has three
        // coords, with index 0 at (47.9, 16.9).
        map().dragMarker(map().getMarkerWithTag("MASTER"), new LatLng(47.9, 16.9));
        menu(R.id.geofence_rename);
        rename("Yard");
        // The title follows the new name before anything is saved.
        assertEquals("Yard", String.valueOf(toolbar().getTitle()));
        menu(R.id.save_geofence);
        // Both conditions are needed so that a new "Yard" row next to an unchanged "Field" does
        // not pass.
        idleUntil(() -> rows().containsKey("Yard") && !rows().containsKey("Field"), 10);
        synchronized (server) {
            GpsServer.Area area = user.areas.get(101);
            assertEquals(3, area.coords.size());
            assertEquals(47.9, area.coords.get(0).lat, 0);
            assertEquals(16.9, area.coords.get(0).lng, 0);
        }
    }

    @Test
    public void j23_deleteOrRefusedWhileARuleUsesIt() {
        user = addUser("j23@example.com", "secret12");
        addArea(101, "Home", "CIRCLE", 500.0, 48.1, 17.1);
        addArea(102, "Used", "CIRCLE", 300.0, 48.2, 17.2);
        // A GEOFENCE rule pointing at area 102 makes "Used" an area in use.
        synchronized (server) {
            GpsServer.Rule rule = new GpsServer.Rule();
            rule.id = 201;
            rule.type = "GEOFENCE";
            rule.areaId = 102;
            user.rules.put(rule.id, rule);
        }
        openGeofences();
        idleUntil(() -> rows().size() == 2, 10);

        openRow("Home");
        menu(R.id.delete_geofence);
        // The unused area is deleted and the list returns without it.
        idleUntil(() -> rows().containsKey("Used") && !rows().containsKey("Home"), 10);

        openRow("Used");
        menu(R.id.delete_geofence);
        // The refused delete shows geofence_error, keeps the detail screen open, and leaves area
        // 102 on the server.
        idleUntil(() -> activity.getString(R.string.geofence_error).equals(snackbar()), 10);
        assertEquals(R.id.geofenceDetailFragment, destination());
        synchronized (server) {
            assertTrue(user.areas.containsKey(102));
        }
    }

    /** An area of the user in the server's state; coordinates as lat, lng pairs. */
    private void addArea(int id, String name, String type, Double radius, double... latLng) {
        // Every read or write of server state in these tests holds this lock.
        synchronized (server) {
            GpsServer.Area area = new GpsServer.Area();
            area.id = id;
            area.name = name;
            area.type = type;
            area.radius = radius;
            // Values are read as lat, lng pairs; for example six values give coords idx 0, 1 and
            // 2, and an odd last value is ignored.
            for (int i = 0; i < latLng.length / 2; i++) {
                GpsServer.Coord coord = new GpsServer.Coord();
                coord.idx = i;
                coord.lat = latLng[2 * i];
                coord.lng = latLng[2 * i + 1];
                area.coords.add(coord);
            }
            // put replaces any area already stored under the same id.
            user.areas.put(id, area);
        }
    }

    /** Logs in, then Settings in the bottom bar and Geofences in its list. */
    private void openGeofences() {
        launch();
        idleUntil(() -> destination() == R.id.loginFragment, 10);
        // The credentials are the ones addUser stored for this user.
        logIn(user.email, user.password);
        click(R.id.settingsFragment);
        idleUntil(() -> destination() == R.id.settingsFragment, 5);
        clickText(activity.getString(R.string.geofences));
        idleUntil(() -> destination() == R.id.geofencesFragment, 5);
    }

    /** The rows of the list: name to the icon's drawable. */
    private Map<String, Integer> rows() {
        RecyclerView list = activity.findViewById(R.id.recyclerViewGeofences);
        Map<String, Integer> rows = new LinkedHashMap<>();
        // Before the list exists this returns an empty map; only laid-out children are counted,
        // and rows with the same name collapse into one key.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView icon = row.findViewById(R.id.imageViewItemGeofenceIcon);
            rows.put(((TextView) row.findViewById(R.id.textViewGeofenceTitle)).getText().toString(),
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        return rows;
    }

    private void openRow(String name) {
        clickText(name);
        // Waits for the map too, because the detail screen's map arrives after the navigation.
        idleUntil(() -> destination() == R.id.geofenceDetailFragment && map() != null, 5);
    }

    /** In the rename dialog: a blank name cannot be confirmed, the given one is. */
    private void rename(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("no rename dialog", dialog.isShowing());
        TextView field = dialog.findViewById(R.id.textInputEditTextDialogRename);
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Two spaces count as blank, so the positive button must be disabled.
        field.setText("  ");
        assertFalse(ok.isEnabled());
        field.setText(name);
        assertTrue(ok.isEnabled());
        ok.performClick();
        // Lets the main looper run what the dialog's confirm posted.
        idle();
    }

    /** The stand-in map of the geofence screen, once it has called back. */
    private ShadowGoogleMap map() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment is the destination currently shown in the nav host.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Null until the shown screen has created its view, which holds the map fragment.
        if (shown == null || shown.getView() == null) return null;
        SupportMapFragment mapFragment = (SupportMapFragment) shown.getChildFragmentManager().findFragmentById(R.id.googleMapGeofence);
        // The shadow returns no map until the map fragment has delivered its GoogleMap.
        if (mapFragment == null || ShadowSupportMapFragment.getMap(mapFragment) == null) return null;
        return ShadowGoogleMap.of(ShadowSupportMapFragment.getMap(mapFragment));
    }
}
