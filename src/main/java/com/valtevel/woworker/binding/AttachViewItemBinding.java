/*
 * Binds one attach_view_item row, giving typed access to its option image, the layout around that
 * image, and its option label. Only the three-argument inflate exists, so callers always name a
 * parent and an attach choice. bind checks the children in a fixed order and throws with the first
 * missing id.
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

public final class AttachViewItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageOption;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final TextView optionText;

  private AttachViewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageOption,
      @NonNull LinearLayout imageLayout, @NonNull TextView optionText) {
    this.rootView = rootView;
    this.imageOption = imageOption;
    this.imageLayout = imageLayout;
    this.optionText = optionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned row stays detached, which lets a list adapter add it
    // itself. With true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.attach_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order is iv_image_option, layout_image, tv_option. A row lacking both
    // layout_image and tv_option reports layout_image, because that break comes first.
    missingId: {
      id = R.id.iv_image_option;
      ImageView imageOption = rootView.findViewById(id);
      if (imageOption == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView optionText = rootView.findViewById(id);
      if (optionText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new AttachViewItemBinding((LinearLayout) rootView, imageOption, imageLayout,
          optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
