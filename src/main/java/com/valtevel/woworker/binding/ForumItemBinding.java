/*
 * Wraps the views of an inflated forum item layout in one holder, so callers read each child
 * through a final field instead of repeated lookups. The static bind method looks up each required
 * child by ID in a fixed order, stops at the first one absent and throws an exception naming it.
 * When all are found it hands them to the private constructor. The layout root itself must be a
 * LinearLayout, since it is cast rather than looked up and is exposed under two fields.
 */
package com.valtevel.woworker.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, which builds one only after every lookup has returned non-null,
 * so no field is ever null.
 */
public final class ForumItemBinding {
  public final TextViewCF answer;

  public final TextViewCF body;

  public final TextViewCF date;

  public final TextViewCF editDate;

  public final RelativeLayout imagesLayout;

  public final LinearLayout itemHeader;

  public final LinearLayout rootLayout;

  /** Same view as rootLayout, under the name TicketLevelViewHolder uses. */
  public final LinearLayout commentLayout;

  public final ImageView optionsComment;

  public final ImageView statusImage;

  public final ImageView userAvailability;

  public final CircleImageView userImage;

  public final TextViewCF userName;

  /**
   * Called only from bind, after every child view has been found.
   */
  private ForumItemBinding(LinearLayout rootView, TextViewCF answer,
      TextViewCF body, TextViewCF date, TextViewCF editDate,
      RelativeLayout imagesLayout, LinearLayout itemHeader,
      LinearLayout rootLayout, ImageView optionsComment,
      ImageView statusImage, ImageView userAvailability,
      LinearLayout userDataLayout, CircleImageView userImage,
      TextViewCF userName) {
    this.answer = answer;
    this.body = body;
    this.date = date;
    this.editDate = editDate;
    this.imagesLayout = imagesLayout;
    this.itemHeader = itemHeader;
    this.rootLayout = rootLayout;
    this.commentLayout = rootLayout;
    this.optionsComment = optionsComment;
    this.statusImage = statusImage;
    this.userAvailability = userAvailability;
    this.userImage = userImage;
    this.userName = userName;
  }

  /**
   * Searches the whole subtree under rootView for each ID, so a matching view nested at any depth
   * counts. For example, if both editDate and userName are absent, the message names editDate,
   * because it is checked earlier.
   */
  public static ForumItemBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the return to the throw below, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.answer;
      TextViewCF answer = rootView.findViewById(id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.body;
      TextViewCF body = rootView.findViewById(id);
      if (body == null) {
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

      id = R.id.imagesLayout;
      RelativeLayout imagesLayout = rootView.findViewById(id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.item_header;
      LinearLayout itemHeader = rootView.findViewById(id);
      if (itemHeader == null) {
        break missingId;
      }

      // A root of another view type throws ClassCastException here, but only after the six lookups
      // above have succeeded; a missing ID among them is reported first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.options_comment;
      ImageView optionsComment = rootView.findViewById(id);
      if (optionsComment == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.user_availability;
      ImageView userAvailability = rootView.findViewById(id);
      if (userAvailability == null) {
        break missingId;
      }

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

      return new ForumItemBinding((LinearLayout) rootView, answer, body, date, editDate,
          imagesLayout, itemHeader, rootLayout, optionsComment, statusImage, userAvailability,
          userDataLayout, userImage, userName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
