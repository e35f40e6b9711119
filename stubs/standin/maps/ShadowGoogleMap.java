// Stands in for the Google Maps renderer (which needs Play services, absent under Robolectric):
// a GoogleMap that keeps what the code draws, the listeners it sets and where the camera is.
package standin.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera moves: moveCamera moves at once; animateCamera reports the start at once and arrives
 * when the main looper runs (a later move cancels it). Both report REASON_DEVELOPER_ANIMATION,
 * a user gesture (moveByGesture) REASON_GESTURE. Zoom is kept between 2 and 21.
 */
@Implements(value = GoogleMap.class, isInAndroidSdk = false)
public class ShadowGoogleMap {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private SupportMapFragment fragment;
    private View mapView;
    private Handler handler;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private final int[] padding = new int[4];
    private UiSettings uiSettings;
    private Runnable animation;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    private GoogleMap.OnMarkerClickListener markerClickListener;
    private GoogleMap.OnMarkerDragListener markerDragListener;
    private GoogleMap.OnCameraMoveStartedListener cameraMoveStartedListener;
    private GoogleMap.OnCameraMoveListener cameraMoveListener;

    public static ShadowGoogleMap of(GoogleMap map) {
        return Shadow.extract(map);
    }

    void attach(SupportMapFragment fragment, View view) {
        this.fragment = fragment;
        this.mapView = view;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /** A map is gone once its fragment's view is: it then draws and calls back nothing more. */
    private boolean isLive() {
        return fragment != null && fragment.getView() == mapView;
    }

    /**
     * Makes an object of a maps class whose only constructor takes its Play services delegate. The
     * delegate is a placeholder that refuses every call: what the stand-in keeps is in the shadows.
     */
    static <T> T newReal(Class<T> type) {
        try {
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 1 && params[0].isInterface()) {
                    Object delegate = Proxy.newProxyInstance(params[0].getClassLoader(), new Class<?>[]{params[0]},
                            (proxy, method, args) -> {
                                switch (method.getName()) {
                                    case "equals": return proxy == args[0];
                                    case "hashCode": return System.identityHashCode(proxy);
                                    case "toString": return "map stand-in placeholder";
                                    default: throw new UnsupportedOperationException(
                                            "not kept by the map stand-in (standin.maps): " + type.getSimpleName());
                                }
                            });
                    constructor.setAccessible(true);
                    return type.cast(constructor.newInstance(delegate));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no delegate constructor in " + type);
    }

    // ---- What the app calls ----

    @Implementation
    protected UiSettings getUiSettings() {
        if (uiSettings == null) {
            uiSettings = newReal(UiSettings.class);
        }
        return uiSettings;
    }

    @Implementation
    protected float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    @Implementation
    protected float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    @Implementation
    protected CameraPosition getCameraPosition() {
        return camera;
    }

    @Implementation
    protected void moveCamera(CameraUpdate update) {
        CameraPosition to = ShadowCameraUpdate.of(update).positionOn(this);
        cancelAnimation();
        moveTo(to, GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    @Implementation
    protected void animateCamera(CameraUpdate update) {
        animateTo(ShadowCameraUpdate.of(update).positionOn(this), GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    @Implementation
    protected void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    @Implementation
    protected Projection getProjection() {
        Projection projection = newReal(Projection.class);
        ShadowProjection.of(projection).frame = frame();
        return projection;
    }

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Marker marker = newReal(Marker.class);
        ShadowMarker.of(marker).init(this, options);
        markers.add(marker);
        return marker;
    }

    @Implementation
    protected Circle addCircle(CircleOptions options) {
        Circle circle = newReal(Circle.class);
        ShadowCircle.of(circle).init(this, options);
        circles.add(circle);
        return circle;
    }

    @Implementation
    protected Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = newReal(Polygon.class);
        ShadowPolygon.of(polygon).init(this, options);
        polygons.add(polygon);
        return polygon;
    }

    @Implementation
    protected Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = newReal(Polyline.class);
        ShadowPolyline.of(polyline).init(this, options);
        polylines.add(polyline);
        return polyline;
    }

    @Implementation
    protected void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        for (Circle circle : new ArrayList<>(circles)) {
            circle.remove();
        }
        for (Polygon polygon : new ArrayList<>(polygons)) {
            polygon.remove();
        }
        for (Polyline polyline : new ArrayList<>(polylines)) {
            polyline.remove();
        }
    }

    @Implementation
    protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    @Implementation
    protected void setOnMarkerDragListener(GoogleMap.OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    @Implementation
    protected void setOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    @Implementation
    protected void setOnCameraMoveListener(GoogleMap.OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    // ---- For the shadows of this package ----

    Mercator.Frame frame() {
        return new Mercator.Frame(camera, mapView, padding);
    }

    void removed(Object shape) {
        markers.removeIf(m -> m == shape);
        circles.removeIf(c -> c == shape);
        polygons.removeIf(p -> p == shape);
        polylines.removeIf(p -> p == shape);
    }

    private boolean onMap(Marker marker) {
        for (Marker m : markers) {
            if (m == marker) {
                return true;
            }
        }
        return false;
    }

    static CameraPosition position(LatLng target, double zoom) {
        float z = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        return new CameraPosition(new LatLng(Mercator.clampLat(target.latitude), target.longitude), z, 0, 0);
    }

    private void moveTo(CameraPosition to, int reason) {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(reason);
        }
        camera = to;
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    private void animateTo(CameraPosition to, int reason) {
        cancelAnimation();
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(reason);
        }
        animation = new Runnable() {
            @Override
            public void run() {
                animation = null;
                if (isLive()) {
                    camera = to;
                    if (cameraMoveListener != null) {
                        cameraMoveListener.onCameraMove();
                    }
                }
            }
        };
        handler.post(animation);
    }

    private void cancelAnimation() {
        if (animation != null) {
            handler.removeCallbacks(animation);
            animation = null;
        }
    }

    // ---- For tests: what is on the map ----

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The marker whose tag equals the given one, or null. */
    public Marker getMarkerWithTag(Object tag) {
        for (Marker marker : markers) {
            if (tag.equals(marker.getTag())) {
                return marker;
            }
        }
        return null;
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** left, top, right, bottom as set by setPadding. */
    public int[] getPadding() {
        return padding.clone();
    }

    /** The SupportMapFragment's view the map draws in. */
    public View getMapView() {
        return mapView;
    }

    // ---- For tests: what the user does ----

    /**
     * A tap on a marker. The listener has the first say; if it returns false (or there is none)
     * the map moves the camera to the marker, as Google Maps does. Returns what the listener
     * returned.
     */
    public boolean clickMarker(Marker marker) {
        if (!onMap(marker)) {
            throw new IllegalArgumentException("no such marker on the map to tap");
        }
        boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!handled) {
            animateTo(position(marker.getPosition(), camera.zoom), GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION);
        }
        return handled;
    }

    /**
     * A long press on a draggable marker and a drag through the given places: drag start, a drag
     * event at each place, drag end at the last one. Returns false (nothing happens) when the
     * marker is not draggable.
     */
    public boolean dragMarker(Marker marker, LatLng... path) {
        if (!onMap(marker)) {
            throw new IllegalArgumentException("no such marker on the map to drag");
        }
        if (!marker.isDraggable()) {
            return false;
        }
        if (markerDragListener != null) {
            markerDragListener.onMarkerDragStart(marker);
        }
        for (LatLng latLng : path) {
            ShadowMarker.of(marker).position = latLng;
            if (markerDragListener != null) {
                markerDragListener.onMarkerDrag(marker);
            }
        }
        if (markerDragListener != null) {
            markerDragListener.onMarkerDragEnd(marker);
        }
        return true;
    }

    /** The user pans and pinches the map to a camera target and zoom. */
    public void moveByGesture(LatLng target, float zoom) {
        cancelAnimation();
        moveTo(position(target, zoom), GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
    }
}
