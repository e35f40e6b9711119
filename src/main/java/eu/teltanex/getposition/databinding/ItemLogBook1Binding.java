/*
 * Holds typed references to the views of one log book entry layout: a CardView, start, stop and
 * clock icons, three line views and six TextViews. inflate builds R.layout.item_log_book1 and
 * hands its root to bind, which looks up fourteen children by id in field order and casts the root
 * for the remaining field. A missing child stops bind with a NullPointerException naming it.
 * Otherwise the private constructor stores everything in final fields that callers read, and
 * getRoot returns the outer ConstraintLayout.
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

/**
 * Created only through bind; each instance wraps one inflated item tree and points into it.
 */
public final class ItemLogBook1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewLogBook;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutItemLogBook;

  /**
   * Found by id among the root's descendants, so it is a different view from
   * constraintLayoutItemLogBook despite the similar name.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutCardViewLogBook;

  @NonNull
  public final ImageView ivLogBookClock;

  @NonNull
  public final ImageView ivLogBookStart;

  @NonNull
  public final ImageView ivLogBookStop;

  /**
   * The three line views are declared as plain View, so using subclass methods on them needs a
   * cast.
   */
  @NonNull
  public final View lineTripLogBook;

  @NonNull
  public final View lineTripLogBookFrom;

  @NonNull
  public final View lineTripLogBookTo;

  @NonNull
  public final TextView tvLogBookAddressFrom;

  @NonNull
  public final TextView tvLogBookAddressTo;

  @NonNull
  public final TextView tvLogBookDistance;

  @NonNull
  public final TextView tvLogBookFrom;

  @NonNull
  public final TextView tvLogBookTo;

  @NonNull
  public final TextView tvLogBookTotalTime;

  /**
   * Stores views that bind has already checked. It has sixteen parameters in a fixed order, so any
   * change to the field list must be mirrored both here and in the call in bind. Swapping two
   * arguments of the same type there would still compile but would bind the wrong views.
   */
  private ItemLogBook1Binding(@NonNull ConstraintLayout rootView, @NonNull CardView cardViewLogBook,
      @NonNull ConstraintLayout constraintLayoutItemLogBook,
      @NonNull ConstraintLayout constraintlayoutCardViewLogBook, @NonNull ImageView ivLogBookClock,
      @NonNull ImageView ivLogBookStart, @NonNull ImageView ivLogBookStop,
      @NonNull View lineTripLogBook, @NonNull View lineTripLogBookFrom,
      @NonNull View lineTripLogBookTo, @NonNull TextView tvLogBookAddressFrom,
      @NonNull TextView tvLogBookAddressTo, @NonNull TextView tvLogBookDistance,
      @NonNull TextView tvLogBookFrom, @NonNull TextView tvLogBookTo,
      @NonNull TextView tvLogBookTotalTime) {
    this.rootView = rootView;
    this.cardViewLogBook = cardViewLogBook;
    this.constraintLayoutItemLogBook = constraintLayoutItemLogBook;
    this.constraintlayoutCardViewLogBook = constraintlayoutCardViewLogBook;
    this.ivLogBookClock = ivLogBookClock;
    this.ivLogBookStart = ivLogBookStart;
    this.ivLogBookStop = ivLogBookStop;
    this.lineTripLogBook = lineTripLogBook;
    this.lineTripLogBookFrom = lineTripLogBookFrom;
    this.lineTripLogBookTo = lineTripLogBookTo;
    this.tvLogBookAddressFrom = tvLogBookAddressFrom;
    this.tvLogBookAddressTo = tvLogBookAddressTo;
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
   * Uses no parent, so the item root is inflated without container layout parameters and is left
   * detached.
   */
  @NonNull
  public static ItemLogBook1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the returned view is the item's own root even when a
   * parent is given; attachToParent then adds it explicitly, which requires a non-null parent.
   */
  @NonNull
  public static ItemLogBook1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_log_book1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fourteen child ids and stops at the first one missing. For example, with only
   * tvLogBookDistance and tvLogBookTotalTime absent, the exception names tvLogBookDistance,
   * because it is searched earlier. A child of an incompatible class fails with ClassCastException
   * at its assignment.
   */
  @NonNull
  public static ItemLogBook1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardViewLogBook;
      CardView cardViewLogBook = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLogBook == null) {
        break missingId;
      }

      // Taken from rootView by a cast, not a lookup, and it runs only after the card lookup
      // succeeds; a top view that is not a ConstraintLayout throws ClassCastException here, before
      // the remaining lookups run.
      ConstraintLayout constraintLayoutItemLogBook = (ConstraintLayout) rootView;

      id = R.id.constraintlayoutCardViewLogBook;
      ConstraintLayout constraintlayoutCardViewLogBook = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutCardViewLogBook == null) {
        break missingId;
      }

      id = R.id.ivLogBookClock;
      ImageView ivLogBookClock = ViewBindings.findChildViewById(rootView, id);
      if (ivLogBookClock == null) {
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

      // The line views are looked up as plain View, so any view class with these ids passes the
      // check.
      id = R.id.lineTripLogBook;
      View lineTripLogBook = ViewBindings.findChildViewById(rootView, id);
      if (lineTripLogBook == null) {
        break missingId;
      }

      id = R.id.lineTripLogBookFrom;
      View lineTripLogBookFrom = ViewBindings.findChildViewById(rootView, id);
      if (lineTripLogBookFrom == null) {
        break missingId;
      }

      id = R.id.lineTripLogBookTo;
      View lineTripLogBookTo = ViewBindings.findChildViewById(rootView, id);
      if (lineTripLogBookTo == null) {
        break missingId;
      }

      id = R.id.tvLogBookAddressFrom;
      TextView tvLogBookAddressFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvLogBookAddressFrom == null) {
        break missingId;
      }

      id = R.id.tvLogBookAddressTo;
      TextView tvLogBookAddressTo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogBookAddressTo == null) {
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

      // Reached only after all fourteen lookups succeed, so no argument is null; rootView, cast
      // again here, and constraintLayoutItemLogBook are the same object.
      return new ItemLogBook1Binding((ConstraintLayout) rootView, cardViewLogBook,
          constraintLayoutItemLogBook, constraintlayoutCardViewLogBook, ivLogBookClock,
          ivLogBookStart, ivLogBookStop, lineTripLogBook, lineTripLogBookFrom, lineTripLogBookTo,
          tvLogBookAddressFrom, tvLogBookAddressTo, tvLogBookDistance, tvLogBookFrom, tvLogBookTo,
          tvLogBookTotalTime);
    }
    // Runs only on failure and converts the int id held at the break into its resource name for
    // the message; because bind throws, it never returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
