/*
 * Builds a holder of typed references for the fragment_map layout. Both inflate methods create the
 * view tree and pass its root to bind. bind looks up each required child by ID and hands the
 * results to the private constructor. The object then keeps the root and ten child views in final
 * fields, so no reference changes after construction. If the layout lacks any of those IDs, bind
 * throws a NullPointerException naming the first absent one; a root that is not a ConstraintLayout
 * ends in a ClassCastException instead.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.teltanex.getposition.R;

@SuppressWarnings("ALL")
public final class FragmentMapBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the same object bind cast from
   * its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is filled only after bind saw a non-null view for its ID, so callers can
   * use these fields without null checks.
   */
  @NonNull
  public final FloatingActionButton floatingActionButtonMapCenter;

  @NonNull
  public final FloatingActionButton floatingActionButtonMapFilter;

  @NonNull
  public final FragmentContainerView googlemap;

  @NonNull
  public final ImageView imageViewMapSplash;

  @NonNull
  public final ConstraintLayout infoWindow;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final TextView textViewInfoWindowKmh;

  @NonNull
  public final TextView textViewInfoWindowSpeed;

  @NonNull
  public final TextView textViewInfoWindowTime;

  @NonNull
  public final TextView textViewInfoWindowTrackerName;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton floatingActionButtonMapCenter,
      @NonNull FloatingActionButton floatingActionButtonMapFilter,
      @NonNull FragmentContainerView googlemap, @NonNull ImageView imageViewMapSplash,
      @NonNull ConstraintLayout infoWindow, @NonNull ImageView ivZoom,
      @NonNull TextView textViewInfoWindowKmh, @NonNull TextView textViewInfoWindowSpeed,
      @NonNull TextView textViewInfoWindowTime, @NonNull TextView textViewInfoWindowTrackerName) {
    this.rootView = rootView;
    this.floatingActionButtonMapCenter = floatingActionButtonMapCenter;
    this.floatingActionButtonMapFilter = floatingActionButtonMapFilter;
    this.googlemap = googlemap;
    this.imageViewMapSplash = imageViewMapSplash;
    this.infoWindow = infoWindow;
    this.ivZoom = ivZoom;
    this.textViewInfoWindowKmh = textViewInfoWindowKmh;
    this.textViewInfoWindowSpeed = textViewInfoWindowSpeed;
    this.textViewInfoWindowTime = textViewInfoWindowTime;
    this.textViewInfoWindowTrackerName = textViewInfoWindowTrackerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent from which to build layout parameters for
    // the root, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the root itself, while a non-null parent
    // still supplies layout parameters; attaching happens on the next step only when asked for.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // attachToParent set to true with a null parent fails here with a NullPointerException, so
    // that combination needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order, and any failure breaks out of this labelled block straight
    // to the throw below, skipping the return. id is declared outside the block so it still holds
    // the ID of the lookup that failed.
    missingId: {
      id = R.id.floatingActionButtonMapCenter;
      // findChildViewById searches the views under rootView and yields null when none carries the
      // ID; a view of another class under that ID would throw ClassCastException on this
      // assignment.
      FloatingActionButton floatingActionButtonMapCenter = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonMapCenter == null) {
        break missingId;
      }

      id = R.id.floatingActionButtonMapFilter;
      FloatingActionButton floatingActionButtonMapFilter = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonMapFilter == null) {
        break missingId;
      }

      id = R.id.googlemap;
      FragmentContainerView googlemap = ViewBindings.findChildViewById(rootView, id);
      if (googlemap == null) {
        break missingId;
      }

      id = R.id.imageViewMapSplash;
      ImageView imageViewMapSplash = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMapSplash == null) {
        break missingId;
      }

      id = R.id.infoWindow;
      ConstraintLayout infoWindow = ViewBindings.findChildViewById(rootView, id);
      if (infoWindow == null) {
        break missingId;
      }

      // For example, if every view above is found but ivZoom is absent, the break leaves id equal
      // to R.id.ivZoom, so the message names ivZoom and no later ID is ever checked.
      id = R.id.ivZoom;
      ImageView ivZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.textViewInfoWindowKmh;
      TextView textViewInfoWindowKmh = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoWindowKmh == null) {
        break missingId;
      }

      id = R.id.textViewInfoWindowSpeed;
      TextView textViewInfoWindowSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoWindowSpeed == null) {
        break missingId;
      }

      id = R.id.textViewInfoWindowTime;
      TextView textViewInfoWindowTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoWindowTime == null) {
        break missingId;
      }

      id = R.id.textViewInfoWindowTrackerName;
      TextView textViewInfoWindowTrackerName = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoWindowTrackerName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all ten lookups have succeeded.
      return new FragmentMapBinding((ConstraintLayout) rootView, floatingActionButtonMapCenter,
          floatingActionButtonMapFilter, googlemap, imageViewMapSplash, infoWindow, ivZoom,
          textViewInfoWindowKmh, textViewInfoWindowSpeed, textViewInfoWindowTime,
          textViewInfoWindowTrackerName);
    }
    // Turns the numeric ID into its resource name, such as "eu.teltanex.getposition:id/ivZoom",
    // so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
