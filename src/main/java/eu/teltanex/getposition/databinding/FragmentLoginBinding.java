/*
 * Binds the login layout into typed fields: email and password inputs with their wrapper layouts,
 * a login button, a progress bar, three text views, a scroll view, a nested ConstraintLayout and a
 * background view. Inflation always ends in bind, which resolves twelve children by id in field
 * order. It stops at the first absent child and throws a NullPointerException with that child's
 * resource name. The root is exposed twice, through getRoot() and through loginRootLayout, both
 * holding the same object.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.teltanex.getposition.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView ScrollViewLogin;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final ConstraintLayout constraintLayoutLogin;

  /**
   * Holds the same object as rootView, because bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout loginRootLayout;

  @NonNull
  public final ProgressBar progressBarLogin;

  @NonNull
  public final TextInputEditText textInputEditTextEmailLogin;

  @NonNull
  public final TextInputEditText textInputEditTextPasswordLogin;

  @NonNull
  public final TextInputLayout textInputLayoutEmailLogin;

  @NonNull
  public final TextInputLayout textInputLayoutPasswordLogin;

  @NonNull
  public final TextView textViewForgotPasswordButton;

  @NonNull
  public final TextView textViewLogin;

  @NonNull
  public final TextView textViewRegisterButton;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBackgroundLogin;

  /**
   * Receives views that bind has already resolved and checked for null; it performs no checks of
   * its own.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView ScrollViewLogin, @NonNull Button buttonLogin,
      @NonNull ConstraintLayout constraintLayoutLogin,
      @NonNull ConstraintLayout loginRootLayout, @NonNull ProgressBar progressBarLogin,
      @NonNull TextInputEditText textInputEditTextEmailLogin,
      @NonNull TextInputEditText textInputEditTextPasswordLogin,
      @NonNull TextInputLayout textInputLayoutEmailLogin,
      @NonNull TextInputLayout textInputLayoutPasswordLogin,
      @NonNull TextView textViewForgotPasswordButton, @NonNull TextView textViewLogin,
      @NonNull TextView textViewRegisterButton, @NonNull View viewBackgroundLogin) {
    this.rootView = rootView;
    this.ScrollViewLogin = ScrollViewLogin;
    this.buttonLogin = buttonLogin;
    this.constraintLayoutLogin = constraintLayoutLogin;
    this.loginRootLayout = loginRootLayout;
    this.progressBarLogin = progressBarLogin;
    this.textInputEditTextEmailLogin = textInputEditTextEmailLogin;
    this.textInputEditTextPasswordLogin = textInputEditTextPasswordLogin;
    this.textInputLayoutEmailLogin = textInputLayoutEmailLogin;
    this.textInputLayoutPasswordLogin = textInputLayoutPasswordLogin;
    this.textViewForgotPasswordButton = textViewForgotPasswordButton;
    this.textViewLogin = textViewLogin;
    this.textViewRegisterButton = textViewRegisterButton;
    this.viewBackgroundLogin = viewBackgroundLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's top view as bind expects. The parent
    // only lends layout parameters, and attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // The twelve lookups run in field order and the first null ends the block. For example, if
    // buttonLogin and viewBackgroundLogin are both missing, id still holds buttonLogin's id, so
    // only that view is named.
    missingId: {
      id = R.id.ScrollViewLogin;
      ScrollView ScrollViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (ScrollViewLogin == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.constraintLayoutLogin;
      ConstraintLayout constraintLayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutLogin == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and would never match the root itself,
      // so this field takes the root directly, with no id assignment or null check. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout loginRootLayout = (ConstraintLayout) rootView;

      id = R.id.progressBarLogin;
      ProgressBar progressBarLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLogin == null) {
        break missingId;
      }

      id = R.id.textInputEditTextEmailLogin;
      TextInputEditText textInputEditTextEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextEmailLogin == null) {
        break missingId;
      }

      id = R.id.textInputEditTextPasswordLogin;
      TextInputEditText textInputEditTextPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPasswordLogin == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmailLogin;
      TextInputLayout textInputLayoutEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmailLogin == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPasswordLogin;
      TextInputLayout textInputLayoutPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPasswordLogin == null) {
        break missingId;
      }

      id = R.id.textViewForgotPasswordButton;
      TextView textViewForgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.textViewLogin;
      TextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogin == null) {
        break missingId;
      }

      id = R.id.textViewRegisterButton;
      TextView textViewRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisterButton == null) {
        break missingId;
      }

      id = R.id.viewBackgroundLogin;
      View viewBackgroundLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundLogin == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned views. rootView is passed a second time
      // through loginRootLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, ScrollViewLogin, buttonLogin,
          constraintLayoutLogin, loginRootLayout, progressBarLogin, textInputEditTextEmailLogin,
          textInputEditTextPasswordLogin, textInputLayoutEmailLogin, textInputLayoutPasswordLogin,
          textViewForgotPasswordButton, textViewLogin, textViewRegisterButton,
          viewBackgroundLogin);
    }
    // id still holds the failing lookup's id here; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
