/*
 * Wraps the item_notification_settings layout, whose checkbox, icon, title text view and subtitle
 * text view are looked up by bind and held as public final fields. inflate creates the view tree,
 * optionally adds it to a parent, and delegates to bind. bind either returns a binding with all
 * four children found or throws a NullPointerException naming the first missing ID.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.teltanex.getposition.R;

public final class ItemNotificationSettingsBinding implements ViewBinding {
  /**
   * ConstraintLayout root returned by getRoot. bind casts to this type, so a different root
   * element fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxNotificationSettings;

  @NonNull
  public final ImageView imageViewNotificationSettingsIcon;

  @NonNull
  public final TextView textViewItemNotificationSettingsSubTitle;

  @NonNull
  public final TextView textViewItemNotificationSettingsTitle;

  private ItemNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxNotificationSettings,
      @NonNull ImageView imageViewNotificationSettingsIcon,
      @NonNull TextView textViewItemNotificationSettingsSubTitle,
      @NonNull TextView textViewItemNotificationSettingsTitle) {
    this.rootView = rootView;
    this.checkBoxNotificationSettings = checkBoxNotificationSettings;
    this.imageViewNotificationSettingsIcon = imageViewNotificationSettingsIcon;
    this.textViewItemNotificationSettingsSubTitle = textViewItemNotificationSettingsSubTitle;
    this.textViewItemNotificationSettingsTitle = textViewItemNotificationSettingsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent. The root's layout_ attributes are not turned into
   * LayoutParams, and the caller must attach getRoot.
   */
  @NonNull
  public static ItemNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationSettingsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported in the exception.
    int id;
    // Each check leaves id at the current lookup, so a break reports that ID.
    // checkBoxNotificationSettings is looked up first, so it is the one reported when it and
    // others are all absent.
    missingId: {
      id = R.id.checkBoxNotificationSettings;
      CheckBox checkBoxNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNotificationSettings == null) {
        break missingId;
      }

      id = R.id.imageViewNotificationSettingsIcon;
      ImageView imageViewNotificationSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotificationSettingsIcon == null) {
        break missingId;
      }

      id = R.id.textViewItemNotificationSettingsSubTitle;
      TextView textViewItemNotificationSettingsSubTitle =
          ViewBindings.findChildViewById(rootView, id);
      if (textViewItemNotificationSettingsSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewItemNotificationSettingsTitle;
      TextView textViewItemNotificationSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemNotificationSettingsTitle == null) {
        break missingId;
      }

      return new ItemNotificationSettingsBinding((ConstraintLayout) rootView,
          checkBoxNotificationSettings, imageViewNotificationSettingsIcon,
          textViewItemNotificationSettingsSubTitle, textViewItemNotificationSettingsTitle);
    }
    // Reached only by a break. The resource name, in package:type/entry form, makes the failure
    // readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
