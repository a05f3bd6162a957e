/*
 * Holds typed references to the frame image and frame text of the profile_frame_view layout and to
 * its root LinearLayout. inflate builds the tree and passes it to bind. bind casts the root, then
 * finds iv_frame and tv_frame by id, throwing a NullPointerException that names the first missing
 * one.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class ProfileFrameViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final TextView tvFrame;

  private ProfileFrameViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ImageView ivFrame, @NonNull TextView tvFrame) {
    this.rootLayout = rootLayout;
    this.ivFrame = ivFrame;
    this.tvFrame = tvFrame;
  }

  @NonNull
  public static ProfileFrameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives matching layout params; addView runs
    // only for attachToParent true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_frame_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFrameViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-LinearLayout root fails at once with a
      // ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.iv_frame;
      ImageView ivFrame = rootView.findViewById(R.id.iv_frame);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.tv_frame;
      TextView tvFrame = rootView.findViewById(R.id.tv_frame);
      if (tvFrame == null) {
        break missingId;
      }

      return new ProfileFrameViewBinding((LinearLayout) rootView, rootLayout, ivFrame, tvFrame);
    }
    // With both ids absent the message names iv_frame, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
