/*
 * Binds the log-book tracker list layout, a recycler view and a swipe-refresh layout under a
 * ConstraintLayout root, into typed fields. Both inflate overloads build the tree and delegate to
 * bind. bind resolves the two children in order and throws a NullPointerException naming the first
 * one it cannot find, so a returned binding always has both fields set.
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

public final class FragmentLogBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewLogBookTrackers;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutLogBookTrackers;

  private FragmentLogBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewLogBookTrackers,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutLogBookTrackers) {
    this.rootView = rootView;
    this.recyclerViewLogBookTrackers = recyclerViewLogBookTrackers;
    this.swipeRefreshLayoutLogBookTrackers = swipeRefreshLayoutLogBookTrackers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's top view rather than the parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_log_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogBookBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // If the recycler view is absent the block is left at once and the swipe-refresh layout is
    // never looked up, so only the recycler view's id is reported.
    missingId: {
      id = R.id.recyclerViewLogBookTrackers;
      RecyclerView recyclerViewLogBookTrackers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLogBookTrackers == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutLogBookTrackers;
      SwipeRefreshLayout swipeRefreshLayoutLogBookTrackers = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutLogBookTrackers == null) {
        break missingId;
      }

      return new FragmentLogBookBinding((ConstraintLayout) rootView, recyclerViewLogBookTrackers,
          swipeRefreshLayoutLogBookTrackers);
    }
    // getResourceName converts the failing id into its package:type/entry name, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
