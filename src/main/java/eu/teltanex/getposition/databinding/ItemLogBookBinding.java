/*
 * Binds the item_log_book layout to typed fields. inflate builds the view tree from that resource,
 * optionally adds it to a parent, and passes the root to bind. bind looks up fourteen child views
 * by ID and hands them, with the root, to the private constructor. If any lookup fails, bind
 * throws a NullPointerException naming the first missing ID in field order, so a binding object
 * exists only when every field refers to a view found under the same root that getRoot returns.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.teltanex.getposition.R;

public final class ItemLogBookBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts the view it is
   * given to ConstraintLayout, so a layout whose top element has another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintlayoutCardView;

  @NonNull
  public final ImageView ivLogBookClock;

  @NonNull
  public final ImageView ivLogBookDot;

  @NonNull
  public final ImageView ivLogBookStart;

  @NonNull
  public final ImageView ivLogBookStop;

  @NonNull
  public final View lineTripLogBook;

  @NonNull
  public final TextView tvLogBookAddress;

  @NonNull
  public final TextView tvLogBookAvgSpeedText;

  @NonNull
  public final TextView tvLogBookAvgSpeedValue;

  @NonNull
  public final TextView tvLogBookDistance;

  @NonNull
  public final TextView tvLogBookFrom;

  @NonNull
  public final TextView tvLogBookTo;

  @NonNull
  public final TextView tvLogBookTotalTime;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It stores the
   * references and checks nothing itself.
   */
  private ItemLogBookBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintlayoutCardView, @NonNull ImageView ivLogBookClock,
      @NonNull ImageView ivLogBookDot, @NonNull ImageView ivLogBookStart,
      @NonNull ImageView ivLogBookStop, @NonNull View lineTripLogBook,
      @NonNull TextView tvLogBookAddress, @NonNull TextView tvLogBookAvgSpeedText,
      @NonNull TextView tvLogBookAvgSpeedValue, @NonNull TextView tvLogBookDistance,
      @NonNull TextView tvLogBookFrom, @NonNull TextView tvLogBookTo,
      @NonNull TextView tvLogBookTotalTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintlayoutCardView = constraintlayoutCardView;
    this.ivLogBookClock = ivLogBookClock;
    this.ivLogBookDot = ivLogBookDot;
    this.ivLogBookStart = ivLogBookStart;
    this.ivLogBookStop = ivLogBookStop;
    this.lineTripLogBook = lineTripLogBook;
    this.tvLogBookAddress = tvLogBookAddress;
    this.tvLogBookAvgSpeedText = tvLogBookAvgSpeedText;
    this.tvLogBookAvgSpeedValue = tvLogBookAvgSpeedValue;
    this.tvLogBookDistance = tvLogBookDistance;
    this.tvLogBookFrom = tvLogBookFrom;
    this.tvLogBookTo = tvLogBookTo;
    this.tvLogBookTotalTime = tvLogBookTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not turned into
   * LayoutParams; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ItemLogBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater builds LayoutParams for the
    // root from the parent's type but leaves the adding to the explicit addView below. Both cases
    // then go through bind the same way.
    View root = inflater.inflate(R.layout.item_log_book, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the item_log_book children, not only one inflated by
   * this class. It searches below rootView and creates no views.
   */
  @NonNull
  public static ItemLogBookBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported in the exception.
    int id;
    // id is set before each lookup, so when a check breaks out of this block it still holds the ID
    // of the view that was not found. Lookup order therefore decides which ID is reported when
    // several are missing. For example, if only tvLogBookFrom is absent, the first eleven lookups
    // succeed, id is left at R.id.tvLogBookFrom, and the message ends with that view's resource
    // name.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintlayoutCardView;
      ConstraintLayout constraintlayoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutCardView == null) {
        break missingId;
      }

      id = R.id.ivLogBookClock;
      ImageView ivLogBookClock = ViewBindings.findChildViewById(rootView, id);
      if (ivLogBookClock == null) {
        break missingId;
      }

      id = R.id.ivLogBookDot;
      ImageView ivLogBookDot = ViewBindings.findChildViewById(rootView, id);
      if (ivLogBookDot == null) {
        break missingId;
      }

      id = R.id.ivLogBookStart;
      ImageView ivLogBookStart = ViewBindings.findChildViewById(rootView, id);
      if (ivLogBookStart == null) {
        break missingId;
      }

      id = R.id.ivLogBookStop;
      ImageView ivLogBookStop = ViewBindings.findChildViewById(rootView, id);
      if (ivLogBookStop == null) {
        break missingId;
      }

      id = R.id.lineTripLogBook;
      View lineTripLogBook = ViewBindings.findChildViewById(rootView, id);
      if (lineTripLogBook == null) {
        break missingId;
      }

      id = R.id.tvLogBookAddress;
      TextView tvLogBookAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLogBookAddress == null) {
        break missingId;
      }

      id = R.id.tvLogBookAvgSpeedText;
      TextView tvLogBookAvgSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (tvLogBookAvgSpeedText == null) {
        break missingId;
      }

      id = R.id.tvLogBookAvgSpeedValue;
      TextView tvLogBookAvgSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLogBookAvgSpeedValue == null) {
        break missingId;
      }

      id = R.id.tvLogBookDistance;
      TextView tvLogBookDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvLogBookDistance == null) {
        break missingId;
      }

      id = R.id.tvLogBookFrom;
      TextView tvLogBookFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvLogBookFrom == null) {
        break missingId;
      }

      id = R.id.tvLogBookTo;
      TextView tvLogBookTo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogBookTo == null) {
        break missingId;
      }

      id = R.id.tvLogBookTotalTime;
      TextView tvLogBookTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLogBookTotalTime == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. The cast assumes the layout's root
      // element is a ConstraintLayout.
      return new ItemLogBookBinding((ConstraintLayout) rootView, cardView,
          constraintlayoutCardView, ivLogBookClock, ivLogBookDot, ivLogBookStart, ivLogBookStop,
          lineTripLogBook, tvLogBookAddress, tvLogBookAvgSpeedText, tvLogBookAvgSpeedValue,
          tvLogBookDistance, tvLogBookFrom, tvLogBookTo, tvLogBookTotalTime);
    }
    // Reached only by a break. getResourceName renders the integer ID in package:type/entry form,
    // so the message shows the view's XML name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
