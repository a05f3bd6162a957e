/*
 * Gives typed access to the views of the activity_add_poll layout. An inflate overload inflates
 * the layout and passes the root to bind. bind looks up each required child by id in a fixed order
 * and builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException that names the missing id. getRoot hands back the inflated ConstraintLayout
 * so it can be set as content or added to a parent.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class AddPollBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCF addOption;

  @NonNull
  public final ImageView imageCalendar;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final RelativeLayout savePoll;

  @NonNull
  public final TextViewCF textDate;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so each stored reference is non-null.
   */
  private AddPollBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewCF addOption,
      @NonNull ConstraintLayout container, @NonNull LinearLayout gradient,
      @NonNull ImageView imageCalendar, @NonNull LinearLayout layoutDate,
      @NonNull LinearLayout optionsContainer, @NonNull RelativeLayout savePoll,
      @NonNull TextViewCF textDate, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addOption = addOption;
    this.imageCalendar = imageCalendar;
    this.layoutDate = layoutDate;
    this.optionsContainer = optionsContainer;
    this.savePoll = savePoll;
    this.textDate = textDate;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so the inflater can size the root from parent without adding it;
    // attaching happens below only on request. If attachToParent is true and parent is null,
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup sets id before searching, so after a break id names the view that was absent.
    // For example, with no image_calendar view, the exception names image_calendar, not a later
    // view.
    missingId: {
      id = R.id.add_option;
      TextViewCF addOption = rootView.findViewById(id);
      if (addOption == null) {
        break missingId;
      }

      // The root itself is the container. A root that is not a ConstraintLayout fails here with a
      // ClassCastException instead of the missing-id error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.gradient;
      LinearLayout gradient = rootView.findViewById(id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.image_calendar;
      ImageView imageCalendar = rootView.findViewById(id);
      if (imageCalendar == null) {
        break missingId;
      }

      id = R.id.layout_date;
      LinearLayout layoutDate = rootView.findViewById(id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = rootView.findViewById(id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.save_poll;
      RelativeLayout savePoll = rootView.findViewById(id);
      if (savePoll == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextViewCF textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new AddPollBinding((ConstraintLayout) rootView, addOption, container, gradient,
          imageCalendar, layoutDate, optionsContainer, savePoll, textDate, toolbar);
    }
    // Turns the integer id into its package:type/entry name, so the message shows a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
