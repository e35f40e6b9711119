/*
 * Wraps the geofence-detail layout in a typed binding; the layout's only required child is a
 * fragment container. The inflate overloads build the tree and pass its root to bind. bind
 * succeeds only if that container is found below the root, and otherwise throws a
 * NullPointerException naming the missing id.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.teltanex.getposition.R;

public final class FragmentGeofenceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView googleMapGeofence;

  private FragmentGeofenceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView googleMapGeofence) {
    this.rootView = rootView;
    this.googleMapGeofence = googleMapGeofence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeofenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeofenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind. The parent, if any, only
    // lends layout parameters, and attaching it below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_geofence_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeofenceDetailBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.googleMapGeofence;
      // findChildViewById searches only the children of rootView, not rootView itself, so this id
      // must belong to a descendant.
      FragmentContainerView googleMapGeofence = ViewBindings.findChildViewById(rootView, id);
      if (googleMapGeofence == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentGeofenceDetailBinding((ConstraintLayout) rootView, googleMapGeofence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
