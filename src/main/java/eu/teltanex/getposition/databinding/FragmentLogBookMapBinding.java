/*
 * Wraps the log-book map layout, whose single required child is a fragment container, in a typed
 * binding. The inflate overloads create the tree and pass its root to bind. bind builds the
 * binding once that container is found among the root's children, and otherwise throws a
 * NullPointerException naming the missing id.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.teltanex.getposition.R;

public final class FragmentLogBookMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView googleMapJourney;

  private FragmentLogBookMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView googleMapJourney) {
    this.rootView = rootView;
    this.googleMapJourney = googleMapJourney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogBookMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is inflated on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogBookMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so root is the layout's top view. The manual addView below dereferences
    // parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_log_book_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogBookMapBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.googleMapJourney;
      // findChildViewById looks only below rootView; the root itself is never matched against this
      // id.
      FragmentContainerView googleMapJourney = ViewBindings.findChildViewById(rootView, id);
      if (googleMapJourney == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLogBookMapBinding((ConstraintLayout) rootView, googleMapJourney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
