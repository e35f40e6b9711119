/*
 * Gives typed access to the views of the tracker detail layout, so screen code can read and fill
 * them without repeated id lookups. A caller either calls inflate, which builds
 * R.layout.fragment_tracker_detail and passes its root to bind, or calls bind directly on a view
 * tree it already has. bind looks up each required child by id in a fixed order and stops with a
 * NullPointerException naming the first absent one. Otherwise it passes every view to the private
 * constructor, whose final fields callers then read, and getRoot returns the outer
 * ConstraintLayout to place on screen.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.teltanex.getposition.R;

/**
 * Instances come only from bind, because the constructor is private; each instance belongs to one
 * inflated view tree, and its fields point into that tree.
 */
public final class FragmentTrackerDetailBinding implements ViewBinding {
  /**
   * The top of the inflated tree, exposed through getRoot; bind casts the same rootView for
   * layoutTrackerDetail, so the two always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so code needing a subclass method on this divider has to cast it.
   */
  @NonNull
  public final View dividerColorTrackerDetails;

  @NonNull
  public final View dividerIconTrackerDetails;

  @NonNull
  public final ImageView imageViewColorTrackerDetails;

  @NonNull
  public final ImageView imageViewIconTrackerDetails;

  /**
   * Filled by casting the root rather than by an id lookup, so it is identical to what getRoot
   * returns and not a separate child.
   */
  @NonNull
  public final ConstraintLayout layoutTrackerDetail;

  /**
   * Each of the seven edit fields and seven input layouts below comes from its own id lookup, and
   * bind fails if any one is absent, so code using them needs no null checks.
   */
  @NonNull
  public final TextInputEditText textInputEditTextBrandTrackerDetail;

  @NonNull
  public final TextInputEditText textInputEditTextFuelTypeTrackerDetail;

  @NonNull
  public final TextInputEditText textInputEditTextImeiTrackerDetail;

  @NonNull
  public final TextInputEditText textInputEditTextLicenceNoTrackerDetail;

  @NonNull
  public final TextInputEditText textInputEditTextModelTrackerDetail;

  @NonNull
  public final TextInputEditText textInputEditTextNameTrackerDetail;

  @NonNull
  public final TextInputEditText textInputEditTextYearTrackerDetail;

  @NonNull
  public final TextInputLayout textInputLayoutBrandTrackerDetail;

  @NonNull
  public final TextInputLayout textInputLayoutFuelTypeTrackerDetail;

  @NonNull
  public final TextInputLayout textInputLayoutImeiTrackerDetail;

  @NonNull
  public final TextInputLayout textInputLayoutLicenceNoTrackerDetail;

  @NonNull
  public final TextInputLayout textInputLayoutModelTrackerDetail;

  @NonNull
  public final TextInputLayout textInputLayoutNameTrackerDetail;

  @NonNull
  public final TextInputLayout textInputLayoutYearTrackerDetail;

  @NonNull
  public final TextView textViewColorTrackerDetails;

  @NonNull
  public final TextView textViewIconTrackerDetails;

  /**
   * Found by id among the root's descendants, so it is a different view from layoutTrackerDetail
   * even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout trackerDetailConstraintLayout;

  /**
   * Required like every other looked-up field: a layout without this ScrollView makes bind throw
   * rather than leave the field null.
   */
  @NonNull
  public final ScrollView trackerDetailScrollView;

