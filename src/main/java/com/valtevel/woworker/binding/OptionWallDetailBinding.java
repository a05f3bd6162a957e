/*
 * Binds the option_wall_detail layout into a holder of typed references for a post: author image,
 * name and availability, title, body and dates, status views, a GroupStory, an ActionsView, and
 * several containers. inflate creates the tree and calls bind. bind performs eighteen id lookups
 * in a fixed order and also takes the root itself as rootLayout. The holder is built only when
 * every lookup succeeds, so any layout change must keep all those ids. Otherwise bind throws with
 * the first id it fails to find.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.story.actions.ActionsView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OptionWallDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionsView actionsView;

  @NonNull
  public final TextViewCF body;

  @NonNull
  public final TextView confirmRead;

  @NonNull
  public final LinearLayout containerAdditionalInfo;

  @NonNull
  public final LinearLayout containerBelowBody;

  @NonNull
  public final TextViewCF date;

  @NonNull
  public final TextViewCF editDate;

  @NonNull
  public final LinearLayout eventDateLocation;

  @NonNull
  public final GroupStory groupStory;

  @NonNull
  public final RelativeLayout imagesLayout;

  /**
   * This field refers to the same object as rootView, because bind passes the root into both
   * slots.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout reactionsLayout;

  @NonNull
  public final TextViewCF statusEvent;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextViewCF title;

  @NonNull
  public final ImageView userAvailability;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextViewCF userName;

  /**
   * Receives the root twice, as rootView and rootLayout, and accepts userDataLayout without
   * storing it.
   */
  private OptionWallDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ActionsView actionsView, @NonNull TextViewCF body, @NonNull TextView confirmRead,
      @NonNull LinearLayout containerAdditionalInfo, @NonNull LinearLayout containerBelowBody,
      @NonNull TextViewCF date, @NonNull TextViewCF editDate,
      @NonNull LinearLayout eventDateLocation, @NonNull GroupStory groupStory,
      @NonNull RelativeLayout imagesLayout, @NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout reactionsLayout, @NonNull TextViewCF statusEvent,
      @NonNull ImageView statusImage, @NonNull TextViewCF title,
      @NonNull ImageView userAvailability, @NonNull LinearLayout userDataLayout,
      @NonNull CircleImageView userImage, @NonNull TextViewCF userName) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.body = body;
    this.confirmRead = confirmRead;
    this.containerAdditionalInfo = containerAdditionalInfo;
    this.containerBelowBody = containerBelowBody;
    this.date = date;
    this.editDate = editDate;
    this.eventDateLocation = eventDateLocation;
    this.groupStory = groupStory;
    this.imagesLayout = imagesLayout;
    this.rootLayout = rootLayout;
    this.reactionsLayout = reactionsLayout;
    this.statusEvent = statusEvent;
    this.statusImage = statusImage;
    this.title = title;
    this.userAvailability = userAvailability;
    this.userImage = userImage;
    this.userName = userName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionWallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only influences the root's layout params. The root is attached through addView
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.option_wall_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionWallDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first missing id ends the block. For example, if group_story is absent, no later view
    // such as userName is looked up, and the message names group_story.
    missingId: {
      id = R.id.actions_view;
      ActionsView actionsView = rootView.findViewById(id);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.body;
      TextViewCF body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.confirm_read;
      TextView confirmRead = rootView.findViewById(id);
      if (confirmRead == null) {
        break missingId;
      }

      id = R.id.container_additional_info;
      LinearLayout containerAdditionalInfo = rootView.findViewById(id);
      if (containerAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.container_below_body;
      LinearLayout containerBelowBody = rootView.findViewById(id);
      if (containerBelowBody == null) {
        break missingId;
      }

      id = R.id.date;
      TextViewCF date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.editDate;
      TextViewCF editDate = rootView.findViewById(id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.event_date_location;
      LinearLayout eventDateLocation = rootView.findViewById(id);
      if (eventDateLocation == null) {
        break missingId;
      }

      id = R.id.group_story;
      GroupStory groupStory = rootView.findViewById(id);
      if (groupStory == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      RelativeLayout imagesLayout = rootView.findViewById(id);
      if (imagesLayout == null) {
        break missingId;
      }

      // The root is taken as it is, not searched for by id. This cast runs after the first ten
      // lookups, so a root that is not a LinearLayout throws ClassCastException only if
      // actions_view through imagesLayout were all found. A missing earlier view is reported
      // first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.reactionsLayout;
      RelativeLayout reactionsLayout = rootView.findViewById(id);
      if (reactionsLayout == null) {
        break missingId;
      }

      id = R.id.status_event;
      TextViewCF statusEvent = rootView.findViewById(id);
      if (statusEvent == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_availability;
      ImageView userAvailability = rootView.findViewById(id);
      if (userAvailability == null) {
        break missingId;
      }

      // userDataLayout must exist for bind to succeed, even though the binding keeps no field for
      // it. Removing that id from the layout makes every bind throw.
      id = R.id.userDataLayout;
      LinearLayout userDataLayout = rootView.findViewById(id);
      if (userDataLayout == null) {
        break missingId;
      }

      id = R.id.userImage;
      CircleImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextViewCF userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters, so getRoot and the
      // rootLayout field return the same view.
      return new OptionWallDetailBinding(rootLayout, actionsView, body, confirmRead,
          containerAdditionalInfo, containerBelowBody, date, editDate, eventDateLocation,
          groupStory, imagesLayout, rootLayout, reactionsLayout, statusEvent, statusImage, title,
          userAvailability, userDataLayout, userImage, userName);
    }
    // id still holds the identifier whose lookup failed. Its resource name becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
