/*
 * Binds one process-action item whose ConstraintLayout root holds an icon, a MediaPost image and a
 * description text. inflate hands the freshly inflated root to bind. bind resolves the three ids
 * in order and stops at the first absent one with a NullPointerException that names it. getRoot
 * returns that same root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.MediaPost;

public final class ItemProcessActionBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivIcon;

  public final MediaPost ivImage;

  public final TextView tvDescription;

  private ItemProcessActionBinding(ConstraintLayout rootView, ImageView ivIcon,
      MediaPost ivImage, TextView tvDescription) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemProcessActionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root. With attachToParent true, the root is then
    // added as the parent's last child.
    View root = inflater.inflate(R.layout.item_process_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProcessActionBinding bind(View rootView) {
    // Looks up each required view; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // findViewById is generic, so the result is assigned as MediaPost without a visible cast. A
      // view of another type under this id throws ClassCastException here, not the missing-view
      // exception.
      MediaPost ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemProcessActionBinding((ConstraintLayout) rootView, ivIcon, ivImage,
          tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
