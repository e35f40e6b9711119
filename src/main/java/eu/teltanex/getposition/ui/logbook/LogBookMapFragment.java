/*
 * Draws one journey on a Google map: the path as a blue line with start and end markers, framed by
 * the camera. onViewCreated reads the journey id, distance and addresses that
 * LogBookDetailFragment put in the bundle, shows the distance as the toolbar title and requests
 * the child map asynchronously. onMapReady then observes the activity-scoped ViewModelPath for
 * that journey and draws once points arrive. Without arguments only an error Snackbar is shown and
 * the map is never requested, so onMapReady does not run.
 */
package eu.teltanex.getposition.ui.logbook;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;

import eu.teltanex.getposition.R;
import eu.teltanex.getposition.databinding.FragmentLogBookMapBinding;
import eu.teltanex.getposition.objects.PointOfPath;
import eu.teltanex.getposition.utils.AppUtils;
import eu.teltanex.getposition.viewmodels.ViewModelPath;

public class LogBookMapFragment extends Fragment implements OnMapReadyCallback {

    private static final String TAG = "LogBookMapFragment";

    //Local variables
    private String journeyId;
    /**
     * Kept as fields because onMapReady reads them later, after the asynchronous map callback.
     */
    private String journeyAddressFrom;
    private String journeyAddressTo;

    //App objects
    private ViewModelPath viewModelPath;
    private FragmentLogBookMapBinding logBookMapBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        logBookMapBinding = FragmentLogBookMapBinding.inflate(inflater, container, false);
        return logBookMapBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is used only while the view is being created; it is cleared when the
        // fragment is destroyed.
        logBookMapBinding = null;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Get journey data from bundle
        if (getArguments() != null) {
            //Retrieve the journey id from bundle.
            journeyId = getArguments().getString(LogBookDetailFragment.JOURNEY_ID);
            //Retrieve the journey distance from bundle.
            String journeyDistance = getArguments().getString(LogBookDetailFragment.JOURNEY_DISTANCE);
            //Retrieve the journey start address from bundle.
            journeyAddressFrom = getArguments().getString(LogBookDetailFragment.JOURNEY_ADDRESS_FROM);
            //Retrieve the journey end address from bundle.
            journeyAddressTo = getArguments().getString(LogBookDetailFragment.JOURNEY_ADDRESS_TO);
            //Place the distance on message bar.
            Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
            toolbar.setTitle(journeyDistance);
            //Init map fragment.
            SupportMapFragment mapFragmentJourney = (SupportMapFragment)
                    getChildFragmentManager().findFragmentById(R.id.googleMapJourney);

            if (mapFragmentJourney != null) {
                // onMapReady is called on this fragment once the map is ready; if the child map
                // fragment is not found, nothing is drawn.
                mapFragmentJourney.getMapAsync(this);
            }
        } else {
            //No argument received, show error message.
            Snackbar.make(logBookMapBinding.getRoot(),
                            getString(R.string.error_ganenral), Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Disables the toolbar the map shows when a marker is tapped.
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        final PolylineOptions polyline = new PolylineOptions().color(Color.BLUE).width(10f);
        // Both markers are centred on their point via anchor(0.5, 0.5); the end marker can be
        // dragged, the start marker cannot.
        final MarkerOptions startMarker = new MarkerOptions().
                icon(AppUtils.vectorToBitmap(getContext(), R.drawable.ic_start_40dp, null, 0f, false))
                .title(getString(R.string.journey_start)).anchor(0.5f, 0.5f).draggable(false);
        final MarkerOptions endMarker = new MarkerOptions().
                icon(AppUtils.vectorToBitmap(getContext(), R.drawable.ic_stop_40dp, null, 0f, false))
                .title(getString(R.string.journey_end)).anchor(0.5f, 0.5f).draggable(true);

        viewModelPath = new ViewModelProvider(requireActivity()).get(ViewModelPath.class);

        // Observed with the view lifecycle, so updates stop when the view is gone; an empty list
        // draws nothing.
        viewModelPath.getPath(journeyId).observe(getViewLifecycleOwner(), pointOfPaths -> {
            if (!pointOfPaths.isEmpty()) {
                // The first point becomes the start and the last the end, each showing its address
                // as snippet; with a single point both markers sit on the same spot.
                startMarker.position(new LatLng(pointOfPaths.get(0).getLatitude(), pointOfPaths.get(0).getLongitude()))
                        .snippet(journeyAddressFrom);
                endMarker.position(new LatLng(pointOfPaths.get(pointOfPaths.size() - 1).getLatitude(), pointOfPaths.get(pointOfPaths.size() - 1).getLongitude()))
                        .snippet(journeyAddressTo);

                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                // Each point goes both into the line and into the bounds, so the camera frame
                // covers the whole path.
                for (PointOfPath pointOfPath : pointOfPaths) {
                    LatLng latLng = new LatLng(pointOfPath.getLatitude(), pointOfPath.getLongitude());
                    polyline.add(latLng);
                    builder.include(latLng);
                }

                googleMap.addMarker(startMarker);
                googleMap.addMarker(endMarker);

                // Draw the journey path.
                googleMap.addPolyline(polyline);


                // Moves the camera to fit the bounds with 100 pixels of padding on each side.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
            }
        });
    }

    /**
     * Maps a speed to a colour: up to and including 50 gives dark grey, above 50 and under 90
     * gives blue, 90 and above gives red. For example, 50.0 is dark grey and 90.0 is red. NaN
     * fails every comparison and ends up red.
     */
    private static int getColorForSpeed(double speed) {
        // Adjust color based on speed range
        if (speed <= 50.0) {
            // Dark grey
            return Color.DKGRAY;
        } else if (speed > 50.0 && speed < 90.0) {
            // Blue
            return Color.BLUE;
        } else {
            // Red
            return Color.RED;
        }
    }
}
