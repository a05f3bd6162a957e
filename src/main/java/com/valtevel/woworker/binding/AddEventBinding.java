/*
 * Gives typed, non-null references to the views of the activity_add_event layout, so callers can
 * reach them without repeated lookups. An instance comes either from inflate, which builds the
 * layout and then delegates to bind, or from bind called on a tree already inflated from that
 * layout. bind checks each required id in a fixed order and throws on the first one absent, so an
 * instance exists only when every checked view was found. All fields are final and set once by the
 * private constructor.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.story.AddPhotoView;

public final class AddEventBinding {
  /**
   * Root of the bound tree: the same view that was handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCF addEventType;

  @NonNull
  public final TextViewCF addLocation;

  @NonNull
  public final AddPhotoView addPhotoView;

  @NonNull
  public final LinearLayout buttonEventType;

  @NonNull
  public final LinearLayout buttonFromDate;

  @NonNull
  public final LinearLayout buttonLocation;

  @NonNull
  public final LinearLayout buttonToDate;

  @NonNull
  public final MultiAutoCompleteTextViewCF editTextMessage;

  @NonNull
  public final EditText editTextTitle;

  @NonNull
  public final TextViewCF fromDate;

  @NonNull
  public final SwitchCF guestInvite;

  @NonNull
  public final SwitchCF informativeEvent;

  @NonNull
  public final TextViewCF nextButton;

  @NonNull
  public final RelativeLayout selectGuests;

  @NonNull
  public final TextViewCF toDate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchCF visibleGuest;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already checked for null.
   */
  private AddEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewCF addEventType,
      @NonNull TextViewCF addLocation, @NonNull AddPhotoView addPhotoView,
      @NonNull LinearLayout buttonEventType, @NonNull LinearLayout buttonFromDate,
      @NonNull LinearLayout buttonLocation, @NonNull LinearLayout buttonToDate,
      @NonNull ConstraintLayout container,
      @NonNull MultiAutoCompleteTextViewCF editTextMessage, @NonNull EditText editTextTitle,
      @NonNull TextViewCF fromDate, @NonNull LinearLayout gradient,
      @NonNull SwitchCF guestInvite, @NonNull SwitchCF informativeEvent,
      @NonNull TextViewCF nextButton, @NonNull RelativeLayout selectGuests,
      @NonNull TextViewCF textView2, @NonNull TextViewCF textViewTitle, @NonNull TextViewCF toDate,
      @NonNull Toolbar toolbar, @NonNull SwitchCF visibleGuest) {
    this.rootView = rootView;
    this.addEventType = addEventType;
    this.addLocation = addLocation;
    this.addPhotoView = addPhotoView;
    this.buttonEventType = buttonEventType;
    this.buttonFromDate = buttonFromDate;
    this.buttonLocation = buttonLocation;
    this.buttonToDate = buttonToDate;
    this.editTextMessage = editTextMessage;
    this.editTextTitle = editTextTitle;
    this.fromDate = fromDate;
    this.guestInvite = guestInvite;
    this.informativeEvent = informativeEvent;
    this.nextButton = nextButton;
    this.selectGuests = selectGuests;
    this.toDate = toDate;
    this.toolbar = toolbar;
    this.visibleGuest = visibleGuest;
  }

  /**
   * Returns the view bind received; after inflate this is the freshly inflated layout root, not
   * the parent it may have been added to.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the inflater has no parent to build layout params
   * for the root, and the caller must place the returned root in a hierarchy itself.
   */
  @NonNull
  public static AddEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then, if attachToParent is true, adds the root to
   * parent itself, so the binding's root is the layout root rather than parent. Passing
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static AddEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inside the labelled block each lookup is followed by a null check that breaks out, leaving id
   * set to the view that was not found; falling off the block is possible only through such a
   * break.
   */
  @NonNull
  public static AddEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_event_type;
      TextViewCF addEventType = rootView.findViewById(id);
      if (addEventType == null) {
        break missingId;
      }

      id = R.id.add_location;
      TextViewCF addLocation = rootView.findViewById(id);
      if (addLocation == null) {
        break missingId;
      }

      id = R.id.addPhotoView;
      AddPhotoView addPhotoView = rootView.findViewById(id);
      if (addPhotoView == null) {
        break missingId;
      }

      id = R.id.button_event_type;
      LinearLayout buttonEventType = rootView.findViewById(id);
      if (buttonEventType == null) {
        break missingId;
      }

      id = R.id.button_from_date;
      LinearLayout buttonFromDate = rootView.findViewById(id);
      if (buttonFromDate == null) {
        break missingId;
      }

      id = R.id.button_location;
      LinearLayout buttonLocation = rootView.findViewById(id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.button_to_date;
      LinearLayout buttonToDate = rootView.findViewById(id);
      if (buttonToDate == null) {
        break missingId;
      }

      // The root itself serves as container, so no lookup or null check is needed; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.edit_text_message;
      MultiAutoCompleteTextViewCF editTextMessage = rootView.findViewById(id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.edit_text_title;
      EditText editTextTitle = rootView.findViewById(id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.from_date;
      TextViewCF fromDate = rootView.findViewById(id);
      if (fromDate == null) {
        break missingId;
      }

      // gradient, textView2 and textViewTitle have no public field, yet each is still required, so
      // a layout lacking any one of them makes bind throw.
      id = R.id.gradient;
      LinearLayout gradient = rootView.findViewById(id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.guest_invite;
      SwitchCF guestInvite = rootView.findViewById(id);
      if (guestInvite == null) {
        break missingId;
      }

      id = R.id.informative_event;
      SwitchCF informativeEvent = rootView.findViewById(id);
      if (informativeEvent == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextViewCF nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.select_guests;
      RelativeLayout selectGuests = rootView.findViewById(id);
      if (selectGuests == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextViewCF textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextViewCF textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.to_date;
      TextViewCF toDate = rootView.findViewById(id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visible_guest;
      SwitchCF visibleGuest = rootView.findViewById(id);
      if (visibleGuest == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here for the rootView
      // argument.
      return new AddEventBinding((ConstraintLayout) rootView, addEventType, addLocation,
          addPhotoView, buttonEventType, buttonFromDate, buttonLocation, buttonToDate, container,
          editTextMessage, editTextTitle, fromDate, gradient, guestInvite, informativeEvent,
          nextButton, selectGuests, textView2, textViewTitle, toDate, toolbar, visibleGuest);
    }
    // Converts the id of the first missing view into its resource name, so a layout without
    // add_location yields a message ending in id/add_location. Because the checks run in a fixed
    // order, only the first absent view is reported even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
