package standin.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.SphericalUtil;

import org.junit.Test;

import java.util.List;

import eu.teltanex.getposition.MapJobTest;
import eu.teltanex.getposition.R;
import eu.teltanex.getposition.ui.logbook.LogBookDetailFragment;

/**
 * The map renderer stand-in, seen through the app's map screens: each becomes ready (the map
 * screen's own jobs are J5 to J8), the journey map draws its path and fits it, and the geofence
 * editor draws, drags and fits its shapes with the stand-in's camera and projection.
 */
public class MapStandInTest extends MapJobTest {
    private NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    private GoogleMap mapOf(Fragment screen, int id) {
        return ShadowSupportMapFragment.getMap((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(id));
    }

    @Test
    public void journeyMapDrawsThePathAndFitsIt() {
        userWithTwoTrackers("maps@example.com", "secret12");
        onTheMapWithBothTrackers("maps@example.com", "secret12");
        Bundle args = new Bundle();
        args.putString(LogBookDetailFragment.JOURNEY_ID, "a-02");
        args.putString(LogBookDetailFragment.JOURNEY_DISTANCE, "0.43 km");
        args.putString(LogBookDetailFragment.JOURNEY_ADDRESS_FROM, "Hlavne nam. 1, Bratislava");
        args.putString(LogBookDetailFragment.JOURNEY_ADDRESS_TO, "Obchodna 12, Bratislava");
        nav().navigate(R.id.logBookMapFragment, args);
        idleUntil(() -> mapOf(mapScreen(), R.id.googleMapJourney) != null
                && !ShadowGoogleMap.of(mapOf(mapScreen(), R.id.googleMapJourney)).getPolylines().isEmpty(), 10);
        idle();
        GoogleMap googleMap = mapOf(mapScreen(), R.id.googleMapJourney);
        ShadowGoogleMap map = ShadowGoogleMap.of(googleMap);
        assertFalse(googleMap.getUiSettings().isMapToolbarEnabled());

        List<LatLng> path = map.getPolylines().get(0).getPoints();
        assertEquals(List.of(new LatLng(48.1436, 17.109), new LatLng(48.14368, 17.10833), new LatLng(48.147, 17.107)), path);
        assertEquals(Color.BLUE, map.getPolylines().get(0).getColor());
        Marker start = map.getMarkers().get(0);
        Marker end = map.getMarkers().get(1);
        assertEquals(path.get(0), start.getPosition());
        assertEquals("Hlavne nam. 1, Bratislava", start.getSnippet());
        assertFalse(start.isDraggable());
        assertEquals(path.get(2), end.getPosition());
        assertTrue(end.isDraggable());

        // A tap on the end marker opens its info window (no listener: Google Maps' default).
        assertFalse(map.clickMarker(end));
        assertTrue(end.isInfoWindowShown());
        map.clickMap(new LatLng(48.0, 17.0));
        assertFalse(end.isInfoWindowShown());

        // The camera showed the whole path, 100 px inside the view's edges.
        Projection projection = googleMap.getProjection();
        View view = map.getMapView();
        for (LatLng point : path) {
            Point p = projection.toScreenLocation(point);
            assertTrue(p.x >= 99 && p.x <= view.getWidth() - 99 && p.y >= 99 && p.y <= view.getHeight() - 99);
        }
    }

    @Test
    public void geofenceEditorDrawsDragsAndFits() {
        launch();
        Bundle args = new Bundle();
        args.putInt("geofenceId", -1);
        nav().navigate(R.id.geofenceDetailFragment, args);
        idle();
        GoogleMap googleMap = mapOf(mapScreen(), R.id.googleMapGeofence);
        assertNotNull("onMapReady was called", googleMap);
        ShadowGoogleMap map = ShadowGoogleMap.of(googleMap);
        View view = map.getMapView();
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);

        // Projection: the camera target is the view's centre, and screen and map agree both ways.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.15, 17.11), 12));
        Projection projection = googleMap.getProjection();
        Point centre = projection.toScreenLocation(new LatLng(48.15, 17.11));
        assertEquals(view.getWidth() / 2.0, centre.x, 1);
        assertEquals(view.getHeight() / 2.0, centre.y, 1);
        LatLng back = projection.fromScreenLocation(new Point(10, 20));
        Point again = projection.toScreenLocation(back);
        assertEquals(10, again.x);
        assertEquals(20, again.y);
        VisibleRegion region = projection.getVisibleRegion();
        // 256 dp * 2^12 per 360 degrees of longitude
        float density = view.getResources().getDisplayMetrics().density;
        assertEquals(view.getWidth() * 360.0 / (256 * density * 4096), region.farRight.longitude - region.farLeft.longitude, 1e-9);

        // Circle: centred on the camera, radius half the visible width; two draggable handles.
        shadowOf(activity).clickMenuItem(R.id.geofence_circle);
        Circle circle = map.getCircles().get(0);
        assertEquals(48.15, circle.getCenter().latitude, 1e-9);
        double halfWidth = SphericalUtil.computeDistanceBetween(
                new LatLng(48.15, region.farLeft.longitude), new LatLng(48.15, region.farRight.longitude)) / 2;
        assertEquals(halfWidth, circle.getRadius(), 1);
        assertEquals(2, map.getMarkers().size());
        Marker radius = map.getMarkerWithTag("RADIUS_OF_CIRCLE");
        Bitmap dot = ShadowMarker.of(radius).getIconBitmap();
        assertEquals(Color.GRAY, dot.getPixel(dot.getWidth() / 2, dot.getHeight() / 2));
        assertTrue(map.isAnimating());
        idle();
        assertFalse(map.isAnimating());

        // Dragging the radius handle 1 km east of the centre makes a 1 km circle, and the camera
        // fits it with 100 px on each side.
        LatLng oneKmEast = SphericalUtil.computeOffset(circle.getCenter(), 1000, 90);
        assertTrue(map.dragMarker(radius, SphericalUtil.computeOffset(circle.getCenter(), 500, 90), oneKmEast));
        assertEquals(1000, circle.getRadius(), 0.5);
        idle();
        Point east = googleMap.getProjection().toScreenLocation(oneKmEast);
        Point west = googleMap.getProjection().toScreenLocation(SphericalUtil.computeOffset(circle.getCenter(), 1000, 270));
        assertTrue(west.x >= 99 && east.x <= view.getWidth() - 99);
        assertTrue(west.x <= 101 || east.x >= view.getWidth() - 101);

        // Polygon: the visible region's corners, a vertex and a midpoint marker for each.
        shadowOf(activity).clickMenuItem(R.id.geofence_polygon);
        assertEquals(0, map.getCircles().size());
        assertTrue(ShadowCircle.of(circle).isRemoved());
        Polygon polygon = map.getPolygons().get(0);
        assertEquals(4, polygon.getPoints().size());
        assertEquals(8, map.getMarkers().size());
        LatLngBounds visible = googleMap.getProjection().getVisibleRegion().latLngBounds;
        assertEquals(visible.northeast, polygon.getPoints().get(0));
        idle();

        // Dragging a midpoint makes it a vertex: five vertices, ten markers after the drag.
        Marker mid = map.getMarkers().get(1);
        assertEquals("SLAVE", mid.getTag());
        LatLng out = new LatLng(visible.northeast.latitude + 0.01, mid.getPosition().longitude);
        map.dragMarker(mid, out);
        assertEquals(5, polygon.getPoints().size());
        assertEquals(out, polygon.getPoints().get(1));
        assertEquals(10, map.getMarkers().size());
        assertTrue(ShadowMarker.of(mid).isRemoved());
    }
}
