/*
 * Binds an ItemHolder's six row views by id and clears them again. The constructor fills each
 * field from the row view and fails at once if an id is missing or the view has another type.
 * unbind sets every field, and the stored holder, to null.
 */
package com.valtevel.woworker.ui.settings.block_user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public class BlockedUsersAdapter$ItemHolder_ViewBinding implements Unbinder {
  private BlockedUsersAdapter.ItemHolder target;

  public BlockedUsersAdapter$ItemHolder_ViewBinding(BlockedUsersAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextViewCF.class);
    target.delegation = Utils.findRequiredViewAsType(source, R.id.delegation, "field 'delegation'", TextViewCF.class);
    // The follow_me field is bound to the follows_me id.
    target.follow_me = Utils.findRequiredViewAsType(source, R.id.follows_me, "field 'follow_me'", TextViewCF.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", ImageView.class);
    target.admin = Utils.findRequiredViewAsType(source, R.id.admin, "field 'admin'", ImageView.class);
  }

  @Override
  public void unbind() {
    BlockedUsersAdapter.ItemHolder target = this.target;
    // A second call to unbind throws, because the holder reference was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.delegation = null;
    target.follow_me = null;
    target.follow = null;
    target.admin = null;
  }
}
