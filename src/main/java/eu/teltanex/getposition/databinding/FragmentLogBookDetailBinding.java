/*
 * Binds the log-book detail layout, a recycler view inside or beside a swipe-refresh layout under
 * a ConstraintLayout root, into typed fields. Inflation hands the new root to bind, which checks
 * the two children in order. bind exits with a NullPointerException naming the first missing one,
 * and otherwise builds the binding with both set.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.teltanex.getposition.R;

public final class FragmentLogBookDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewLogBookJurneys;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutLogBookJurneys;

  private FragmentLogBookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewLogBookJurneys,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutLogBookJurneys) {
    this.rootView = rootView;
    this.recyclerViewLogBookJurneys = recyclerViewLogBookJurneys;
    this.swipeRefreshLayoutLogBookJurneys = swipeRefreshLayoutLogBookJurneys;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is created standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflation time. Attaching comes afterwards,
    // so bind still sees the layout's own root, and a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_log_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogBookDetailBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Each lookup overwrites id first, so when the block is left by break, id is the lookup that
    // returned null.
    missingId: {
      id = R.id.recyclerViewLogBookJurneys;
      RecyclerView recyclerViewLogBookJurneys = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLogBookJurneys == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutLogBookJurneys;
      SwipeRefreshLayout swipeRefreshLayoutLogBookJurneys = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutLogBookJurneys == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLogBookDetailBinding((ConstraintLayout) rootView, recyclerViewLogBookJurneys,
          swipeRefreshLayoutLogBookJurneys);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
