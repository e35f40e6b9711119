/*
 * Lets the user draw a geofence on a map as either a polygon or a circle, reshape it by dragging
 * markers, rename it, and send it to the server through Api or delete it there. onViewCreated
 * builds the working Geofence (a blank one with id -1, or one built from the shared ViewModel
 * entry) and installs the toolbar menu. onMapReady then prepares the marker and shape styles and
 * draws any stored shape. The shape state lives in markerList, polygon, circle and the circle
 * fields, which the draw helpers and drag callbacks all read and rewrite. The menu actions and
 * drag handlers call googleMap directly, so they rely on onMapReady having run first.
 */
package eu.teltanex.getposition.ui.settings;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.maps.android.SphericalUtil;

import eu.teltanex.getposition.R;
import eu.teltanex.getposition.databinding.FragmentGeofenceDetailBinding;
import eu.teltanex.getposition.objects.Geofence;
import eu.teltanex.getposition.objects.GeofenceCoordinates;
import eu.teltanex.getposition.utils.Api;
import eu.teltanex.getposition.utils.AppUtils;
import eu.teltanex.getposition.viewmodels.ViewModelGeofences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The marker drag callbacks arrive here because onMapReady registers this fragment as the map's
 * drag listener.
 */
public class GeofenceDetailFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMarkerDragListener {

    private static final String TAG = "GeofenceDetailFragment";
    /**
     * Marker tags tell the handlers which role each marker has. Polygon markers are either
     * vertices (MASTER) or edge midpoints (SLAVE), and circle markers are either the centre or the
     * radius handle.
     */
    private static final String TAG_MASTER = "MASTER";
    private static final String TAG_SLAVE = "SLAVE";
    private static final String TAG_CENTER = "CENTER_OF_CIRCLE";
    private static final String TAG_RADIUS = "RADIUS_OF_CIRCLE";

    private FragmentGeofenceDetailBinding geofenceDetailBinding;
    private NavController navController;
    private AlertDialog dialogRename;
    private PolygonOptions polygonOptions;
    private MarkerOptions markerOptionsMaster, markerOptionsSlave;
    private CircleOptions circleOptions;
    private GoogleMap googleMap;
    /**
     * Set in onMarkerDragStart and read by onMarkerDrag and onMarkerDragEnd. It is false when the
     * marker being dragged began as a midpoint.
     */
    private boolean isMaster;
    private int fillColor, colorMaster, colorSlave;
    private Polygon polygon;
    private Circle circle;
    /**
     * Circle state. The radius is in metres, as SphericalUtil returns it. The handle position is
     * put due east (bearing 90) of the centre whenever it is computed, and again at the end of
     * each drag.
     */
    private LatLng circleCenter;
    private LatLng circleRadiusLatLng;
    private double circleRadiusDistance;
    /**
     * A null list means the markers must be rebuilt, because drawMarkers only builds markers when
     * this is null. Polygon entries alternate vertex, midpoint, vertex, midpoint, and the index
     * arithmetic depends on that order.
     */
    private List<Marker> markerList;
    private ViewModelGeofences viewModelGeofence;
    private Geofence geofence;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        geofenceDetailBinding = FragmentGeofenceDetailBinding.inflate(inflater, container, false);

