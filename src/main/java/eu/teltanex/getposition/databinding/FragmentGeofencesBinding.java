/*
 * Gives typed access to the geofence list screen: a floating action button, a recycler view and a
 * swipe-refresh layout under a ConstraintLayout root. Inflation always ends in bind, which looks
 * the three children up in order and stops at the first one absent. It reports that view by its
 * resource name in a NullPointerException, and builds the binding only when all three are present.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.teltanex.getposition.R;

public final class FragmentGeofencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddGeofences;

  @NonNull
  public final RecyclerView recyclerViewGeofences;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutGeofences;

  private FragmentGeofencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabAddGeofences, @NonNull RecyclerView recyclerViewGeofences,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutGeofences) {
    this.rootView = rootView;
    this.fabAddGeofences = fabAddGeofences;
    this.recyclerViewGeofences = recyclerViewGeofences;
    this.swipeRefreshLayoutGeofences = swipeRefreshLayoutGeofences;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeofencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no container layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeofencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is the layout's own top view, which bind needs. The
    // optional attach that follows calls addView on parent directly, so it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_geofences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeofencesBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // id is reassigned before each lookup so that, on break, it names exactly the view that
    // failed. For example, a missing recyclerViewGeofences leaves id set to its id even though
    // fabAddGeofences was found.
    missingId: {
      id = R.id.fabAddGeofences;
      FloatingActionButton fabAddGeofences = ViewBindings.findChildViewById(rootView, id);
      if (fabAddGeofences == null) {
        break missingId;
      }

      id = R.id.recyclerViewGeofences;
      RecyclerView recyclerViewGeofences = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGeofences == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutGeofences;
      SwipeRefreshLayout swipeRefreshLayoutGeofences = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutGeofences == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentGeofencesBinding((ConstraintLayout) rootView, fabAddGeofences,
          recyclerViewGeofences, swipeRefreshLayoutGeofences);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
