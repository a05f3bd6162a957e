/*
 * Binds one item_process row, exposing a start button, a GroupStory, a MediaPost, a progress bar
 * and two text views, plus the ConstraintLayout root through getRoot. Only the three-argument
 * inflate exists, so callers always decide on parent and attaching. bind resolves the six children
 * in order and builds the holder only when none is missing.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class ItemProcessBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView buttonStart;

  @NonNull
  public final GroupStory groupStory;

  @NonNull
  public final MediaPost mediaPost;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTime;

  private ItemProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView buttonStart, @NonNull GroupStory groupStory,
      @NonNull MediaPost mediaPost, @NonNull ProgressBar progressBar, @NonNull TextView tvBody,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.buttonStart = buttonStart;
    this.groupStory = groupStory;
    this.mediaPost = mediaPost;
    this.progressBar = progressBar;
    this.tvBody = tvBody;
    this.tvTime = tvTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false returns a detached row, so the caller can add it later. True
    // adds it through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProcessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Six ids are checked in the order button_start, group_story, media_post, progress_bar,
    // tv_body, tv_time. If media_post is missing, progress_bar and the text views are never
    // searched, and the message names media_post.
    missingId: {
      id = R.id.button_start;
      ButtonView buttonStart = rootView.findViewById(id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.group_story;
      GroupStory groupStory = rootView.findViewById(id);
      if (groupStory == null) {
        break missingId;
      }

      id = R.id.media_post;
      MediaPost mediaPost = rootView.findViewById(id);
      if (mediaPost == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = rootView.findViewById(id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The row's root must be a ConstraintLayout. Any other type throws ClassCastException here.
      return new ItemProcessBinding((ConstraintLayout) rootView, buttonStart, groupStory, mediaPost,
          progressBar, tvBody, tvTime);
    }
    // getResourceName turns the numeric id left in id into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
