/*
 * Gives typed access to the views of the add_story layout. inflate inflates it and hands the root
 * to bind. bind finds seventeen children by id, in a fixed order, before it builds the binding.
 * The first absent one aborts binding with a NullPointerException that names its id. Most views
 * are exposed twice, once under the layout-derived field and once under a second name. Both fields
 * are set in the constructor to the same object, so either name reaches one view.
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

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.share.ShareView;
import com.valtevel.woworker.customviews.story.AddPhotoView;

public final class AddStoryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddPhotoView addPhotoView;

  @NonNull
  public final LinearLayout animAnnonimous;

  @NonNull
  public final ImageView anonymous;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView images;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final MultiAutoCompleteTextViewCF message;

  @NonNull
  public final ImageView poll;

  @NonNull
  public final ImageView reaction;

  @NonNull
  public final ImageView removeReaction;

  @NonNull
  public final RelativeLayout send;

  @NonNull
  public final ImageView sendArrow;

  @NonNull
  public final ImageView sendBackground;

  @NonNull
  public final ShareView shareview;

  @NonNull
  public final TextViewCF titleReaction;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same view as anonymous, under the name callers use.
   */
  public final ImageView anonymityButton;

  /**
   * Same view as animAnnonimous, under the name callers use.
   */
  public final LinearLayout anonymityOverlay;

  /**
   * Same view as images (the attach-images button), under the name callers use.
   */
  public final ImageView attachmentButton;

  /**
   * Same view as layoutAction, under the name callers use.
   */
  public final LinearLayout contentLayout;

  /**
   * Same view as reaction, under the name callers use.
   */
  public final ImageView interactiveReactionButton;

  /**
   * Same view as shareview, under the name callers use.
   */
  public final ShareView linkPreview;

  /**
   * Same view as poll, under the name callers use.
   */
  public final ImageView pollButton;

  /**
   * Same view as sendBackground, under the name callers use.
   */
  public final ImageView publishBackground;

  /**
   * Same view as send, under the name callers use.
   */
  public final RelativeLayout publishButton;

  /**
   * Same view as sendArrow, under the name callers use.
   */
  public final ImageView publishIcon;

  /**
   * Same view as removeReaction, under the name callers use.
   */
  public final ImageView removeStatusButton;

  /**
   * status_icon: the icon of the chosen status in layout_status.
   */
  public final ImageView statusIcon;

  /**
   * Same view as titleReaction, under the name callers use.
   */
  public final TextViewCF statusText;

  /**
   * Same view as message, under the name callers use.
   */
  public final MultiAutoCompleteTextViewCF storyEditText;

  /**
   * Each alias is set to the same argument as its layout-named twin. A listener, visibility change
   * or text set through one is therefore seen through the other. layout_action has no layout-named
   * field, so it is reachable only through contentLayout.
   */
  private AddStoryBinding(@NonNull RelativeLayout rootView, @NonNull AddPhotoView addPhotoView,
      @NonNull LinearLayout animAnnonimous, @NonNull ImageView anonymous,
      @NonNull ImageView images, @NonNull LinearLayout layoutAction,
      @NonNull LinearLayout layoutStatus, @NonNull RelativeLayout container,
      @NonNull MultiAutoCompleteTextViewCF message, @NonNull ImageView poll,
      @NonNull ImageView reaction, @NonNull ImageView removeReaction, @NonNull RelativeLayout send,
      @NonNull ImageView sendArrow, @NonNull ImageView sendBackground,
      @NonNull ShareView shareview, @NonNull TextViewCF titleReaction, @NonNull Toolbar toolbar,
      @NonNull ImageView statusIcon) {
    this.anonymityButton = anonymous;
    this.anonymityOverlay = animAnnonimous;
    this.attachmentButton = images;
    this.contentLayout = layoutAction;
    this.interactiveReactionButton = reaction;
    this.linkPreview = shareview;
    this.pollButton = poll;
    this.publishBackground = sendBackground;
    this.publishButton = send;
    this.publishIcon = sendArrow;
    this.removeStatusButton = removeReaction;
    this.statusIcon = statusIcon;
    this.statusText = titleReaction;
    this.storyEditText = message;
    this.rootView = rootView;
    this.addPhotoView = addPhotoView;
    this.animAnnonimous = animAnnonimous;
    this.anonymous = anonymous;
    this.container = container;
    this.images = images;
    this.layoutStatus = layoutStatus;
    this.message = message;
    this.poll = poll;
    this.reaction = reaction;
    this.removeReaction = removeReaction;
    this.send = send;
    this.sendArrow = sendArrow;
    this.sendBackground = sendBackground;
    this.shareview = shareview;
    this.titleReaction = titleReaction;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to produce layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params while leaving attachment to
    // the check below. A true attachToParent needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.add_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run from addPhotoView down to status_icon. Because id is reassigned before every
      // search, a break leaves the id of the first absent view. For example, if remove_reaction
      // and toolbar are both absent, only remove_reaction is reported.
      id = R.id.addPhotoView;
      AddPhotoView addPhotoView = rootView.findViewById(id);
      if (addPhotoView == null) {
        break missingId;
      }

      id = R.id.anim_annonimous;
      LinearLayout animAnnonimous = rootView.findViewById(id);
      if (animAnnonimous == null) {
        break missingId;
      }

      id = R.id.anonymous;
      ImageView anonymous = rootView.findViewById(id);
      if (anonymous == null) {
        break missingId;
      }

      id = R.id.images;
      ImageView images = rootView.findViewById(id);
      if (images == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = rootView.findViewById(id);
      if (layoutStatus == null) {
        break missingId;
      }

      // The cast runs only after the first six lookups succeed. A wrong root type therefore
      // surfaces as a missing-id error if one of those six is absent, and as a ClassCastException
      // otherwise.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.message;
      MultiAutoCompleteTextViewCF message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.poll;
      ImageView poll = rootView.findViewById(id);
      if (poll == null) {
        break missingId;
      }

      id = R.id.reaction;
      ImageView reaction = rootView.findViewById(id);
      if (reaction == null) {
        break missingId;
      }

      id = R.id.remove_reaction;
      ImageView removeReaction = rootView.findViewById(id);
      if (removeReaction == null) {
        break missingId;
      }

      id = R.id.send;
      RelativeLayout send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_arrow;
      ImageView sendArrow = rootView.findViewById(id);
      if (sendArrow == null) {
        break missingId;
      }

      id = R.id.send_background;
      ImageView sendBackground = rootView.findViewById(id);
      if (sendBackground == null) {
        break missingId;
      }

      id = R.id.shareview;
      ShareView shareview = rootView.findViewById(id);
      if (shareview == null) {
        break missingId;
      }

      id = R.id.title_reaction;
      TextViewCF titleReaction = rootView.findViewById(id);
      if (titleReaction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // status_icon is checked last, so it is reported only when the other sixteen views are all
      // present.
      id = R.id.status_icon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container, so getRoot and container refer to
      // the same RelativeLayout.
      return new AddStoryBinding((RelativeLayout) rootView, addPhotoView, animAnnonimous, anonymous,
          images, layoutAction, layoutStatus, container, message, poll, reaction, removeReaction,
          send, sendArrow, sendBackground, shareview, titleReaction, toolbar, statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
