/*
 * Wraps the dialog_change_password layout, a LinearLayout root with input layouts and edit texts
 * for the current and a new password, in an object exposing each view as a final field. Either
 * inflate method creates the tree and passes it to bind. bind looks up the four children by id
 * and, on the first one missing, throws a NullPointerException carrying its resource name.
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

public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root into this field
   * rather than finding it as a child.
   */
  @NonNull
  public final LinearLayout dialogChangePassword;

  @NonNull
  public final TextInputEditText textInputEditTextCurrentPassword;

  @NonNull
  public final TextInputEditText textInputEditTextNewPassword;

  @NonNull
  public final TextInputLayout textInputLayoutCurrentPassword;

  @NonNull
  public final TextInputLayout textInputLayoutNewPassword;

  private DialogChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogChangePassword,
      @NonNull TextInputEditText textInputEditTextCurrentPassword,
      @NonNull TextInputEditText textInputEditTextNewPassword,
      @NonNull TextInputLayout textInputLayoutCurrentPassword,
      @NonNull TextInputLayout textInputLayoutNewPassword) {
    this.rootView = rootView;
    this.dialogChangePassword = dialogChangePassword;
    this.textInputEditTextCurrentPassword = textInputEditTextCurrentPassword;
    this.textInputEditTextNewPassword = textInputEditTextNewPassword;
    this.textInputLayoutCurrentPassword = textInputLayoutCurrentPassword;
    this.textInputLayoutNewPassword = textInputLayoutNewPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView afterwards keeps attaching in one place; passing
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    LinearLayout dialogChangePassword = (LinearLayout) rootView;

    int id;
    // Each id is stored before its check, so after a break it names the failed view; if only
    // textInputLayoutNewPassword is missing, three lookups pass and the fourth sets the reported
    // id.
    missingId: {
      id = R.id.textInputEditTextCurrentPassword;
      TextInputEditText textInputEditTextCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextCurrentPassword == null) {
        break missingId;
      }

      id = R.id.textInputEditTextNewPassword;
      TextInputEditText textInputEditTextNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextNewPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCurrentPassword;
      TextInputLayout textInputLayoutCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCurrentPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNewPassword;
      TextInputLayout textInputLayoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNewPassword == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view, so every field of the new binding is
      // non-null.
      return new DialogChangePasswordBinding((LinearLayout) rootView, dialogChangePassword,
          textInputEditTextCurrentPassword, textInputEditTextNewPassword,
          textInputLayoutCurrentPassword, textInputLayoutNewPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
