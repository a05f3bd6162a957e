/*
 * Binds the activity_cropper layout to typed fields. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind looks up each
 * required child by id in a fixed order and stops at the first one it does not find. It turns that
 * id into its resource name for a NullPointerException, and only when every lookup succeeds does
 * it call the private constructor, so a constructed binding never holds a null view. getRootView
 * and getRoot return the same root object.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.touch_image.TouchImageView;

public final class ActivityCropperBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerFrames;

  @NonNull
  public final RelativeLayout cropper;

  @NonNull
  public final RelativeLayout cropperContainer;

  @NonNull
  public final FrameLayout cropperGuides;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final TouchImageView image;

  @NonNull
  public final HorizontalScrollView scrollFrames;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind after all nine child lookups have succeeded.
   */
  private ActivityCropperBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerFrames, @NonNull RelativeLayout cropper,
      @NonNull RelativeLayout cropperContainer, @NonNull FrameLayout cropperGuides,
      @NonNull TextView error, @NonNull ImageView frame, @NonNull TouchImageView image,
      @NonNull HorizontalScrollView scrollFrames, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerFrames = containerFrames;
    this.cropper = cropper;
    this.cropperContainer = cropperContainer;
    this.cropperGuides = cropperGuides;
    this.error = error;
    this.frame = frame;
    this.image = image;
    this.scrollFrames = scrollFrames;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityCropperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so layout_
    // attributes on the root are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // left to the step below because inflating with attachment returns the parent rather than the
    // layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_cropper, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropperBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.container_frames;
      LinearLayout containerFrames = rootView.findViewById(id);
      if (containerFrames == null) {
        break missingId;
      }

      id = R.id.cropper;
      RelativeLayout cropper = rootView.findViewById(id);
      if (cropper == null) {
        break missingId;
      }

      id = R.id.cropper_container;
      RelativeLayout cropperContainer = rootView.findViewById(id);
      if (cropperContainer == null) {
        break missingId;
      }

      id = R.id.cropper_guides;
      FrameLayout cropperGuides = rootView.findViewById(id);
      if (cropperGuides == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image;
      TouchImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.scroll_frames;
      HorizontalScrollView scrollFrames = rootView.findViewById(id);
      if (scrollFrames == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type throws ClassCastException here
      // even though every child was found.
      return new ActivityCropperBinding((ConstraintLayout) rootView, containerFrames, cropper,
          cropperContainer, cropperGuides, error, frame, image, scrollFrames, toolbar);
    }
    // Converts the numeric id to its package:type/entry name, so a missing toolbar yields a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
