/*
 * Wraps the dialog_new_tracker layout, a ConstraintLayout root holding a progress bar, a message
 * text view and two input layouts with their edit texts for a name and an Imei, in an object with
 * one final field per view. The inflate methods create the view tree and hand it to bind. bind
 * resolves all six children in a fixed order and stops with a NullPointerException at the first
 * missing one. The root is also exposed as dialogNewTracker, so it is reachable through either
 * that field or getRoot.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.teltanex.getposition.R;

public final class DialogNewTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView; bind fills it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout dialogNewTracker;

  @NonNull
  public final ProgressBar progressBarDialogNewTracker;

  @NonNull
  public final TextInputEditText textInputEditTextImeiDialogNewTracker;

  @NonNull
  public final TextInputEditText textInputEditTextNameDialogNewTracker;

  @NonNull
  public final TextInputLayout textInputLayoutImeiDialogNewTracker;

  @NonNull
  public final TextInputLayout textInputLayoutNameDialogNewTracker;

  @NonNull
  public final TextView textViewMessageDialogNewTracker;

  private DialogNewTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogNewTracker, @NonNull ProgressBar progressBarDialogNewTracker,
      @NonNull TextInputEditText textInputEditTextImeiDialogNewTracker,
      @NonNull TextInputEditText textInputEditTextNameDialogNewTracker,
      @NonNull TextInputLayout textInputLayoutImeiDialogNewTracker,
      @NonNull TextInputLayout textInputLayoutNameDialogNewTracker,
      @NonNull TextView textViewMessageDialogNewTracker) {
    this.rootView = rootView;
    this.dialogNewTracker = dialogNewTracker;
    this.progressBarDialogNewTracker = progressBarDialogNewTracker;
    this.textInputEditTextImeiDialogNewTracker = textInputEditTextImeiDialogNewTracker;
    this.textInputEditTextNameDialogNewTracker = textInputEditTextNameDialogNewTracker;
    this.textInputLayoutImeiDialogNewTracker = textInputLayoutImeiDialogNewTracker;
    this.textInputLayoutNameDialogNewTracker = textInputLayoutNameDialogNewTracker;
    this.textViewMessageDialogNewTracker = textViewMessageDialogNewTracker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no container layout parameters
    // until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the manual addView below handles it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewTrackerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    ConstraintLayout dialogNewTracker = (ConstraintLayout) rootView;

    int id;
    // Six views are checked in this order; with only textViewMessageDialogNewTracker absent, five
    // lookups succeed, id becomes R.id.textViewMessageDialogNewTracker and the block is left by
    // the break.
    missingId: {
      id = R.id.progressBarDialogNewTracker;
      ProgressBar progressBarDialogNewTracker = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDialogNewTracker == null) {
        break missingId;
      }

      id = R.id.textInputEditTextImeiDialogNewTracker;
      TextInputEditText textInputEditTextImeiDialogNewTracker = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextImeiDialogNewTracker == null) {
        break missingId;
      }

      id = R.id.textInputEditTextNameDialogNewTracker;
      TextInputEditText textInputEditTextNameDialogNewTracker = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextNameDialogNewTracker == null) {
        break missingId;
      }

      id = R.id.textInputLayoutImeiDialogNewTracker;
      TextInputLayout textInputLayoutImeiDialogNewTracker = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutImeiDialogNewTracker == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNameDialogNewTracker;
      TextInputLayout textInputLayoutNameDialogNewTracker = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNameDialogNewTracker == null) {
        break missingId;
      }

      id = R.id.textViewMessageDialogNewTracker;
      TextView textViewMessageDialogNewTracker = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageDialogNewTracker == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout already failed at the earlier cast for
      // dialogNewTracker, so this cast cannot fail on its own.
      return new DialogNewTrackerBinding((ConstraintLayout) rootView, dialogNewTracker,
          progressBarDialogNewTracker, textInputEditTextImeiDialogNewTracker,
          textInputEditTextNameDialogNewTracker, textInputLayoutImeiDialogNewTracker,
          textInputLayoutNameDialogNewTracker, textViewMessageDialogNewTracker);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
