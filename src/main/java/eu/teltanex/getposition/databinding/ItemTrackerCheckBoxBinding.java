/*
 * Binds item_tracker_check_box, a layout with a LinearLayout root holding a checkbox, an icon, a
 * title text view and a subtitle text view. inflate builds the tree and calls bind. bind looks up
 * these four children by ID and constructs the binding only when all are found. The first missing
 * one, in field order, ends bind with a NullPointerException naming it.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.teltanex.getposition.R;

public final class ItemTrackerCheckBoxBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout-rooted item layouts above, this root is a LinearLayout, and
   * getRoot returns that type. bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxItemTracker;

  @NonNull
  public final ImageView imageViewItemCheckBoxTrackerIcon;

  @NonNull
  public final TextView textViewItemCheckBoxTrackerSubTitle;

  @NonNull
  public final TextView textViewItemCheckBoxTrackerTitle;

  private ItemTrackerCheckBoxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxItemTracker, @NonNull ImageView imageViewItemCheckBoxTrackerIcon,
      @NonNull TextView textViewItemCheckBoxTrackerSubTitle,
      @NonNull TextView textViewItemCheckBoxTrackerTitle) {
    this.rootView = rootView;
    this.checkBoxItemTracker = checkBoxItemTracker;
    this.imageViewItemCheckBoxTrackerIcon = imageViewItemCheckBoxTrackerIcon;
    this.textViewItemCheckBoxTrackerSubTitle = textViewItemCheckBoxTrackerSubTitle;
    this.textViewItemCheckBoxTrackerTitle = textViewItemCheckBoxTrackerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackerCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes give no LayoutParams and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackerCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching LayoutParams while
    // addView below does the attaching. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_tracker_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackerCheckBoxBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported in the exception.
    int id;
    // Each lookup first stores its ID in id, so a break reports exactly the failed one. If both
    // text views are missing, only textViewItemCheckBoxTrackerSubTitle is named, since it is
    // checked first.
    missingId: {
      id = R.id.checkBoxItemTracker;
      CheckBox checkBoxItemTracker = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxItemTracker == null) {
        break missingId;
      }

      id = R.id.imageViewItemCheckBoxTrackerIcon;
      ImageView imageViewItemCheckBoxTrackerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemCheckBoxTrackerIcon == null) {
        break missingId;
      }

      id = R.id.textViewItemCheckBoxTrackerSubTitle;
      TextView textViewItemCheckBoxTrackerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemCheckBoxTrackerSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewItemCheckBoxTrackerTitle;
      TextView textViewItemCheckBoxTrackerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemCheckBoxTrackerTitle == null) {
        break missingId;
      }

      return new ItemTrackerCheckBoxBinding((LinearLayout) rootView, checkBoxItemTracker,
          imageViewItemCheckBoxTrackerIcon, textViewItemCheckBoxTrackerSubTitle,
          textViewItemCheckBoxTrackerTitle);
    }
    // Turns the ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
