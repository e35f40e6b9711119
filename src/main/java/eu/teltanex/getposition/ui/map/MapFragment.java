/*
 * Displays the tracked vehicles as moving markers on a Google map and keeps the camera, a
 * draggable zoom handle and an info window in step with them. Once the observed user reaches
 * status 2, the splash is hidden, the map is requested and the tracker and location LiveData are
 * fetched. When the map is ready, their observers are attached, and each location batch creates or
 * moves one marker per tracker id, then reframes the camera through zoomToMarkers. The centred
 * flag, the selected tracker id (-1 for none) and the zoom level live in the activity-scoped
 * ViewModelAppData, so they are shared with other screens of the activity. The ivZoom handle's
 * vertical position maps linearly to the map's zoom range in both directions.
 */
package eu.teltanex.getposition.ui.map;

import android.annotation.SuppressLint;
import android.icu.text.NumberFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.divider.MaterialDividerItemDecoration;

import eu.teltanex.getposition.R;
import eu.teltanex.getposition.adapters.TrackerAdapterSelectCenter;
import eu.teltanex.getposition.databinding.FragmentMapBinding;
import eu.teltanex.getposition.objects.LocationData;
import eu.teltanex.getposition.objects.Tracker;
import eu.teltanex.getposition.objects.User;
import eu.teltanex.getposition.utils.Api;
import eu.teltanex.getposition.utils.AppUtils;
import eu.teltanex.getposition.utils.DateTimeConverter;
import eu.teltanex.getposition.viewmodels.ViewModelAppData;
import eu.teltanex.getposition.viewmodels.ViewModelLocation;
import eu.teltanex.getposition.viewmodels.ViewModelTrackers;
import eu.teltanex.getposition.viewmodels.ViewModelUser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MapFragment extends Fragment implements OnMapReadyCallback {
    private final static String TAG = "MapFragment";
    private FragmentMapBinding mapBinding;
    private GoogleMap mMap;
    private ViewModelUser viewModelUser;
    private LiveData<User> userLiveData;
    private Observer<User> userObserver;
    private int trackerCenterId;
    private ViewModelTrackers viewModelTracker;
    private LiveData<LinkedHashMap<Integer, Tracker>> trackersLiveData;
    private Observer<LinkedHashMap<Integer, Tracker>> trackersObserver;
    /**
     * One marker per tracker id, created on the first location for that id; zoomToMarkers frames
     * these markers.
     */
    private Map<Integer, Marker> markerMap;
    private Set<Integer> centeredTrackers;
    private ViewModelLocation viewModelLocation;
    private LiveData<HashMap<String, LocationData>> locationLiveData;
    private Observer<HashMap<String, LocationData>> locationObserver;
    /**
     * Latest LocationData per tracker id, overwritten by each location batch and read by
     * updateInfoWindow.
     */
    private Map<Integer, LocationData> locationDataMap;
    private ViewModelAppData viewModelAppData;
    private float initialZoom;
    private float initialTouchY;
    private LatLng latLngZoom;
    /**
     * True while the zoom handle is being dragged, so the camera-move listener does not reposition
     * the handle the drag itself is placing.
     */
    private boolean isZoomButton;
    /**
     * Vertical range of the zoom handle in pixels: from 20% of the map height down to 75% of it
     * minus the handle's own height.
     */
    private float minAllowedY;
    private float maxAllowedY;
    /**
     * Set by any gesture-driven camera move and never reset until a new view is created;
     * zoomToMarkers uses it to leave a user-placed camera alone.
     */
    private boolean isMovedByUser;
    private final Observer<Integer> idTrackerCenteredObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer id) {
            // A selection of -1 hides the info window, and a selected id that already has a marker
            // shows it; an id without a marker leaves the visibility as it was.
            if (id == -1) {
                mapBinding.infoWindow.setVisibility(View.GONE);
            }

            if (markerMap.containsKey(id)) {
                mapBinding.infoWindow.setVisibility(View.VISIBLE);
            }
        }
    };

    public MapFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mapBinding = FragmentMapBinding.inflate(inflater, container, false);
        return mapBinding.getRoot();
    }

    @SuppressLint({"ClickableViewAccessibility", "RtlHardcoded"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        markerMap = new HashMap<>();
        locationDataMap = new HashMap<>();
        // A new view has a new map, which the user has not moved yet.
        isMovedByUser = false;
        // Every view model here comes from the activity's provider, so the same instances are
        // shared by all fragments of that activity.
        viewModelAppData = new ViewModelProvider(requireActivity()).get(ViewModelAppData.class);
        viewModelAppData.getCentered().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isCentered) {
                if (isCentered) {
                    mapBinding.floatingActionButtonMapCenter.setColorFilter(getResources().getColor(eu.teltanex.getposition.R.color.colorAccent));
                } else {
                    mapBinding.floatingActionButtonMapCenter.setColorFilter(getResources().getColor(eu.teltanex.getposition.R.color.colorBackgroundTint));
                }
            }
        });
        viewModelTracker = new ViewModelProvider(requireActivity()).get(ViewModelTrackers.class);
        // Each change to the tracker list asks the view model to watch every tracker again; the
        // result is not used here.
        trackersObserver = trackers -> {
            viewModelTracker.watchAll(new Api.ResponseSocketTrackerWatching() {
                @Override
                public void onSuccess(Set<Integer> watchTrackers) {
                    // if watch all trackers are successful
                }

                @Override
                public void onError(String message) {
                }
            });
        };
        viewModelLocation = new ViewModelProvider(requireActivity()).get(ViewModelLocation.class);
        locationObserver = locations -> {
            // Read once per batch; if the tracker list is still null, every marker in the batch
            // gets icon id 0 and colour 0.
            LinkedHashMap<Integer, Tracker> trackers = viewModelTracker.getTrackers().getValue();
            for (Map.Entry<String, LocationData> entry : locations.entrySet()) {
                // Location keys are tracker ids as decimal strings; Integer.parseInt throws
                // NumberFormatException for any key that is not a number.
                int trackerId = Integer.parseInt(entry.getKey());
                LocationData locationData = entry.getValue();
                locationDataMap.put(trackerId, locationData);

                int iconId = 0;
                int colorId = 0;
                if (trackers != null) {
                    Tracker tracker = trackers.get(trackerId);
                    if (tracker != null) {
                        colorId = tracker.getCarColorInt();
                        iconId = AppUtils.getIcon(tracker.getCarIcon());

                    }
                }

                LatLng newPosition = new LatLng(locationData.getLat(), locationData.getLng());

                // A new marker is drawn unrotated and centred on its position; later positions
                // rotate it by the bearing from the previous position.
                if (!markerMap.containsKey(trackerId)) {
                    BitmapDescriptor iconBitmap = AppUtils.vectorToBitmap(requireActivity(), iconId, colorId, 0.0f, true);
                    MarkerOptions markerOptions = new MarkerOptions().position(newPosition).icon(iconBitmap).anchor(0.5f, 0.5f);

                    Marker marker = mMap.addMarker(markerOptions);
                    if (marker != null) {
                        // The tag carries the tracker id back to the marker click listener.
                        marker.setTag(trackerId);
                    }
                    markerMap.put(trackerId, marker);
                } else {
                    Marker marker = markerMap.get(trackerId);

                    if (marker != null) {
                        LatLng oldPosition = marker.getPosition();
                        float rotation = getRotation(oldPosition, newPosition);
                        marker.setPosition(newPosition);
                        // The icon is turned 90 degrees less than the bearing; for example, moving
                        // due north gives a bearing of 0 and an icon rotation of -90.
                        BitmapDescriptor iconBitmap = AppUtils.vectorToBitmap(requireActivity(), iconId, colorId, rotation - 90.0f, true);
                        marker.setIcon(iconBitmap);
                    }
                }

                if (trackerId == viewModelAppData.getIdTrackerCentered()) {
                    updateInfoWindow(trackerId);
                }
            }

            zoomToMarkers();

            // Added again on each update, so it runs at once with the current selection; removed
            // first, so only one stays.
            viewModelAppData.getIdTrackerCenteredLiveData().removeObserver(idTrackerCenteredObserver);
            viewModelAppData.getIdTrackerCenteredLiveData().observe(getViewLifecycleOwner(), idTrackerCenteredObserver);
        };

        viewModelUser = new ViewModelProvider(requireActivity()).get(ViewModelUser.class);
        userObserver = user -> {
            // Only a user with status 2 reaches the map; for any other status the splash stays
            // visible and the map is never requested.
            if (user.getStatus() != 2) {
                return;
            }

            mapBinding.imageViewMapSplash.setVisibility(View.GONE);

            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.googlemap);
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }

            // onMapReady observes these two LiveData fields, so they must be set before that
            // callback runs.
            trackersLiveData = viewModelTracker.getTrackers();
            locationLiveData = viewModelLocation.getLocation();
        };

        userLiveData = viewModelUser.getUser();
        userLiveData.observe(getViewLifecycleOwner(), userObserver);

        // The listener consumes every event, so the handle gets no other touch handling.
        mapBinding.ivZoom.setOnTouchListener((v, event) -> {
            // Until the map has loaded there is nothing to zoom.
            if (mMap == null) {
                return true;
            }
            float maxZoomLevel = mMap.getMaxZoomLevel();
            float minZoomLevel = mMap.getMinZoomLevel();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isZoomButton = true;
                    minAllowedY = mapBinding.googlemap.getHeight() * 0.2f;
                    // For a 1000 px map and a 100 px handle, the handle may move between 200 and
                    // 650 px.
                    maxAllowedY = (mapBinding.googlemap.getHeight() * 0.75f) - mapBinding.ivZoom.getHeight();
                    initialTouchY = event.getRawY();
                    initialZoom = mMap.getCameraPosition().zoom;
                    latLngZoom = mMap.getCameraPosition().target;
                    break;
                case MotionEvent.ACTION_MOVE:
                    isZoomButton = true;
                    // Moves the handle by the finger's travel since the last event, then clamps it
                    // to the allowed range.
                    float deltaY = event.getRawY() - initialTouchY;
                    float newTranslationY = mapBinding.ivZoom.getY() + deltaY;

                    if (newTranslationY < minAllowedY) {
                        newTranslationY = minAllowedY;
                    }
                    if (newTranslationY > maxAllowedY) {
                        newTranslationY = maxAllowedY;
                    }

                    mapBinding.ivZoom.setY(newTranslationY);

                    // Resetting the reference point makes each move event apply only its own
                    // increment.
                    initialTouchY = event.getRawY();

                    // Maps the position linearly onto the zoom range; for example, Y 425 in
                    // 200..650 gives a factor of 0.5, and with zoom levels 2..21 that gives zoom
                    // 11.5, centred on the target captured at ACTION_DOWN.
                    float scaleFactor = (newTranslationY - minAllowedY) / (maxAllowedY - minAllowedY);
                    float newZoom = minZoomLevel + scaleFactor * (maxZoomLevel - minZoomLevel);

                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLngZoom, newZoom);
                    mMap.moveCamera(cameraUpdate);
                    break;
                case MotionEvent.ACTION_UP:
                    isZoomButton = false;
                    // The stored zoom is what zoomToMarkers uses when it centres on a single
                    // marker.
                    viewModelAppData.setZoomValue(mMap.getCameraPosition().zoom);
                    break;
            }
            return true;
        });

        // Marks the view as centred before reframing, so zoomToMarkers fits all markers when there
        // is more than one.
        mapBinding.floatingActionButtonMapCenter.setOnClickListener(v -> {
            viewModelAppData.setCentered(true);
            zoomToMarkers();
        });

        mapBinding.floatingActionButtonMapFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBottomSheet();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // The LiveData references stay null until the user reaches status 2, so each removal is
        // guarded.
        if(userLiveData != null) {
            userLiveData.removeObserver(userObserver);
        }
        if(trackersLiveData != null) {
            trackersLiveData.removeObserver(trackersObserver);
        }
        if(locationLiveData != null) {
            locationLiveData.removeObserver(locationObserver);
            viewModelLocation.removeLoacationApiObserver();
        }
        mapBinding.getRoot().setKeepScreenOn(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapBinding.getRoot().setKeepScreenOn(true);
        // Re-adding the user observer leads, at status 2, to a new map request, and onMapReady
        // attaches the tracker and location observers again.
        userLiveData.observe(getViewLifecycleOwner(), userObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMap != null) {
            // Removes every marker from the map before the binding is released.
            mMap.clear();
        }
        mapBinding = null;
    }

    @SuppressLint({"PotentialBehaviorOverride", "ClickableViewAccessibility"})
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // Observation starts only here, because the location observer adds markers through mMap.
        trackersLiveData.observe(getViewLifecycleOwner(), trackersObserver);
        locationLiveData.observe(getViewLifecycleOwner(), locationObserver);

        mapBinding.infoWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBottomSheet();
            }
        });

        // Returning true consumes the click, so the map's default marker behaviour does not run;
        // selection, framing and the info window are handled here instead.
        mMap.setOnMarkerClickListener(marker -> {
            if (marker.getTag() != null) {
                int trackerId = (int) marker.getTag();
                viewModelAppData.setIdTrackerCentered(trackerId);
                zoomToMarkers();
                updateInfoWindow(trackerId);
            }
            return true;
        });

        mMap.setOnCameraMoveStartedListener(cause -> {
            // Only gesture-driven moves clear the centred flag and the selection; camera
            // animations started by this code keep them.
            if (cause == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                isMovedByUser = true;
                viewModelAppData.setCentered(false);
                viewModelAppData.setIdTrackerCentered(-1);
            }
        });

        // Inverse of the drag mapping: for zoom 11.5 in 2..21 and a 200..650 px range, the handle
        // is placed at 425 px.
        mMap.setOnCameraMoveListener(() -> {
            if (!isZoomButton) {
                float currentZoom = mMap.getCameraPosition().zoom;
                minAllowedY = mapBinding.googlemap.getHeight() * 0.2f;
                maxAllowedY = (mapBinding.googlemap.getHeight() * 0.75f) - mapBinding.ivZoom.getHeight();
                float maxZoomLevel = mMap.getMaxZoomLevel();
                float minZoomLevel = mMap.getMinZoomLevel();

                float scaleFactor = (currentZoom - minZoomLevel) / (maxZoomLevel - minZoomLevel);
                float newTranslationY = minAllowedY + scaleFactor * (maxAllowedY - minAllowedY);

                mapBinding.ivZoom.setY(newTranslationY);
            }
        });
    }

    /**
     * Shows a bottom sheet listing the trackers, from which the user picks the one to centre on.
     */
    private void openBottomSheet() {
        View sheetView = getLayoutInflater().inflate(R.layout.uni_recycler_view, null);
        BottomSheetDialog sheetDialog = new BottomSheetDialog(requireActivity());
        sheetDialog.setContentView(sheetView);

        RecyclerView recyclerView = sheetView.findViewById(R.id.recyclerViewUni);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        MaterialDividerItemDecoration dividerItemDecoration = new MaterialDividerItemDecoration(recyclerView.getContext(), MaterialDividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDividerInsetStart(32); // Начальный отступ
        dividerItemDecoration.setDividerInsetEnd(32);   // Конечный отступ
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter gets the current selection so it can be marked; a pick selects the tracker,
        // fills the info window, reframes the camera and closes the sheet.
        TrackerAdapterSelectCenter adapter = new TrackerAdapterSelectCenter(viewModelTracker.getTrackers().getValue(), viewModelAppData.getIdTrackerCentered(), R.drawable.check_box_center, new TrackerAdapterSelectCenter.OnTrackerItemClickListener() {
            @Override
            public void onItemClick(Integer id) {
                viewModelAppData.setIdTrackerCentered(id);
                updateInfoWindow(id);
                zoomToMarkers();
                sheetDialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        sheetDialog.show();
    }

    /**
     * Frames every marker when the view is centred and there are at least two markers; otherwise
     * it follows the selected tracker's marker at the stored zoom.
     */
    private void zoomToMarkers() {
        if (viewModelAppData.isCentered() && markerMap.size() > 1) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Map.Entry<Integer, Marker> entry : markerMap.entrySet()) {
                builder.include(entry.getValue().getPosition());
            }
            LatLngBounds bounds = builder.build();
            // The padding in pixels (left 100, top 400, right 0, bottom 400) stays on the map and
            // also applies to later camera updates.
            mMap.setPadding(100, 400, 0, 400);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
            mMap.animateCamera(cameraUpdate);
            // Keeps the centred state on after framing, because the framing is itself a centring.
            viewModelAppData.setCentered(true);
        } else {
            // An id of -1 means no tracker is selected, so the lookup misses and the first marker
            // in HashMap iteration order is used, which is arbitrary. After the user has moved the
            // map with nothing selected or centred, the camera stays where the user left it.
            Marker marker = markerMap.get(viewModelAppData.getIdTrackerCentered());
            if (marker != null) {
                LatLng latLng = marker.getPosition();
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, viewModelAppData.getZoomValue());
                mMap.animateCamera(cameraUpdate);
            } else if (!isMovedByUser || viewModelAppData.isCentered() || viewModelAppData.getIdTrackerCentered() != -1) {
                // no markers yet: nothing to zoom to
                marker = markerMap.isEmpty() ? null : markerMap.values().iterator().next();
                if (marker != null) {
                    LatLng latLng = marker.getPosition();
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, viewModelAppData.getZoomValue());
                    mMap.animateCamera(cameraUpdate);
                }
            }
        }
    }

    /**
     * Fills the info window with the tracker's name, speed and time from the latest stored
     * location for that id.
     */
    private void updateInfoWindow(int trackerId) {
        LocationData locationData = locationDataMap.get(trackerId);
        // A tracker with no position yet has nothing to show, so the info window is closed.
        if (locationData == null) {
            mapBinding.infoWindow.setVisibility(View.GONE);
            return;
        }
        double speed = locationData.getSpeed();
        // The speed is formatted for the default locale, so 12.5 may show as "12.5" or "12,5".
        String speedValue = NumberFormat.getInstance().format(speed);
        LinkedHashMap<Integer, Tracker> trackers = viewModelTracker.getTrackers().getValue();
        Tracker tracker = trackers.get(trackerId);
        mapBinding.textViewInfoWindowTrackerName.setText(tracker.getCarName() + "");
        mapBinding.textViewInfoWindowSpeed.setText(speedValue);
        mapBinding.textViewInfoWindowTime.setText(DateTimeConverter.getTimeAndDateShrtAsPossible(locationData.getDatetime()));
    }

    /**
     * Initial great-circle bearing from start to end in degrees, from -180 to 180, where 0 is
     * north and 90 is east; for example, (0,0) to (0,1) gives x = sin(1°), y = 0 and so 90.
     * Identical points give 0.
     */
    private float getRotation(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude);
        double lng1 = Math.toRadians(start.longitude);
        double lat2 = Math.toRadians(end.latitude);
        double lng2 = Math.toRadians(end.longitude);
        double dLng = lng2 - lng1;
        double x = Math.sin(dLng) * Math.cos(lat2);
        double y = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        double bearing = Math.atan2(x, y);

        return (float) Math.toDegrees(bearing);
    }

    /**
     * Returns true when the given zoom is at or below the largest zoom at which the bounds'
     * latitude and longitude spans fit the map view, taking 256 pixels per degree at zoom 0.
     */
    public boolean isBigger(LatLngBounds bounds, float zoom) {
        FragmentContainerView mapView = requireView().findViewById(R.id.googlemap);
        int width = mapView.getWidth();
        int height = mapView.getHeight();

        double WORLD_DIM = 256;

        double ry1 = bounds.northeast.latitude - bounds.southwest.latitude;
        double mapPx1 = WORLD_DIM * ry1;
        // For example, a 1024 px height and a 1 degree latitude span give 256 px and so log2(4) =
        // 2.
        double zoom1 = Math.log(height / mapPx1) / Math.log(2);

        double rx1 = bounds.northeast.longitude - bounds.southwest.longitude;
        double mapPx2 = WORLD_DIM * rx1;
        double zoom2 = Math.log(width / mapPx2) / Math.log(2);

        // The tighter of the two axes decides; a zero span on one axis gives an infinite limit on
        // that axis, so only the other axis limits.
        return zoom <= (Math.min(zoom1, zoom2));
    }

    /**
     * Uses the same per-axis estimate with a caller-supplied size, but returns true when mapScale
     * is at or above the smaller limit, the reverse of the other overload.
     */
    public boolean isBigger(LatLngBounds bounds, float mapScale, int widthPx, int heightPx) {
        Projection projection = mMap.getProjection();

        // Преобразуем координаты границ в пиксели на карте, используя Projection
        projection.toScreenLocation(bounds.southwest);
        projection.toScreenLocation(bounds.northeast);

        double WORLD_DIM = 256;

        double ry1 = bounds.northeast.latitude - bounds.southwest.latitude;
        double mapPx1 = WORLD_DIM * ry1;
        // As in the other overload, each axis gives log2(pixels available / (256 × span in
        // degrees)).
        double zoom1 = Math.log(heightPx / mapPx1) / Math.log(2);

        double rx1 = bounds.northeast.longitude - bounds.southwest.longitude;
        double mapPx2 = WORLD_DIM * rx1;
        double zoom2 = Math.log(widthPx / mapPx2) / Math.log(2);

        return mapScale >= (Math.min(zoom1, zoom2));
    }
}
