/*
 * Binds R.layout.fragment_share the same way. Each inflate method builds the tree and calls bind,
 * which finds the add button and the list by id inside the root. It then either returns a binding
 * holding both or throws for the first one that is absent. The root must be a ConstraintLayout.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.teltanex.getposition.R;

/**
 * Holds the views of R.layout.fragment_share.
 */
public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddShare;

  @NonNull
  public final RecyclerView recyclerViewShare;

  private FragmentShareBinding(@NonNull ConstraintLayout rootView,
                               @NonNull FloatingActionButton fabAddShare,
                               @NonNull RecyclerView recyclerViewShare) {
    this.rootView = rootView;
    this.fabAddShare = fabAddShare;
    this.recyclerViewShare = recyclerViewShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params, while attach is false so the returned
    // view is the layout's root. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    int id;
    // fabAddShare is looked up before recyclerViewShare, so if both are absent the message names
    // fabAddShare.
    missingId: {
      id = R.id.fabAddShare;
      FloatingActionButton fabAddShare = ViewBindings.findChildViewById(rootView, id);
      if (fabAddShare == null) {
        break missingId;
      }

      id = R.id.recyclerViewShare;
      RecyclerView recyclerViewShare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShare == null) {
        break missingId;
      }

      return new FragmentShareBinding((ConstraintLayout) rootView, fabAddShare, recyclerViewShare);
    }
    // id still holds the failing lookup's id, turned into a resource name such as
    // "<package>:id/recyclerViewShare" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
