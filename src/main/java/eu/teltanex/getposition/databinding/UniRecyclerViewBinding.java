/*
 * Binds the uni_recycler_view layout, a LinearLayout root around a single RecyclerView. inflate
 * builds the tree, and bind finds the RecyclerView by ID. bind returns the binding, or throws a
 * NullPointerException with the resource name of R.id.recyclerViewUni if that view is absent.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.teltanex.getposition.R;

public final class UniRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewUni;

  private UniRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewUni) {
    this.rootView = rootView;
    this.recyclerViewUni = recyclerViewUni;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.uni_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniRecyclerViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.recyclerViewUni;
      RecyclerView recyclerViewUni = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUni == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, the type getRoot returns.
      return new UniRecyclerViewBinding((LinearLayout) rootView, recyclerViewUni);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
