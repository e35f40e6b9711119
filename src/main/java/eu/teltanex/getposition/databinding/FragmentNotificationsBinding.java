/*
 * Builds a holder of typed references for the fragment_notifications layout: a recycler view, a
 * swipe refresh layout and a text view under a ConstraintLayout root. inflate creates the tree and
 * hands the root to bind. bind checks the three IDs in order and calls the private constructor
 * only when all three are found; otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.teltanex.getposition.R;

@SuppressWarnings("ALL")
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the constructor from a lookup bind already checked for null, like the other two
   * child fields.
   */
  @NonNull
  public final RecyclerView recyclerViewNotifications;

  @NonNull
  public final SwipeRefreshLayout swiperefreshNotifications;

  @NonNull
  public final TextView tvNoNotifications;

  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewNotifications,
      @NonNull SwipeRefreshLayout swiperefreshNotifications,
      @NonNull TextView tvNoNotifications) {
    this.rootView = rootView;
    this.recyclerViewNotifications = recyclerViewNotifications;
    this.swiperefreshNotifications = swiperefreshNotifications;
    this.tvNoNotifications = tvNoNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater itself; the parent only provides layout parameters, and
    // attachToParent set to true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block past the return. For example, if the recycler view
    // and the swipe refresh layout are found but tvNoNotifications is not, id holds
    // R.id.tvNoNotifications when the throw builds its message.
    missingId: {
      id = R.id.recyclerViewNotifications;
      RecyclerView recyclerViewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotifications == null) {
        break missingId;
      }

      id = R.id.swiperefreshNotifications;
      SwipeRefreshLayout swiperefreshNotifications = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshNotifications == null) {
        break missingId;
      }

      id = R.id.tvNoNotifications;
      TextView tvNoNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNotifications == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a ConstraintLayout, even
      // though all three children were found.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView,
          recyclerViewNotifications, swiperefreshNotifications, tvNoNotifications);
    }
    // Gives a name such as "eu.teltanex.getposition:id/tvNoNotifications" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
