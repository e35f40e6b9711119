/*
 * Wraps the dialog_tracker_icons layout, a ConstraintLayout root holding one GridView, in an
 * object exposing that grid as a final field. Both inflate methods end in bind. bind finds the
 * grid by id or throws a NullPointerException naming it.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.teltanex.getposition.R;

public final class DialogTrackerIconsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView gridViewIcons;

  private DialogTrackerIconsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView gridViewIcons) {
    this.rootView = rootView;
    this.gridViewIcons = gridViewIcons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackerIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackerIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tracker_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackerIconsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // With a single lookup, the only id a break can report is R.id.gridViewIcons.
    missingId: {
      id = R.id.gridViewIcons;
      GridView gridViewIcons = ViewBindings.findChildViewById(rootView, id);
      if (gridViewIcons == null) {
        break missingId;
      }

      return new DialogTrackerIconsBinding((ConstraintLayout) rootView, gridViewIcons);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
