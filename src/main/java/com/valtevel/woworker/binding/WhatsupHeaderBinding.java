/*
 * Binds a header layout that holds one image and one text view, each exposed under two names.
 * inflate builds the layout and passes it to bind. bind looks up both views by ID and throws a
 * NullPointerException naming the first one missing.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;

public final class WhatsupHeaderBinding {
  public final ImageView ivImage;

  public final TextView tvText;

  /**
   * Same view as ivImage, under the name callers use.
   */
  public final ImageView image;

  /**
   * Same view as tvText, under the name callers use.
   */
  public final TextView text;

  /**
   * The root is received but not stored, so this binding has no getRoot.
   */
  private WhatsupHeaderBinding(ConstraintLayout rootView, ImageView ivImage, TextView tvText) {
    this.image = ivImage;
    this.text = tvText;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  public static WhatsupHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the return value as the inflated root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.whatsup_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WhatsupHeaderBinding bind(View rootView) {
    final ImageView ivImage;
    final TextView tvText;
    ivImage = rootView.findViewById(R.id.iv_image);
    if (ivImage == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.iv_image)));
    }
    tvText = rootView.findViewById(R.id.tv_text);
    if (tvText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_text)));
    }
    // The cast still runs, so a root that is not a ConstraintLayout throws ClassCastException even
    // though the root is not kept.
    return new WhatsupHeaderBinding((ConstraintLayout) rootView, ivImage, tvText);
  }
}
