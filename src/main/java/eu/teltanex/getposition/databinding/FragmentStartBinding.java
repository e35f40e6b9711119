/*
 * Binds R.layout.fragment_start, whose only looked-up view is the logo image. bind finds it by id
 * inside the root, wraps root and image in a binding, and throws NullPointerException naming the
 * id when it is absent. Both inflate methods end in bind, so the same check applies however the
 * tree was made.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.teltanex.getposition.R;

/**
 * Holds the views of R.layout.fragment_start.
 */
public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewLogo512;

  private FragmentStartBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ImageView imageViewLogo512) {
    this.rootView = rootView;
    this.imageViewLogo512 = imageViewLogo512;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewLogo512;
      ImageView imageViewLogo512 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo512 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new FragmentStartBinding((ConstraintLayout) rootView, imageViewLogo512);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
