/*
 * Shows one grid cell: an image loaded by Glide, plus an optional count badge and an optional
 * highlight mark, both tinted with CommonUtils.colorPrimary.
 */
package com.valtevel.woworker.customviews.gallery.grid;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtevel.woworker.binding.CoworkerViewBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.bumptech.glide.Glide;

import decoder.StringDecoder;

public class AttachmentCellView extends ConstraintLayout {

  private CoworkerViewBinding binding;

  public AttachmentCellView(Context context) {
    super(context);
    init();
  }

  /**
   * Inflates CoworkerViewBinding into this layout and keeps the binding that bind depends on.
   */
  private void init() {
    LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-179872295217180L));
    this.binding = CoworkerViewBinding.inflate(inflater, this, true);
  }

  /**
   * A null or empty count hides the badge, and any other string is shown verbatim. The badge
   * background is re-tinted on every call, and highlighted toggles the recommended mark's
   * visibility.
   */
  public void bind(String urlImage, String count, boolean highlighted) {
    if (getContext() != null) {
      Glide.with(getContext().getApplicationContext())
          .load(urlImage)
          .into(binding.icon);
    }

    binding.numText.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

    if (TextUtils.isEmpty(count)) {
      this.binding.numText.setVisibility(GONE);
    } else {
      this.binding.numText.setVisibility(VISIBLE);
      this.binding.numText.setText(count);
    }

    if (highlighted) {
      binding.recommended.setVisibility(VISIBLE);
      binding.recommended.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
    } else {
      binding.recommended.setVisibility(GONE);
    }
  }
}
