/*
 * Binds the multimedia_item layout: an image and a video placeholder icon on a RelativeLayout
 * root. inflate inflates without attaching, optionally adds the root to the parent and passes it
 * to bind. bind checks image and then placeholder_video and throws with the name of the first id
 * missing. getRoot and getRootView both return the same root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class MultimediaItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView placeholderVideo;

  private MultimediaItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView placeholderVideo) {
    this.rootView = rootView;
    this.image = image;
    this.placeholderVideo = placeholderVideo;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MultimediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False defers attaching to the step below; parent supplies layout params, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.multimedia_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultimediaItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    // If only placeholder_video is absent, image passes, id is left as R.id.placeholder_video, and
    // that name appears in the message.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.placeholder_video;
      ImageView placeholderVideo = rootView.findViewById(id);
      if (placeholderVideo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MultimediaItemBinding((RelativeLayout) rootView, image, placeholderVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return rootView;
  }
}