        SupportMapFragment mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.googleMapGeofence));
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        return geofenceDetailBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        geofenceDetailBinding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An id of -1 marks a new geofence. Such a geofence has no type or name until the user
        // picks a shape and renames it, and the toolbar title is left unchanged.
        int geofenceId = getArguments().getInt("geofenceId");
        if (geofenceId == -1) {
            geofence = new Geofence();
            geofence.setId(-1);
        } else {
            viewModelGeofence = new ViewModelProvider(requireActivity()).get(ViewModelGeofences.class);
            LinkedHashMap<Integer, Geofence> linkedHashMap = viewModelGeofence.getGeofences().getValue();
            geofence = new Geofence(linkedHashMap.get(geofenceId));
            Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
            toolbar.setTitle(geofence.getName());
        }

        navController = Navigation.findNavController(view);

        // Tying the provider to the view lifecycle owner removes these menu items when the view is
        // destroyed.
        requireActivity().addMenuProvider(new MenuProvider() {

            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_geofence_detail, menu);
                MenuItem delete = menu.findItem(R.id.delete_geofence);
                // A new geofence has nothing on the server to delete, so the delete item is
                // dropped.
                if (geofence.getId() == -1) {
                    menu.removeItem(delete.getItemId());
                }
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.geofence_polygon:
                        geofence.setType("POLYGON");
                        // The four corners of the visible region are listed in the order NE, NW,
                        // SW, SE. They become a rectangle that fills the screen, with indices 0 to
                        // 3.
                        LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                        List<GeofenceCoordinates> geofenceCoordinatesList = Arrays.asList(
                                new GeofenceCoordinates(0, bounds.northeast.latitude, bounds.northeast.longitude),
                                new GeofenceCoordinates(1, bounds.northeast.latitude, bounds.southwest.longitude),
                                new GeofenceCoordinates(2, bounds.southwest.latitude, bounds.southwest.longitude),
                                new GeofenceCoordinates(3, bounds.southwest.latitude, bounds.northeast.longitude));
                        geofence.setGeofenceCoordinates(geofenceCoordinatesList);
                        // Clearing the map removes the old shape and markers. Nulling the list
                        // makes drawMarkers rebuild it from the new coordinates.
                        googleMap.clear();
                        markerList = null;
                        drawMarkers();
                        drawPolygon();
                        zoomToMarkers();
                        return true;
                    case R.id.geofence_circle:
                        geofence.setType("CIRCLE");
                        // The centre is the camera target. The radius is half the east-west width
                        // of the visible region, measured at the centre's latitude. For example, a
                        // screen 2000 m wide gives a 1000 m radius, with the handle 1000 m east of
                        // the centre.
                        circleCenter = new LatLng(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude);
                        LatLngBounds llb = googleMap.getProjection().getVisibleRegion().latLngBounds;
                        LatLng mostEastLatLng = new LatLng(circleCenter.latitude, llb.northeast.longitude);
                        LatLng mostWestLatLng = new LatLng(circleCenter.latitude, llb.southwest.longitude);
                        circleRadiusDistance = (SphericalUtil.computeDistanceBetween(mostEastLatLng, mostWestLatLng)) / 2;
                        circleRadiusLatLng = SphericalUtil.computeOffset(circleCenter, circleRadiusDistance, 90);
                        googleMap.clear();
                        markerList = null;
                        drawMarkers();
                        drawCircle();
                        zoomToMarkers();
                        return true;
                    case R.id.geofence_rename:
                        showDialogRename();
                        return true;
                    case R.id.save_geofence:
                        // A shape must be chosen first. A missing name opens the rename dialog
                        // instead of saving, so the user has to press save again after naming.
                        if (geofence.getType() == null) {
                            Snackbar.make(geofenceDetailBinding.getRoot(), getString(R.string.geofence_create), Snackbar.LENGTH_LONG).show();
                        } else if (geofence.getName() == null) {
                            showDialogRename();
                        } else {
                            if (geofence.getType().equals("POLYGON")) {
                                // The coordinates are rebuilt from the vertex markers only, in
                                // list order, numbered 0, 1, 2 and so on. Midpoints are skipped
                                // and the radius is cleared.
                                int i = 0;
                                geofence.setRadius(null);
                                geofence.setGeofenceCoordinates(new ArrayList<>());
                                for (Marker marker : markerList) {
                                    if (marker.getTag().equals(TAG_MASTER)) {
                                        geofence.getGeofenceCoordinates().add(new GeofenceCoordinates(i, marker.getPosition().latitude, marker.getPosition().longitude));
                                        i++;
                                    }
                                }
                            }
                            // A circle is stored as one coordinate (its centre) plus the radius in
                            // metres.
                            if (geofence.getType().equals("CIRCLE")) {
                                geofence.setRadius(circleRadiusDistance);
                                geofence.setGeofenceCoordinates(new ArrayList<>());
                                geofence.getGeofenceCoordinates().add(new GeofenceCoordinates(0, circleCenter.latitude, circleCenter.longitude));
                            }
                            // The command id is a fixed prefix plus a random suffix. The call
                            // takes no callback, so the screen navigates up at once without
                            // waiting for the server.
                            Api.saveGeofence("save_area" + Api.getRandomForCmdId(), geofence);
                            navController.navigateUp();
                        }
                        return true;
                    case R.id.delete_geofence:
                        // The screen only navigates up after the server confirms.
                        // SQL_INTEGRITY_ERROR shows a message, and any other error leaves the
                        // screen as it is with no message.
                        Api.deleteGeofence("remove_area" + Api.getRandomForCmdId(), geofence.getId(), new Api.ResponseSocket() {
                            @Override
                            public void onSuccess() {
                                navController.navigateUp();
                            }

                            @Override
                            public void onError(String error) {
                                if (error != null && error.equals("SQL_INTEGRITY_ERROR")) {
                                    Snackbar.make(geofenceDetailBinding.getRoot(), getString(R.string.geofence_error), Snackbar.LENGTH_LONG).show();
                                }
                            }
                        });
                        return true;
                }
                // Returning false lets other menu providers handle items that are not listed here.
                return false;
            }
        }, getViewLifecycleOwner());
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {

        this.googleMap = googleMap;

        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setOnMarkerDragListener(this);

        int color = getResources().getColor(R.color.colorAccent);
        // The fill is the accent colour at alpha 50 of 255, roughly 20 percent opacity. The same
        // fill is shared by the polygon and the circle.
        fillColor = Color.argb(50, Color.red(color), Color.green(color), Color.blue(color));

        colorMaster = Color.BLACK;
        colorSlave = Color.GRAY;

        // The anchor of 0.5, 0.5 centres the dot on its coordinate. Making the marker draggable is
        // what produces the drag callbacks below.
        markerOptionsMaster = new MarkerOptions()
                .icon(AppUtils.vectorToBitmap(requireActivity(), R.drawable.ic_dot_24, colorMaster, 0, false))
                .anchor(0.5f, 0.5f)
                .draggable(true);

        markerOptionsSlave = new MarkerOptions()
                .icon(AppUtils.vectorToBitmap(requireActivity(), R.drawable.ic_dot_24, colorSlave, 0, false))
                .anchor(0.5f, 0.5f)
                .draggable(true);

        // These option objects are reused for every draw. drawCircle and drawPolygon overwrite
        // their centre, radius or points before each addCircle or addPolygon call.
        polygonOptions = new PolygonOptions().strokeColor(Color.BLACK).fillColor(fillColor).strokeWidth(5);

        circleOptions =  new CircleOptions().strokeWidth(5).fillColor(fillColor).strokeColor(Color.BLACK);

        // Existing geofence: draw its stored shape
        if (geofence.getId() != -1) {
            if (geofence.getType().equals("POLYGON")) {
                drawMarkers();
                drawPolygon();
                zoomToMarkers();
            }
            if (geofence.getType().equals("CIRCLE")) {
                // The stored first coordinate becomes the centre. The handle is placed due east at
                // the stored radius, the same layout used when a new circle is created.
                circleCenter = new LatLng(geofence.getGeofenceCoordinates().get(0).getLatitude(), geofence.getGeofenceCoordinates().get(0).getLongitude());
                circleRadiusDistance = geofence.getRadius();
                circleRadiusLatLng = SphericalUtil.computeOffset(circleCenter, circleRadiusDistance, 90);
                drawMarkers();
                drawCircle();
                zoomToMarkers();
            }
        }
    }

    /**
     * The method does nothing while markerList is non-null. For a polygon with n coordinates it
     * adds 2n markers: vertex i goes at list index 2i, and the midpoint to the next vertex
     * (wrapping to 0) goes at 2i+1. For example, a 4-corner rectangle gives 8 markers, and marker
     * 7 sits halfway between corners 3 and 0. Midpoints are plain averages of latitude and
     * longitude.
     */
    private void drawMarkers() {
        if (markerList == null) {
            markerList = new ArrayList<>();
            if (geofence.getType().equals("POLYGON")) {
                Marker masterMarker, slaveMarker;
                LatLng masterLatLng, slaveLatLng;
                for (int i = 0; i < geofence.getGeofenceCoordinates().size(); i++) {
                    masterLatLng = new LatLng(geofence.getGeofenceCoordinates().get(i).getLatitude(), geofence.getGeofenceCoordinates().get(i).getLongitude());
                    // position() changes the shared options object, so each addMarker call takes
                    // whatever position was set just before it.
                    masterMarker = googleMap.addMarker(markerOptionsMaster.position(masterLatLng));
                    masterMarker.setTag(TAG_MASTER);
                    markerList.add(masterMarker);
                    double midLat = (masterLatLng.latitude + geofence.getGeofenceCoordinates().get((i + 1) % geofence.getGeofenceCoordinates().size()).getLatitude()) / 2.0;
                    double midLng = (masterLatLng.longitude + geofence.getGeofenceCoordinates().get((i + 1) % geofence.getGeofenceCoordinates().size()).getLongitude()) / 2.0;
                    slaveLatLng = new LatLng(midLat, midLng);
                    slaveMarker = googleMap.addMarker(markerOptionsSlave.position(slaveLatLng));
                    slaveMarker.setTag(TAG_SLAVE);
                    markerList.add(slaveMarker);
                }
            }
            // A circle gets exactly two markers: the centre at index 0 and the radius handle at
            // index 1.
            if (geofence.getType().equals("CIRCLE")) {
                Marker marker;
                marker = googleMap.addMarker(markerOptionsMaster.position(circleCenter));
                marker.setTag(TAG_CENTER);
                markerList.add(marker);
                marker = googleMap.addMarker(markerOptionsSlave.position(circleRadiusLatLng));
                marker.setTag(TAG_RADIUS);
                markerList.add(marker);
            }
        }
    }

    private void drawCircle() {
        circleOptions.center(circleCenter);
        circleOptions.radius(circleRadiusDistance);
        // The returned Circle is kept so the drag handlers can move it and resize it without
        // redrawing.
        circle = googleMap.addCircle(circleOptions);
    }

    private void drawPolygon() {
        // Clearing the points first is needed because the options object is reused. Without it,
        // each redraw would add vertices on top of the previous ones.
        polygonOptions.getPoints().clear();
        for (Marker m : markerList) {
            if (m.getTag().equals(TAG_MASTER)) {
                polygonOptions.add(m.getPosition());
            }
        }
        polygon = googleMap.addPolygon(polygonOptions);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        // Markers not in markerList are ignored. While a drag is running the fill is made
        // transparent, and onMarkerDragEnd restores it.
        if (markerList.indexOf(marker) != -1) {
            if (geofence.getType().equals("CIRCLE")) {
                circle.setFillColor(Color.TRANSPARENT);
            }
            if (geofence.getType().equals("POLYGON")) {
                if (marker.getTag().equals(TAG_MASTER)) {
                    isMaster = true;
                } else {
                    // Dragging a midpoint turns it into a new vertex. Its tag and icon change at
                    // once, so the polygon gains a corner at that list position.
                    isMaster = false;
                    marker.setTag(TAG_MASTER);
                    marker.setIcon(AppUtils.vectorToBitmap(getContext(), R.drawable.ic_dot_24, colorMaster, 0, false));
                }
                polygon.setFillColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        int index = markerList.indexOf(marker);
        if (index != -1) {
            if (geofence.getType().equals("CIRCLE")) {
                if (marker.getTag().equals(TAG_CENTER)) {
                    // Moving the centre carries the radius handle along, keeping it at the same
                    // distance due east. circleCenter itself is only updated when the drag ends.
                    for (Marker mark : markerList) {
                        if (mark.getTag() != null && mark.getTag().equals(TAG_RADIUS)) {
                            mark.setPosition(SphericalUtil.computeOffset(marker.getPosition(), circleRadiusDistance, 90));
                            circleRadiusLatLng = mark.getPosition();
                        }
                    }
                    circle.setCenter(marker.getPosition());
                }
                if (marker.getTag().equals(TAG_RADIUS)) {
                    // The radius is the distance from the centre to wherever the handle is now, in
                    // any direction.
                    circleRadiusDistance = SphericalUtil.computeDistanceBetween(circleCenter, marker.getPosition());
                    circle.setRadius(circleRadiusDistance);
                }
            }
            if (geofence.getType().equals("POLYGON")) {
                // The polygon is redrawn from every vertex marker, which includes a midpoint
                // promoted in onMarkerDragStart. Adjacent midpoints are only moved when an
                // original vertex is dragged.
                polygon.setPoints(getLatLngListFromMarkers());
                if (isMaster) {
                    updateSlaveMarkersPositions(index);
                }
            }
        }
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        if (geofence.getType().equals("CIRCLE")) {
            circle.setFillColor(fillColor);
            if (marker.getTag().equals(TAG_CENTER)) {
                // Committing the new centre here is what lets later radius drags measure from the
                // right point.
                circleCenter = marker.getPosition();
            }
            if (marker.getTag().equals(TAG_RADIUS)) {
                // The handle snaps back to due east at the new distance. For example, dropping it
                // 500 m north-west of the centre gives a 500 m radius and puts the handle 500 m
                // east.
                circleRadiusDistance = SphericalUtil.computeDistanceBetween(circleCenter, marker.getPosition());
                circleRadiusLatLng = SphericalUtil.computeOffset(circleCenter, circleRadiusDistance, 90);
                marker.setPosition(circleRadiusLatLng);
            }
            zoomToMarkers();
        }
        if (geofence.getType().equals("POLYGON")) {
            polygon.setFillColor(fillColor);
            // After a midpoint has been promoted, the markers no longer alternate. So the vertex
            // positions are written back, every marker is removed, and drawMarkers rebuilds the
            // list with fresh midpoints: n vertices become n+1, and 2n+2 markers. The coordinate
            // numbers here are list positions and can have gaps, but saving renumbers them.
            if (!isMaster) {
                geofence.setGeofenceCoordinates(new ArrayList<>());
                for (int i = 0; i < markerList.size(); i++) {
                    if (markerList.get(i).getTag().equals(TAG_MASTER)) {
                        geofence.getGeofenceCoordinates().add(new GeofenceCoordinates(i, markerList.get(i).getPosition().latitude, markerList.get(i).getPosition().longitude));
                    }
                    markerList.get(i).remove();
                }
                markerList = null;
                drawMarkers();
            }
            zoomToMarkers();
        }
    }

    /**
     * A circle's bounds take in the centre, the east handle and the matching point due west
     * (bearing 270), so its full east-west width fits on screen. The bounds are applied with 100
     * px of padding.
     */
    private void zoomToMarkers() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (geofence.getType().equals("CIRCLE")) {
            builder.include(circleCenter);
            builder.include(circleRadiusLatLng);
            builder.include(SphericalUtil.computeOffset(circleCenter, circleRadiusDistance, 270));
        }
        if (geofence.getType().equals("POLYGON")) {
            for (Marker marker : markerList) {
                builder.include(marker.getPosition());
            }
        }
        LatLngBounds bounds = builder.build();
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    /**
     * Returns the vertex positions in list order, which is the order the polygon joins them.
     */
    private List<LatLng> getLatLngListFromMarkers() {
        List<LatLng> latLngList = new ArrayList<>();
        for (Marker marker : markerList) {
            if (marker.getTag().equals(TAG_MASTER)) {
                latLngList.add(marker.getPosition());
            }
        }
        return latLngList;
    }

    /**
     * The index must point at a vertex in the alternating list. The next vertex is at index+2 and
     * the previous one at index-2, both wrapping. The midpoints at index+1 and index-1 move to
     * halfway between the dragged vertex and each neighbour. For example, with 8 markers and index
     * 0, the neighbours are 2 and 6, and midpoints 1 and 7 move. index+1 needs no wrap because
     * vertices sit at even indices in an even-sized list.
     */
    private void updateSlaveMarkersPositions(int index) {
        LatLng masterLatLng = markerList.get(index).getPosition();
        LatLng nextMasterMarkerLatLng = markerList.get((index + 2) % markerList.size()).getPosition();
        LatLng previousMasterMarkerLatLng = markerList.get((markerList.size() + index - 2) % markerList.size()).getPosition();

        double midLatNextSlave = (masterLatLng.latitude + nextMasterMarkerLatLng.latitude) / 2.0;
        double midLngNextSlave = (masterLatLng.longitude + nextMasterMarkerLatLng.longitude) / 2.0;
        LatLng midNextSlaveMarkerLatLng = new LatLng(midLatNextSlave, midLngNextSlave);

        markerList.get(index + 1).setPosition(midNextSlaveMarkerLatLng);

        double midLatPreviousSlave = (masterLatLng.latitude + previousMasterMarkerLatLng.latitude) / 2.0;
        double midLngPreviousSlave = (masterLatLng.longitude + previousMasterMarkerLatLng.longitude) / 2.0;
        LatLng midPreviousSlaveMarkerLatLng = new LatLng(midLatPreviousSlave, midLngPreviousSlave);

        markerList.get((index + markerList.size() - 1) % markerList.size()).setPosition(midPreviousSlaveMarkerLatLng);

    }

    private void showDialogRename() {
        View view = getLayoutInflater().inflate(R.layout.dialog_rename, null);

        // The OK button gets no listener here. Its real handler is attached in onShow, because
        // getButton only returns the buttons once the dialog is shown, and replacing the handler
        // there stops the default dismissal.
        dialogRename = new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.rename)
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();

        final TextInputEditText etName = view.findViewById(R.id.textInputEditTextDialogRename);
        final TextInputLayout tilName = view.findViewById(R.id.textInputLayoutDialogRename);
        etName.setText(geofence.getName());

        dialogRename.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialogRename.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The name is stored as typed, without trimming. The toolbar title is
                        // updated to match.
                        geofence.setName(etName.getText().toString());
                        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
                        toolbar.setTitle(geofence.getName());
                        dialogRename.dismiss();
                    }
                });
            }
        });

        dialogRename.show();

        // With no name yet, OK starts disabled. The watcher added after setText only reacts to
        // later edits, and it enables OK only while the text has a non-blank character.
        if (geofence.getName() == null) {
            dialogRename.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 0) {
                    dialogRename.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialogRename.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
    }

    private BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
        // The drawable is drawn at its intrinsic size into an ARGB_4444 bitmap and wrapped as a
        // map marker icon.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
