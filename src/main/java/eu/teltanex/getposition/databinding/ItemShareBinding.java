/*
 * Binds the item_share layout, holding its delete icon and email text view next to the
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds both children
 * by ID, in that order, and throws a NullPointerException naming the first one missing, so a
 * returned binding never holds a null field.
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

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewDeleteShare;

  @NonNull
  public final TextView textViewEmailShare;

  private ItemShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewDeleteShare, @NonNull TextView textViewEmailShare) {
    this.rootView = rootView;
    this.imageViewDeleteShare = imageViewDeleteShare;
    this.textViewEmailShare = textViewEmailShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent serves only for LayoutParams. Attaching happens just
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported in the exception.
    int id;
    // If imageViewDeleteShare is found but textViewEmailShare is not, id is left at
    // R.id.textViewEmailShare when the break jumps to the throw.
    missingId: {
      id = R.id.imageViewDeleteShare;
      ImageView imageViewDeleteShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeleteShare == null) {
        break missingId;
      }

      id = R.id.textViewEmailShare;
      TextView textViewEmailShare = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailShare == null) {
        break missingId;
      }

      return new ItemShareBinding((ConstraintLayout) rootView, imageViewDeleteShare,
          textViewEmailShare);
    }
    // Converts the integer ID to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
