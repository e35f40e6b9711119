/*
 * Gives typed access to the six named children of the item_notification layout. The inflate
 * overloads build the tree from that resource and pass its root to bind. bind finds the date
 * container, the icon and the four text views by ID, and calls the private constructor only after
 * all of them are found. A missing view stops bind with a NullPointerException naming the first
 * absent ID, so every field of a returned binding refers to a view in the same tree as getRoot.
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

public final class ItemNotificationBinding implements ViewBinding {
  /**
   * Root of the tree. The cast in bind requires the layout's top element to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutItemNotificationDate;

  @NonNull
  public final ImageView imageViewItemNotificationIcon;

  @NonNull
  public final TextView textViewItemNotificationDate;

  @NonNull
  public final TextView textViewItemNotificationSubTitle;

  @NonNull
  public final TextView textViewItemNotificationTime;

  @NonNull
  public final TextView textViewItemNotificationTitle;

  /**
   * Private, so bind is the only way to obtain an instance, and all of its references come from
   * one tree.
   */
  private ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutItemNotificationDate,
      @NonNull ImageView imageViewItemNotificationIcon,
      @NonNull TextView textViewItemNotificationDate,
      @NonNull TextView textViewItemNotificationSubTitle,
      @NonNull TextView textViewItemNotificationTime,
      @NonNull TextView textViewItemNotificationTitle) {
    this.rootView = rootView;
    this.constraintLayoutItemNotificationDate = constraintLayoutItemNotificationDate;
    this.imageViewItemNotificationIcon = imageViewItemNotificationIcon;
    this.textViewItemNotificationDate = textViewItemNotificationDate;
    this.textViewItemNotificationSubTitle = textViewItemNotificationSubTitle;
    this.textViewItemNotificationTime = textViewItemNotificationTime;
    this.textViewItemNotificationTitle = textViewItemNotificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. The root's layout_ attributes are not turned into LayoutParams, and
   * the caller adds getRoot to a container later.
   */
  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent only supplies LayoutParams
    // here, and the explicit addView below does the attaching, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated from this layout by other means. It searches the descendants of
   * rootView and creates no views.
   */
  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported in the exception.
    int id;
    // Lookups run in field order, and each failure breaks out of this block with id still set to
    // the failing lookup. For example, if only textViewItemNotificationTime is missing, the first
    // four lookups succeed and id ends as R.id.textViewItemNotificationTime.
    missingId: {
      id = R.id.constraintLayoutItemNotificationDate;
      ConstraintLayout constraintLayoutItemNotificationDate =
          ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutItemNotificationDate == null) {
        break missingId;
      }

      id = R.id.imageViewItemNotificationIcon;
      ImageView imageViewItemNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemNotificationIcon == null) {
        break missingId;
      }

      id = R.id.textViewItemNotificationDate;
      TextView textViewItemNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemNotificationDate == null) {
        break missingId;
      }

      id = R.id.textViewItemNotificationSubTitle;
      TextView textViewItemNotificationSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemNotificationSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewItemNotificationTime;
      TextView textViewItemNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemNotificationTime == null) {
        break missingId;
      }

      id = R.id.textViewItemNotificationTitle;
      TextView textViewItemNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemNotificationTitle == null) {
        break missingId;
      }

      return new ItemNotificationBinding((ConstraintLayout) rootView,
          constraintLayoutItemNotificationDate, imageViewItemNotificationIcon,
          textViewItemNotificationDate, textViewItemNotificationSubTitle,
          textViewItemNotificationTime, textViewItemNotificationTitle);
    }
    // getResourceName renders the ID as package:type/entry, so the message shows the view's XML
    // name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
