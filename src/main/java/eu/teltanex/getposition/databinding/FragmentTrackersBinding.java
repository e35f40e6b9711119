/*
 * Gives typed access to the trackers screen views: a FloatingActionButton, a RecyclerView and a
 * SwipeRefreshLayout under a ConstraintLayout root. inflate builds R.layout.fragment_trackers and
 * passes its root to bind. bind looks up the three views by id and throws a NullPointerException
 * naming the first one that is missing; otherwise it passes them to the private constructor, whose
 * final fields callers then read.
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

public final class FragmentTrackersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddTracker;

  @NonNull
  public final RecyclerView recyclerViewTrackers;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutTrackers;

  private FragmentTrackersBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull FloatingActionButton fabAddTracker,
                                  @NonNull RecyclerView recyclerViewTrackers,
                                  @NonNull SwipeRefreshLayout swipeRefreshLayoutTrackers) {
    this.rootView = rootView;
    this.fabAddTracker = fabAddTracker;
    this.recyclerViewTrackers = recyclerViewTrackers;
    this.swipeRefreshLayoutTrackers = swipeRefreshLayoutTrackers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, if given, only shapes inflation; attaching is a separate addView, so bind receives
   * the new layout's root. attachToParent set to true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentTrackersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trackers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the button, then the list, then the refresh layout; if both the list and the refresh
   * layout were absent, the message would name only recyclerViewTrackers. A root that is not a
   * ConstraintLayout fails with ClassCastException at the constructor call.
   */
  @NonNull
  public static FragmentTrackersBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fabAddTracker;
      FloatingActionButton fabAddTracker = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTracker == null) {
        break missingId;
      }

      id = R.id.recyclerViewTrackers;
      RecyclerView recyclerViewTrackers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTrackers == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutTrackers;
      SwipeRefreshLayout swipeRefreshLayoutTrackers = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutTrackers == null) {
        break missingId;
      }

      return new FragmentTrackersBinding((ConstraintLayout) rootView, fabAddTracker,
          recyclerViewTrackers, swipeRefreshLayoutTrackers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
