/*
 * Binds the views of the forgot-password layout into one object, so callers reach them through
 * typed fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child in a fixed order and constructs the
 * binding only once every lookup has succeeded. A missing view ends bind with a
 * NullPointerException naming that view's resource.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.teltanex.getposition.R;

/**
 * Instances come only from bind, through the private constructor, and every field is final, so the
 * view references never change after construction.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonForgotPassword;

  @NonNull
  public final TextInputEditText textInputEditTextEmailForgotPassword;

  @NonNull
  public final TextInputLayout textInputLayoutEmailForgotPassword;

  @NonNull
  public final TextView textViewForgotPassword;

  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonForgotPassword, @NonNull TextInputEditText textInputEditTextEmailForgotPassword,
      @NonNull TextInputLayout textInputLayoutEmailForgotPassword,
      @NonNull TextView textViewForgotPassword) {
    this.rootView = rootView;
    this.buttonForgotPassword = buttonForgotPassword;
    this.textInputEditTextEmailForgotPassword = textInputEditTextEmailForgotPassword;
    this.textInputLayoutEmailForgotPassword = textInputLayoutEmailForgotPassword;
    this.textViewForgotPassword = textViewForgotPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // the returned view is the layout's own root, which is what bind expects. Attaching is done
    // separately below, so a non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // The checks run in field order, so the first absent view is the one reported. For example, if
    // both buttonForgotPassword and textViewForgotPassword are missing, id still holds the
    // button's id when the block is left.
    missingId: {
      id = R.id.buttonForgotPassword;
      Button buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.textInputEditTextEmailForgotPassword;
      TextInputEditText textInputEditTextEmailForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextEmailForgotPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmailForgotPassword;
      TextInputLayout textInputLayoutEmailForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmailForgotPassword == null) {
        break missingId;
      }

      id = R.id.textViewForgotPassword;
      TextView textViewForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgotPassword == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, buttonForgotPassword,
          textInputEditTextEmailForgotPassword, textInputLayoutEmailForgotPassword,
          textViewForgotPassword);
    }
    // getResourceName turns the numeric id left in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
