/*
 * Binds the title, logo and arrow views of a destination row holder by view id, and fails at once
 * if any of the three is missing from the layout. unbind clears those fields and drops the holder,
 * so a second call throws.
 */
package com.valtevel.woworker.ui.share;

import android.view.View;
import android.widget.ImageView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareDestinationAdapter$VHItem_ViewBinding implements Unbinder {
  private ShareDestinationAdapter.VHItem target;

  public ShareDestinationAdapter$VHItem_ViewBinding(ShareDestinationAdapter.VHItem target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextViewCF.class);
    target.imageView = Utils.findRequiredViewAsType(source, com.cristianlay.celeste.R.id.logo, "field 'imageView'", CircleImageView.class);
    target.next = Utils.findRequiredViewAsType(source, com.cristianlay.celeste.R.id.next, "field 'next'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareDestinationAdapter.VHItem target = this.target;
    // A null target means unbind already ran; calling it twice is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imageView = null;
    target.next = null;
  }
}
