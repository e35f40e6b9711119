/*
 * Wraps the dialog_rename layout, a ConstraintLayout root with one input layout and its edit text,
 * in an object exposing both views and the root as final fields. The inflate methods build the
 * tree and pass it to bind. bind finds the two children by id and reports the first missing one
 * through a NullPointerException.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.teltanex.getposition.R;

public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout dialogRename;

  @NonNull
  public final TextInputEditText textInputEditTextDialogRename;

  @NonNull
  public final TextInputLayout textInputLayoutDialogRename;

  private DialogRenameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogRename, @NonNull TextInputEditText textInputEditTextDialogRename,
      @NonNull TextInputLayout textInputLayoutDialogRename) {
    this.rootView = rootView;
    this.dialogRename = dialogRename;
    this.textInputEditTextDialogRename = textInputEditTextDialogRename;
    this.textInputLayoutDialogRename = textInputLayoutDialogRename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    ConstraintLayout dialogRename = (ConstraintLayout) rootView;

    int id;
    // If textInputEditTextDialogRename is missing, the break comes before the second lookup and id
    // still holds R.id.textInputEditTextDialogRename.
    missingId: {
      id = R.id.textInputEditTextDialogRename;
      TextInputEditText textInputEditTextDialogRename = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextDialogRename == null) {
        break missingId;
      }

      id = R.id.textInputLayoutDialogRename;
      TextInputLayout textInputLayoutDialogRename = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutDialogRename == null) {
        break missingId;
      }

      return new DialogRenameBinding((ConstraintLayout) rootView, dialogRename,
          textInputEditTextDialogRename, textInputLayoutDialogRename);
    }
    // Runs only after a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
