/*
 * Wraps the dialog_share layout, a LinearLayout root with input layouts and edit texts for an
 * email and a name, in an object with one final field per view. The inflate methods create the
 * tree and hand it to bind. bind looks up the four children by id in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.teltanex.getposition.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The capitalised field names match their ids, R.id.TextInputLayoutEmailShare and
   * R.id.TextInputLayoutNameShare, and code that reads the fields must use them as spelled.
   */
  @NonNull
  public final TextInputLayout TextInputLayoutEmailShare;

  @NonNull
  public final TextInputLayout TextInputLayoutNameShare;

  @NonNull
  public final TextInputEditText textInputEditTextEmailShare;

  @NonNull
  public final TextInputEditText textInputEditTextNameShare;

  private DialogShareBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout TextInputLayoutEmailShare,
      @NonNull TextInputLayout TextInputLayoutNameShare,
      @NonNull TextInputEditText textInputEditTextEmailShare,
      @NonNull TextInputEditText textInputEditTextNameShare) {
    this.rootView = rootView;
    this.TextInputLayoutEmailShare = TextInputLayoutEmailShare;
    this.TextInputLayoutNameShare = TextInputLayoutNameShare;
    this.textInputEditTextEmailShare = textInputEditTextEmailShare;
    this.textInputEditTextNameShare = textInputEditTextNameShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only below, when attachToParent is true, and that path needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null; with only textInputEditTextNameShare missing, three views
    // are found and id ends on R.id.textInputEditTextNameShare.
    missingId: {
      id = R.id.TextInputLayoutEmailShare;
      TextInputLayout TextInputLayoutEmailShare = ViewBindings.findChildViewById(rootView, id);
      if (TextInputLayoutEmailShare == null) {
        break missingId;
      }

      id = R.id.TextInputLayoutNameShare;
      TextInputLayout TextInputLayoutNameShare = ViewBindings.findChildViewById(rootView, id);
      if (TextInputLayoutNameShare == null) {
        break missingId;
      }

      id = R.id.textInputEditTextEmailShare;
      TextInputEditText textInputEditTextEmailShare = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextEmailShare == null) {
        break missingId;
      }

      id = R.id.textInputEditTextNameShare;
      TextInputEditText textInputEditTextNameShare = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextNameShare == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new DialogShareBinding((LinearLayout) rootView, TextInputLayoutEmailShare,
          TextInputLayoutNameShare, textInputEditTextEmailShare, textInputEditTextNameShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