  /**
   * Stores views that bind has already checked and does no lookups of its own; every argument must
   * be non-null, which bind guarantees before calling it. The parameters are in a fixed order, so
   * a change to the field list must be mirrored both here and in the call in bind.
   */
  private FragmentTrackerDetailBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull View dividerColorTrackerDetails,
                                       @NonNull View dividerIconTrackerDetails,
                                       @NonNull ImageView imageViewColorTrackerDetails,
                                       @NonNull ImageView imageViewIconTrackerDetails,
                                       @NonNull ConstraintLayout layoutTrackerDetail,
                                       @NonNull TextInputEditText textInputEditTextBrandTrackerDetail,
                                       @NonNull TextInputEditText textInputEditTextFuelTypeTrackerDetail,
                                       @NonNull TextInputEditText textInputEditTextImeiTrackerDetail,
                                       @NonNull TextInputEditText textInputEditTextLicenceNoTrackerDetail,
                                       @NonNull TextInputEditText textInputEditTextModelTrackerDetail,
                                       @NonNull TextInputEditText textInputEditTextNameTrackerDetail,
                                       @NonNull TextInputEditText textInputEditTextYearTrackerDetail,
                                       @NonNull TextInputLayout textInputLayoutBrandTrackerDetail,
                                       @NonNull TextInputLayout textInputLayoutFuelTypeTrackerDetail,
                                       @NonNull TextInputLayout textInputLayoutImeiTrackerDetail,
                                       @NonNull TextInputLayout textInputLayoutLicenceNoTrackerDetail,
                                       @NonNull TextInputLayout textInputLayoutModelTrackerDetail,
                                       @NonNull TextInputLayout textInputLayoutNameTrackerDetail,
                                       @NonNull TextInputLayout textInputLayoutYearTrackerDetail,
                                       @NonNull TextView textViewColorTrackerDetails,
                                       @NonNull TextView textViewIconTrackerDetails,
                                       @NonNull ConstraintLayout trackerDetailConstraintLayout,
                                       @NonNull ScrollView trackerDetailScrollView) {
    this.rootView = rootView;
    this.dividerColorTrackerDetails = dividerColorTrackerDetails;
    this.dividerIconTrackerDetails = dividerIconTrackerDetails;
    this.imageViewColorTrackerDetails = imageViewColorTrackerDetails;
    this.imageViewIconTrackerDetails = imageViewIconTrackerDetails;
    this.layoutTrackerDetail = layoutTrackerDetail;
    this.textInputEditTextBrandTrackerDetail = textInputEditTextBrandTrackerDetail;
    this.textInputEditTextFuelTypeTrackerDetail = textInputEditTextFuelTypeTrackerDetail;
    this.textInputEditTextImeiTrackerDetail = textInputEditTextImeiTrackerDetail;
    this.textInputEditTextLicenceNoTrackerDetail = textInputEditTextLicenceNoTrackerDetail;
    this.textInputEditTextModelTrackerDetail = textInputEditTextModelTrackerDetail;
    this.textInputEditTextNameTrackerDetail = textInputEditTextNameTrackerDetail;
    this.textInputEditTextYearTrackerDetail = textInputEditTextYearTrackerDetail;
    this.textInputLayoutBrandTrackerDetail = textInputLayoutBrandTrackerDetail;
    this.textInputLayoutFuelTypeTrackerDetail = textInputLayoutFuelTypeTrackerDetail;
    this.textInputLayoutImeiTrackerDetail = textInputLayoutImeiTrackerDetail;
    this.textInputLayoutLicenceNoTrackerDetail = textInputLayoutLicenceNoTrackerDetail;
    this.textInputLayoutModelTrackerDetail = textInputLayoutModelTrackerDetail;
    this.textInputLayoutNameTrackerDetail = textInputLayoutNameTrackerDetail;
    this.textInputLayoutYearTrackerDetail = textInputLayoutYearTrackerDetail;
    this.textViewColorTrackerDetails = textViewColorTrackerDetails;
    this.textViewIconTrackerDetails = textViewIconTrackerDetails;
    this.trackerDetailConstraintLayout = trackerDetailConstraintLayout;
    this.trackerDetailScrollView = trackerDetailScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container, and the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static FragmentTrackerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the layout and binds it in one step. A given parent is used during inflation for layout
   * parameters, and attachment is a separate step, so bind always receives the layout's own root
   * and not the parent.
   */
  @NonNull
  public static FragmentTrackerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the new layout's root; with true, LayoutInflater would
    // return parent, and bind would then search for ids and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_tracker_detail, parent, false);
    // attachToParent set to true needs a non-null parent, because the new root is then added with
    // parent.addView; the one-argument overload never takes this branch, since it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks an existing tree against this layout: rootView must be a ConstraintLayout holding all
   * 22 required child ids. A missing child raises NullPointerException, while a root or child of
   * an incompatible class raises ClassCastException at its cast or assignment.
   */
  @NonNull
  public static FragmentTrackerDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Only a pass in which every lookup succeeds reaches the return inside this block, so reaching
    // the code after it always means a failure. For example, if both the brand edit field and the
    // scroll view were absent, id would hold R.id.textInputEditTextBrandTrackerDetail, because
    // lookups stop at the first miss.
    missingId: {
      // Each step stores id before searching, so the value is already right if the following null
      // check breaks out.
      id = R.id.dividerColorTrackerDetails;
      View dividerColorTrackerDetails = ViewBindings.findChildViewById(rootView, id);
      if (dividerColorTrackerDetails == null) {
        break missingId;
      }

      id = R.id.dividerIconTrackerDetails;
      View dividerIconTrackerDetails = ViewBindings.findChildViewById(rootView, id);
      if (dividerIconTrackerDetails == null) {
        break missingId;
      }

      id = R.id.imageViewColorTrackerDetails;
      ImageView imageViewColorTrackerDetails = ViewBindings.findChildViewById(rootView, id);
      if (imageViewColorTrackerDetails == null) {
        break missingId;
      }

      id = R.id.imageViewIconTrackerDetails;
      ImageView imageViewIconTrackerDetails = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconTrackerDetails == null) {
        break missingId;
      }

      // Taken by casting rootView instead of searching for it, since it is the layout's top view;
      // the cast runs only after the four earlier lookups succeed.
      ConstraintLayout layoutTrackerDetail = (ConstraintLayout) rootView;

      id = R.id.textInputEditTextBrandTrackerDetail;
      TextInputEditText textInputEditTextBrandTrackerDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextBrandTrackerDetail == null) {
        break missingId;
      }

      id = R.id.textInputEditTextFuelTypeTrackerDetail;
      TextInputEditText textInputEditTextFuelTypeTrackerDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextFuelTypeTrackerDetail == null) {
        break missingId;
      }

      id = R.id.textInputEditTextImeiTrackerDetail;
      TextInputEditText textInputEditTextImeiTrackerDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextImeiTrackerDetail == null) {
        break missingId;
      }

      id = R.id.textInputEditTextLicenceNoTrackerDetail;
      TextInputEditText textInputEditTextLicenceNoTrackerDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextLicenceNoTrackerDetail == null) {
        break missingId;
      }

      id = R.id.textInputEditTextModelTrackerDetail;
      TextInputEditText textInputEditTextModelTrackerDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextModelTrackerDetail == null) {
        break missingId;
      }

      id = R.id.textInputEditTextNameTrackerDetail;
      TextInputEditText textInputEditTextNameTrackerDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextNameTrackerDetail == null) {
        break missingId;
      }

      id = R.id.textInputEditTextYearTrackerDetail;
      TextInputEditText textInputEditTextYearTrackerDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextYearTrackerDetail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutBrandTrackerDetail;
      TextInputLayout textInputLayoutBrandTrackerDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBrandTrackerDetail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutFuelTypeTrackerDetail;
      TextInputLayout textInputLayoutFuelTypeTrackerDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutFuelTypeTrackerDetail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutImeiTrackerDetail;
      TextInputLayout textInputLayoutImeiTrackerDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutImeiTrackerDetail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutLicenceNoTrackerDetail;
      TextInputLayout textInputLayoutLicenceNoTrackerDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLicenceNoTrackerDetail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutModelTrackerDetail;
      TextInputLayout textInputLayoutModelTrackerDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutModelTrackerDetail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNameTrackerDetail;
      TextInputLayout textInputLayoutNameTrackerDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNameTrackerDetail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutYearTrackerDetail;
      TextInputLayout textInputLayoutYearTrackerDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutYearTrackerDetail == null) {
        break missingId;
      }

      id = R.id.textViewColorTrackerDetails;
      TextView textViewColorTrackerDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewColorTrackerDetails == null) {
        break missingId;
      }

      id = R.id.textViewIconTrackerDetails;
      TextView textViewIconTrackerDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewIconTrackerDetails == null) {
        break missingId;
      }

      id = R.id.trackerDetailConstraintLayout;
      ConstraintLayout trackerDetailConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackerDetailConstraintLayout == null) {
        break missingId;
      }

      id = R.id.trackerDetailScrollView;
      ScrollView trackerDetailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (trackerDetailScrollView == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed, so every argument is non-null; rootView is cast
      // again here for the first parameter and is the same object as layoutTrackerDetail.
      return new FragmentTrackerDetailBinding((ConstraintLayout) rootView,
          dividerColorTrackerDetails, dividerIconTrackerDetails, imageViewColorTrackerDetails,
          imageViewIconTrackerDetails, layoutTrackerDetail, textInputEditTextBrandTrackerDetail,
          textInputEditTextFuelTypeTrackerDetail, textInputEditTextImeiTrackerDetail,
          textInputEditTextLicenceNoTrackerDetail, textInputEditTextModelTrackerDetail,
          textInputEditTextNameTrackerDetail, textInputEditTextYearTrackerDetail,
          textInputLayoutBrandTrackerDetail, textInputLayoutFuelTypeTrackerDetail,
          textInputLayoutImeiTrackerDetail, textInputLayoutLicenceNoTrackerDetail,
          textInputLayoutModelTrackerDetail, textInputLayoutNameTrackerDetail,
          textInputLayoutYearTrackerDetail, textViewColorTrackerDetails, textViewIconTrackerDetails,
          trackerDetailConstraintLayout, trackerDetailScrollView);
    }
    // Runs only on failure: it turns the int id left by the break into its full resource name, so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns an instance with a null field, so the @NonNull
    // declarations hold for every binding that exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
