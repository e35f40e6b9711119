/*
 * Wraps the dialog_change_email layout, a LinearLayout root with input layouts and edit texts for
 * a new email and a password, in an object with one final field per view. The inflate methods
 * build the tree and hand it to bind. bind resolves the four children by id and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class DialogChangeEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here, so it needs no child lookup and
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout dialogChangeEmail;

  @NonNull
  public final TextInputEditText textInputEditTextNewEmail;

  @NonNull
  public final TextInputEditText textInputEditTextPasswordEmail;

  @NonNull
  public final TextInputLayout textInputLayoutNewEmail;

  @NonNull
  public final TextInputLayout textInputLayoutPasswordEmail;

  private DialogChangeEmailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogChangeEmail,
      @NonNull TextInputEditText textInputEditTextNewEmail,
      @NonNull TextInputEditText textInputEditTextPasswordEmail,
      @NonNull TextInputLayout textInputLayoutNewEmail,
      @NonNull TextInputLayout textInputLayoutPasswordEmail) {
    this.rootView = rootView;
    this.dialogChangeEmail = dialogChangeEmail;
    this.textInputEditTextNewEmail = textInputEditTextNewEmail;
    this.textInputEditTextPasswordEmail = textInputEditTextPasswordEmail;
    this.textInputLayoutNewEmail = textInputLayoutNewEmail;
    this.textInputLayoutPasswordEmail = textInputLayoutPasswordEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true it is added below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeEmailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    LinearLayout dialogChangeEmail = (LinearLayout) rootView;

    int id;
    // Lookups run in a fixed order and stop at the first null, so with textInputEditTextNewEmail
    // absent the other three are never searched and the message names that view's resource.
    missingId: {
      id = R.id.textInputEditTextNewEmail;
      TextInputEditText textInputEditTextNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextNewEmail == null) {
        break missingId;
      }

      id = R.id.textInputEditTextPasswordEmail;
      TextInputEditText textInputEditTextPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPasswordEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNewEmail;
      TextInputLayout textInputLayoutNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNewEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPasswordEmail;
      TextInputLayout textInputLayoutPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPasswordEmail == null) {
        break missingId;
      }

      // The root is cast twice, once above for dialogChangeEmail and once here; a root that is not
      // a LinearLayout already fails at the first cast with ClassCastException.
      return new DialogChangeEmailBinding((LinearLayout) rootView, dialogChangeEmail,
          textInputEditTextNewEmail, textInputEditTextPasswordEmail, textInputLayoutNewEmail,
          textInputLayoutPasswordEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
