/*
 * Builds a holder of typed references for the fragment_notification_settings_details layout: a
 * progress bar, two seek bars, four text input edit texts, four text input layouts, five text
 * views and one plain view. inflate creates the view tree and passes its root to bind. bind checks
 * the seventeen child IDs one by one in declaration order and only then calls the private
 * constructor. The first ID it cannot find stops the process with a NullPointerException naming
 * that ID, so a binding either holds every view or is never created. Callers get the root through
 * getRoot and the children through public final fields that never change afterwards.
 */
package eu.teltanex.getposition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.teltanex.getposition.R;

@SuppressWarnings("ALL")
public final class FragmentNotificationSettingsDetailsBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every child field here, this is assigned once in the constructor from a value bind has
   * already checked for null, and the binding offers no way to replace it.
   */
  @NonNull
  public final ProgressBar progressBarNotificationSettingsDetail;

  /**
   * The two seek bars are found by separate IDs. bind does not relate them to each other or to the
   * similarly numbered text views, so each must exist in the layout on its own.
   */
  @NonNull
  public final SeekBar seekBarValue1NotificationSettingsDetail;

  @NonNull
  public final SeekBar seekBarValue2NotificationSettingsDetail;

  /**
   * The four edit texts and the four text input layouts below are held as separate references,
   * each with its own ID. A layout that has an edit text but lacks the layout of the same name, or
   * the reverse, still fails in bind.
   */
  @NonNull
  public final TextInputEditText textInputEditTextGeoNotificationSettingsDetail;

  @NonNull
  public final TextInputEditText textInputEditTextNameNotificationSettingsDetail;

  @NonNull
  public final TextInputEditText textInputEditTextTrackersNotificationSettingsDetail;

  @NonNull
  public final TextInputEditText textInputEditTextTypeNotificationSettingsDetail;

  @NonNull
  public final TextInputLayout textInputLayoutGeoNotificationSettingsDetail;

  @NonNull
  public final TextInputLayout textInputLayoutNameNotificationSettingsDetail;

  @NonNull
  public final TextInputLayout textInputLayoutTrackersNotificationSettingsDetail;

  @NonNull
  public final TextInputLayout textInputLayoutTypeNotificationSettingsDetail;

  /**
   * Five text views, each checked separately; bind only confirms that they exist and are
   * TextViews, and leaves their text exactly as the layout inflated it.
   */
  @NonNull
  public final TextView textViewDescriptionNotificationSettingsDetail;

  @NonNull
  public final TextView textViewTitle1NotificationSettingsDetail;

  @NonNull
  public final TextView textViewTitle2NotificationSettingsDetail;

  @NonNull
  public final TextView textViewValue1NotificationSettingsDetail;

  @NonNull
  public final TextView textViewValue2NotificationSettingsDetail;

  /**
   * Declared as a plain View, so bind accepts whatever view class carries this ID, while the other
   * fields also require their specific class.
   */
  @NonNull
  public final View viewBackgroundNotificationSettingsDetail;

  /**
   * Called only from bind, after all seventeen lookups succeeded; it stores the arguments as given
   * and performs no checks of its own.
   */
  private FragmentNotificationSettingsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarNotificationSettingsDetail,
      @NonNull SeekBar seekBarValue1NotificationSettingsDetail,
      @NonNull SeekBar seekBarValue2NotificationSettingsDetail,
      @NonNull TextInputEditText textInputEditTextGeoNotificationSettingsDetail,
      @NonNull TextInputEditText textInputEditTextNameNotificationSettingsDetail,
      @NonNull TextInputEditText textInputEditTextTrackersNotificationSettingsDetail,
      @NonNull TextInputEditText textInputEditTextTypeNotificationSettingsDetail,
      @NonNull TextInputLayout textInputLayoutGeoNotificationSettingsDetail,
      @NonNull TextInputLayout textInputLayoutNameNotificationSettingsDetail,
      @NonNull TextInputLayout textInputLayoutTrackersNotificationSettingsDetail,
      @NonNull TextInputLayout textInputLayoutTypeNotificationSettingsDetail,
      @NonNull TextView textViewDescriptionNotificationSettingsDetail,
      @NonNull TextView textViewTitle1NotificationSettingsDetail,
      @NonNull TextView textViewTitle2NotificationSettingsDetail,
      @NonNull TextView textViewValue1NotificationSettingsDetail,
      @NonNull TextView textViewValue2NotificationSettingsDetail,
      @NonNull View viewBackgroundNotificationSettingsDetail) {
    this.rootView = rootView;
    this.progressBarNotificationSettingsDetail = progressBarNotificationSettingsDetail;
    this.seekBarValue1NotificationSettingsDetail = seekBarValue1NotificationSettingsDetail;
    this.seekBarValue2NotificationSettingsDetail = seekBarValue2NotificationSettingsDetail;
    this.textInputEditTextGeoNotificationSettingsDetail = textInputEditTextGeoNotificationSettingsDetail;
    this.textInputEditTextNameNotificationSettingsDetail = textInputEditTextNameNotificationSettingsDetail;
    this.textInputEditTextTrackersNotificationSettingsDetail = textInputEditTextTrackersNotificationSettingsDetail;
    this.textInputEditTextTypeNotificationSettingsDetail = textInputEditTextTypeNotificationSettingsDetail;
    this.textInputLayoutGeoNotificationSettingsDetail = textInputLayoutGeoNotificationSettingsDetail;
    this.textInputLayoutNameNotificationSettingsDetail = textInputLayoutNameNotificationSettingsDetail;
    this.textInputLayoutTrackersNotificationSettingsDetail = textInputLayoutTrackersNotificationSettingsDetail;
    this.textInputLayoutTypeNotificationSettingsDetail = textInputLayoutTypeNotificationSettingsDetail;
    this.textViewDescriptionNotificationSettingsDetail = textViewDescriptionNotificationSettingsDetail;
    this.textViewTitle1NotificationSettingsDetail = textViewTitle1NotificationSettingsDetail;
    this.textViewTitle2NotificationSettingsDetail = textViewTitle2NotificationSettingsDetail;
    this.textViewValue1NotificationSettingsDetail = textViewValue1NotificationSettingsDetail;
    this.textViewValue2NotificationSettingsDetail = textViewValue2NotificationSettingsDetail;
    this.viewBackgroundNotificationSettingsDetail = viewBackgroundNotificationSettingsDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout parameters for the root from one, and the
    // root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent serves only to produce layout
    // parameters; the next step decides on attaching.
    View root = inflater.inflate(R.layout.fragment_notification_settings_details, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView fails with a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same lookups as a view handed to bind directly, so
    // a layout that lacks an ID fails in both paths.
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return, and lands on the
    // throw after it. Because id lives outside the block, it still names the lookup that broke,
    // and no later lookup is attempted.
    missingId: {
      id = R.id.progressBarNotificationSettingsDetail;
      // findChildViewById searches the views below rootView and returns null when no view has this
      // ID. If a view with the ID exists but is not a ProgressBar, the implicit cast on this
      // assignment throws ClassCastException instead.
      ProgressBar progressBarNotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNotificationSettingsDetail == null) {
        break missingId;
      }

      id = R.id.seekBarValue1NotificationSettingsDetail;
      SeekBar seekBarValue1NotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (seekBarValue1NotificationSettingsDetail == null) {
        break missingId;
      }

      id = R.id.seekBarValue2NotificationSettingsDetail;
      SeekBar seekBarValue2NotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (seekBarValue2NotificationSettingsDetail == null) {
        break missingId;
      }

      id = R.id.textInputEditTextGeoNotificationSettingsDetail;
      TextInputEditText textInputEditTextGeoNotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextGeoNotificationSettingsDetail == null) {
        break missingId;
      }

      id = R.id.textInputEditTextNameNotificationSettingsDetail;
      TextInputEditText textInputEditTextNameNotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextNameNotificationSettingsDetail == null) {
        break missingId;
      }

      id = R.id.textInputEditTextTrackersNotificationSettingsDetail;
      TextInputEditText textInputEditTextTrackersNotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextTrackersNotificationSettingsDetail == null) {
        break missingId;
      }

      id = R.id.textInputEditTextTypeNotificationSettingsDetail;
      TextInputEditText textInputEditTextTypeNotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextTypeNotificationSettingsDetail == null) {
        break missingId;
      }

      // Worked case: if all four edit texts were found but
      // textInputLayoutGeoNotificationSettingsDetail is missing, the break happens here with id
      // set to its R.id value, and the exception message names this ID alone.
      id = R.id.textInputLayoutGeoNotificationSettingsDetail;
      TextInputLayout textInputLayoutGeoNotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutGeoNotificationSettingsDetail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNameNotificationSettingsDetail;
      TextInputLayout textInputLayoutNameNotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNameNotificationSettingsDetail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTrackersNotificationSettingsDetail;
      TextInputLayout textInputLayoutTrackersNotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTrackersNotificationSettingsDetail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTypeNotificationSettingsDetail;
      TextInputLayout textInputLayoutTypeNotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTypeNotificationSettingsDetail == null) {
        break missingId;
      }

      id = R.id.textViewDescriptionNotificationSettingsDetail;
      TextView textViewDescriptionNotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescriptionNotificationSettingsDetail == null) {
        break missingId;
      }

      id = R.id.textViewTitle1NotificationSettingsDetail;
      TextView textViewTitle1NotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle1NotificationSettingsDetail == null) {
        break missingId;
      }

      id = R.id.textViewTitle2NotificationSettingsDetail;
      TextView textViewTitle2NotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle2NotificationSettingsDetail == null) {
        break missingId;
      }

      id = R.id.textViewValue1NotificationSettingsDetail;
      TextView textViewValue1NotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue1NotificationSettingsDetail == null) {
        break missingId;
      }

      id = R.id.textViewValue2NotificationSettingsDetail;
      TextView textViewValue2NotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue2NotificationSettingsDetail == null) {
        break missingId;
      }

      // This last lookup cannot fail on type, since any view class is assignable to View; only a
      // missing ID stops it.
      id = R.id.viewBackgroundNotificationSettingsDetail;
      View viewBackgroundNotificationSettingsDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundNotificationSettingsDetail == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast requires the root element to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentNotificationSettingsDetailsBinding((ConstraintLayout) rootView,
          progressBarNotificationSettingsDetail, seekBarValue1NotificationSettingsDetail,
          seekBarValue2NotificationSettingsDetail, textInputEditTextGeoNotificationSettingsDetail,
          textInputEditTextNameNotificationSettingsDetail,
          textInputEditTextTrackersNotificationSettingsDetail,
          textInputEditTextTypeNotificationSettingsDetail,
          textInputLayoutGeoNotificationSettingsDetail,
          textInputLayoutNameNotificationSettingsDetail,
          textInputLayoutTrackersNotificationSettingsDetail,
          textInputLayoutTypeNotificationSettingsDetail, textViewDescriptionNotificationSettingsDetail,
          textViewTitle1NotificationSettingsDetail, textViewTitle2NotificationSettingsDetail,
          textViewValue1NotificationSettingsDetail, textViewValue2NotificationSettingsDetail,
          viewBackgroundNotificationSettingsDetail);
    }
    // Turns id into a name such as
    // "eu.teltanex.getposition:id/seekBarValue2NotificationSettingsDetail" for the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
