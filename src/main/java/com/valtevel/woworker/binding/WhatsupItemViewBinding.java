/*
 * Binds the whatsup_item_view layout into typed references to its category icon, image, progress
 * bar, separator and four text views. inflate creates the tree and calls bind, which looks up each
 * id in order and throws with the name of the first missing one. The binding keeps only child
 * views and no reference to the root layout, so callers that need the root must keep the View they
 * gave to bind.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.joooonho.SelectableRoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WhatsupItemViewBinding {
  public final CircleImageView icon;

  /**
   * Declared as SelectableRoundedImageView, so the view at iv_image_pot must be that class for
   * bind to succeed.
   */
  public final SelectableRoundedImageView potImage;

  public final ProgressBar progressBar;

  public final FrameLayout separator;

  public final TextView categoryName;

  public final TextView info;

  public final TextView text;

  public final TextView time;

  private WhatsupItemViewBinding(ConstraintLayout rootView, ImageView arrowRight,
      CircleImageView icon, SelectableRoundedImageView potImage, ProgressBar progressBar,
      FrameLayout separator, TextView categoryName, TextView info, TextView text, TextView time) {
    this.icon = icon;
    this.potImage = potImage;
    this.progressBar = progressBar;
    this.separator = separator;
    this.categoryName = categoryName;
    this.info = info;
    this.text = text;
    this.time = time;
  }

  /**
   * Inflates with attachToParent false so the root gets layout params from parent, then adds it by
   * hand if asked; a null parent requires attachToParent false.
   */
  public static WhatsupItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.whatsup_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WhatsupItemViewBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // iv_arrow_right is checked first, so its absence is reported ahead of every other missing
      // id.
      id = R.id.iv_arrow_right;
      ImageView arrowRight = rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.iv_icon_category;
      CircleImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_image_pot;
      SelectableRoundedImageView potImage = rootView.findViewById(id);
      if (potImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The view at separator must be a FrameLayout to match the declared type, or the assignment
      // throws ClassCastException.
      id = R.id.separator;
      FrameLayout separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast still runs, so a root that is not a ConstraintLayout throws ClassCastException
      // here after all nine lookups succeed.
      return new WhatsupItemViewBinding((ConstraintLayout) rootView, arrowRight, icon, potImage,
          progressBar, separator, categoryName, info, text, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
