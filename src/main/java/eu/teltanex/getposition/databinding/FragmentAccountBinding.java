/*
 * Wraps the fragment_account layout, a ConstraintLayout root with four TextViews for the account's
 * delete, email, remove-after and verify entries, in an object with one final field per view. The
 * inflate methods build the tree and pass it to bind. bind resolves the four views by id and fails
 * with a NullPointerException naming the first one not found.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.teltanex.getposition.R;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewAccountDelete;

  @NonNull
  public final TextView textViewAccountEmail;

  @NonNull
  public final TextView textViewAccountRemoveAfter;

  @NonNull
  public final TextView textViewAccountVerify;

  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewAccountDelete, @NonNull TextView textViewAccountEmail,
      @NonNull TextView textViewAccountRemoveAfter, @NonNull TextView textViewAccountVerify) {
    this.rootView = rootView;
    this.textViewAccountDelete = textViewAccountDelete;
    this.textViewAccountEmail = textViewAccountEmail;
    this.textViewAccountRemoveAfter = textViewAccountRemoveAfter;
    this.textViewAccountVerify = textViewAccountVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which is reached only when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Order matters for the report: if both textViewAccountEmail and textViewAccountVerify are
    // missing, the break at the email lookup leaves id on R.id.textViewAccountEmail and the verify
    // view is never searched.
    missingId: {
      id = R.id.textViewAccountDelete;
      TextView textViewAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountDelete == null) {
        break missingId;
      }

      id = R.id.textViewAccountEmail;
      TextView textViewAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountEmail == null) {
        break missingId;
      }

      id = R.id.textViewAccountRemoveAfter;
      TextView textViewAccountRemoveAfter = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountRemoveAfter == null) {
        break missingId;
      }

      id = R.id.textViewAccountVerify;
      TextView textViewAccountVerify = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountVerify == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentAccountBinding((ConstraintLayout) rootView, textViewAccountDelete,
          textViewAccountEmail, textViewAccountRemoveAfter, textViewAccountVerify);
    }
    // Uses the resources of rootView to turn the stored id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
