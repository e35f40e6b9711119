/*
 * Wraps one inflated register form so its twelve child views can be used as typed, non-null fields
 * instead of repeated lookups. Either inflate method builds the view tree from
 * R.layout.fragment_register and hands its root to bind. bind looks up each child by id, stops at
 * the first one that is absent and throws, and otherwise passes all of them to the private
 * constructor. A binding therefore exists only when every view was found, and its fields keep
 * pointing at that one tree.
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

/**
 * Holds the views of R.layout.fragment_register.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout rather than looked up by id, so the layout's
   * top element must itself be a ConstraintLayout or the cast in bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRegister;

  /**
   * Found by ViewBindings.findChildViewById, which searches inside rootView, so this is a nested
   * layout and not the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutRegister;

  @NonNull
  public final ProgressBar progressBarRegister;

  @NonNull
  public final ScrollView scrollViewRegister;

  /**
   * Each TextInputEditText here is the text field itself; the TextInputLayout fields further down
   * are the Material boxes around them that carry hints and errors.
   */
  @NonNull
  public final TextInputEditText textInputEditTextEmailRegister;

  @NonNull
  public final TextInputEditText textInputEditTextPasswordAgainRegister;

  @NonNull
  public final TextInputEditText textInputEditTextPasswordRegister;

  @NonNull
  public final TextInputLayout textInputLayoutEmailRegister;

  @NonNull
  public final TextInputLayout textInputLayoutPasswordAgainRegister;

  @NonNull
  public final TextInputLayout textInputLayoutPasswordRegister;

  @NonNull
  public final TextView textViewRegister;

  @NonNull
  public final View viewBackgroundRegister;

  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull Button buttonRegister,
                                  @NonNull ConstraintLayout constraintLayoutRegister,
                                  @NonNull ProgressBar progressBarRegister,
                                  @NonNull ScrollView scrollViewRegister,
                                  @NonNull TextInputEditText textInputEditTextEmailRegister,
                                  @NonNull TextInputEditText textInputEditTextPasswordAgainRegister,
                                  @NonNull TextInputEditText textInputEditTextPasswordRegister,
                                  @NonNull TextInputLayout textInputLayoutEmailRegister,
                                  @NonNull TextInputLayout textInputLayoutPasswordAgainRegister,
                                  @NonNull TextInputLayout textInputLayoutPasswordRegister,
                                  @NonNull TextView textViewRegister,
                                  @NonNull View viewBackgroundRegister) {
    this.rootView = rootView;
    this.buttonRegister = buttonRegister;
    this.constraintLayoutRegister = constraintLayoutRegister;
    this.progressBarRegister = progressBarRegister;
    this.scrollViewRegister = scrollViewRegister;
    this.textInputEditTextEmailRegister = textInputEditTextEmailRegister;
    this.textInputEditTextPasswordAgainRegister = textInputEditTextPasswordAgainRegister;
    this.textInputEditTextPasswordRegister = textInputEditTextPasswordRegister;
    this.textInputLayoutEmailRegister = textInputLayoutEmailRegister;
    this.textInputLayoutPasswordAgainRegister = textInputLayoutPasswordAgainRegister;
    this.textInputLayoutPasswordRegister = textInputLayoutPasswordRegister;
    this.textViewRegister = textViewRegister;
    this.viewBackgroundRegister = viewBackgroundRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller has to add getRoot() itself.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params for that container.
    // attach is false so that inflate returns the layout's own root rather than the parent; the
    // root is then added by hand only when asked. With attachToParent true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each lookup breaks out of this labelled block on null, and only a run that reaches the end
    // returns. Lookups go in a fixed order and stop at the first absence, so a layout missing two
    // views reports only the earlier one.
    missingId: {
      id = R.id.buttonRegister;
      Button buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.constraintLayoutRegister;
      ConstraintLayout constraintLayoutRegister = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRegister == null) {
        break missingId;
      }

      id = R.id.progressBarRegister;
      ProgressBar progressBarRegister = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRegister == null) {
        break missingId;
      }

      id = R.id.scrollViewRegister;
      ScrollView scrollViewRegister = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewRegister == null) {
        break missingId;
      }

      id = R.id.textInputEditTextEmailRegister;
      TextInputEditText textInputEditTextEmailRegister = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextEmailRegister == null) {
        break missingId;
      }

      id = R.id.textInputEditTextPasswordAgainRegister;
      TextInputEditText textInputEditTextPasswordAgainRegister = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPasswordAgainRegister == null) {
        break missingId;
      }

      id = R.id.textInputEditTextPasswordRegister;
      TextInputEditText textInputEditTextPasswordRegister = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextPasswordRegister == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmailRegister;
      TextInputLayout textInputLayoutEmailRegister = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmailRegister == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPasswordAgainRegister;
      TextInputLayout textInputLayoutPasswordAgainRegister = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPasswordAgainRegister == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPasswordRegister;
      TextInputLayout textInputLayoutPasswordRegister = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPasswordRegister == null) {
        break missingId;
      }

      id = R.id.textViewRegister;
      TextView textViewRegister = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegister == null) {
        break missingId;
      }

      id = R.id.viewBackgroundRegister;
      View viewBackgroundRegister = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundRegister == null) {
        break missingId;
      }

      return new FragmentRegisterBinding((ConstraintLayout) rootView, buttonRegister, constraintLayoutRegister, progressBarRegister, scrollViewRegister, textInputEditTextEmailRegister, textInputEditTextPasswordAgainRegister, textInputEditTextPasswordRegister, textInputLayoutEmailRegister, textInputLayoutPasswordAgainRegister, textInputLayoutPasswordRegister, textViewRegister, viewBackgroundRegister);
    }
    // Reached only by a break. The String reuses the label's name, which Java allows because
    // labels and variables are in separate namespaces. getResourceName gives the
    // package:type/entry form, so a missing progress bar yields "Missing required view with ID:
    // <package>:id/progressBarRegister".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
