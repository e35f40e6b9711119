/*
 * Builds a holder of typed references for the fragment_notifications_settings layout: a floating
 * action button, a recycler view and a swipe refresh layout under a ConstraintLayout root. Both
 * inflate methods create the tree and pass its root to bind. bind checks the three IDs in a fixed
 * order and builds the object only when every lookup returns a view. If any ID is missing, it
 * throws a NullPointerException naming the first one it could not find.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.teltanex.getposition.R;

@SuppressWarnings("ALL")
public final class FragmentNotificationsSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by the constructor only after bind confirmed a non-null view with this ID, as are the
   * two fields below; none of the three can change later.
   */
  @NonNull
  public final FloatingActionButton fabAddnotification;

  @NonNull
  public final RecyclerView recyclerViewNotificationsSettings;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutNotificationsSettings;

  private FragmentNotificationsSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabAddnotification,
      @NonNull RecyclerView recyclerViewNotificationsSettings,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutNotificationsSettings) {
    this.rootView = rootView;
    this.fabAddnotification = fabAddnotification;
    this.recyclerViewNotificationsSettings = recyclerViewNotificationsSettings;
    this.swipeRefreshLayoutNotificationsSettings = swipeRefreshLayoutNotificationsSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root comes back detached and without layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root; the optional addView below attaches
    // it, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notifications_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run fabAddnotification first, then the recycler view, then the swipe refresh layout.
    // A missing fabAddnotification breaks out immediately with id still set to its ID, so the
    // other two are never searched.
    missingId: {
      id = R.id.fabAddnotification;
      FloatingActionButton fabAddnotification = ViewBindings.findChildViewById(rootView, id);
      if (fabAddnotification == null) {
        break missingId;
      }

      id = R.id.recyclerViewNotificationsSettings;
      RecyclerView recyclerViewNotificationsSettings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotificationsSettings == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutNotificationsSettings;
      SwipeRefreshLayout swipeRefreshLayoutNotificationsSettings = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutNotificationsSettings == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded. The cast requires a ConstraintLayout root
      // element and throws ClassCastException for any other type.
      return new FragmentNotificationsSettingsBinding((ConstraintLayout) rootView,
          fabAddnotification, recyclerViewNotificationsSettings,
          swipeRefreshLayoutNotificationsSettings);
    }
    // Gives a name such as "eu.teltanex.getposition:id/fabAddnotification" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
