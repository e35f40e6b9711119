/*
 * Holds the icon and three text views of the item_tracker layout, found under a ConstraintLayout
 * root. Both inflate overloads inflate that resource and end in bind. bind looks up the four
 * children in field order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException with the resource name of the first missing ID.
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

public final class ItemTrackerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast means the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewItemTrackerIcon;

  @NonNull
  public final TextView textViewItemShared;

  @NonNull
  public final TextView textViewItemTrackerSubTitle;

  @NonNull
  public final TextView textViewItemTrackerTitle;

  /**
   * Private, so every instance comes from bind with all four references already checked for null.
   */
  private ItemTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewItemTrackerIcon, @NonNull TextView textViewItemShared,
      @NonNull TextView textViewItemTrackerSubTitle, @NonNull TextView textViewItemTrackerTitle) {
    this.rootView = rootView;
    this.imageViewItemTrackerIcon = imageViewItemTrackerIcon;
    this.textViewItemShared = textViewItemShared;
    this.textViewItemTrackerSubTitle = textViewItemTrackerSubTitle;
    this.textViewItemTrackerTitle = textViewItemTrackerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams are built from the root's layout_ attributes until
    // the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams only. Attaching is done by the explicit addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported in the exception.
    int id;
    // id is updated before each lookup, so the throw below names the view that was missing. For
    // example, with textViewItemShared absent, the icon is found and the break leaves id at
    // R.id.textViewItemShared.
    missingId: {
      id = R.id.imageViewItemTrackerIcon;
      ImageView imageViewItemTrackerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemTrackerIcon == null) {
        break missingId;
      }

      id = R.id.textViewItemShared;
      TextView textViewItemShared = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemShared == null) {
        break missingId;
      }

      id = R.id.textViewItemTrackerSubTitle;
      TextView textViewItemTrackerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemTrackerSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewItemTrackerTitle;
      TextView textViewItemTrackerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemTrackerTitle == null) {
        break missingId;
      }

      return new ItemTrackerBinding((ConstraintLayout) rootView, imageViewItemTrackerIcon,
          textViewItemShared, textViewItemTrackerSubTitle, textViewItemTrackerTitle);
    }
    // Reached only by a break from the block above. The resource name replaces the bare integer in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
