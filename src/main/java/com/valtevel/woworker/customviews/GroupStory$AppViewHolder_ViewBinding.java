/*
 * ButterKnife binder for GroupStory.AppViewHolder. The constructor finds the icon, name and lock
 * views inside source and writes them into the holder, failing if one is absent or of the wrong
 * type.
 */
package com.valtevel.woworker.customviews;

import android.view.View;
import android.widget.ImageView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupStory$AppViewHolder_ViewBinding implements Unbinder {
  private GroupStory.AppViewHolder target;

  public GroupStory$AppViewHolder_ViewBinding(GroupStory.AppViewHolder target, View source) {
    this.target = target;

    // The icon id comes from butterknife.R, while name and lock use the app's R.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.cristianlay.celeste.R.id.name, "field 'name'", TextViewCF.class);
    target.lock = Utils.findRequiredViewAsType(source, com.cristianlay.celeste.R.id.lock, "field 'lock'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupStory.AppViewHolder target = this.target;
    // Clearing target first means a second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.lock = null;
  }
}
