/*
 * Binds one geofence item, an ImageView icon and a TextView title inside a ConstraintLayout root,
 * so the code filling the item can set them without lookups. inflate builds R.layout.item_geofence
 * and passes its root to bind. bind finds both views by id and throws a NullPointerException
 * naming the resource when either is absent; otherwise it wraps them in an instance with final
 * fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.teltanex.getposition.R;

public final class ItemGeofenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewItemGeofenceIcon;

  @NonNull
  public final TextView textViewGeofenceTitle;

  private ItemGeofenceBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ImageView imageViewItemGeofenceIcon,
                              @NonNull TextView textViewGeofenceTitle) {
    this.rootView = rootView;
    this.imageViewItemGeofenceIcon = imageViewItemGeofenceIcon;
    this.textViewGeofenceTitle = textViewGeofenceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the returned view is the item's own root; attachToParent
   * set to true then adds it with addView, which requires a non-null parent.
   */
  @NonNull
  public static ItemGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The icon is checked before the title, so if both are missing the error names
   * imageViewItemGeofenceIcon. The root is cast to ConstraintLayout only after both lookups
   * succeed.
   */
  @NonNull
  public static ItemGeofenceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewItemGeofenceIcon;
      ImageView imageViewItemGeofenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemGeofenceIcon == null) {
        break missingId;
      }

      id = R.id.textViewGeofenceTitle;
      TextView textViewGeofenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeofenceTitle == null) {
        break missingId;
      }

      return new ItemGeofenceBinding((ConstraintLayout) rootView, imageViewItemGeofenceIcon,
          textViewGeofenceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
