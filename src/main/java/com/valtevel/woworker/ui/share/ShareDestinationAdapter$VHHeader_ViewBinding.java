package com.valtevel.woworker.ui.share;

import android.view.View;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevel.woworker.customviews.TextViewCF;

/**
 * View binding of the section header row of the share destinations (ButterKnife looks it up by
 * name for VHHeader).
 */
public class ShareDestinationAdapter$VHHeader_ViewBinding implements Unbinder {
  private ShareDestinationAdapter.VHHeader target;

  public ShareDestinationAdapter$VHHeader_ViewBinding(ShareDestinationAdapter.VHHeader target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextViewCF.class);
  }

  @Override
  public void unbind() {
    ShareDestinationAdapter.VHHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
