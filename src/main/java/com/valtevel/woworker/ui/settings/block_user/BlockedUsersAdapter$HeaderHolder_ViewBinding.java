/*
 * Binds the header row's text view onto a BlockedUsersAdapter.HeaderHolder at construction and
 * clears it in unbind, which can succeed once per binding.
 */
package com.valtevel.woworker.ui.settings.block_user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevel.woworker.customviews.TextViewCF;

/**
 * View binding of the header row (footer_recyclerview), as ButterKnife finds it for
 * {@link BlockedUsersAdapter.HeaderHolder}.
 */
public class BlockedUsersAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private BlockedUsersAdapter.HeaderHolder target;

  public BlockedUsersAdapter$HeaderHolder_ViewBinding(BlockedUsersAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws here if the row has no view with this id or it is not a TextViewCF.
    target.text = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'text'", TextViewCF.class);
  }

  @Override
  public void unbind() {
    BlockedUsersAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw.
    this.target = null;

    target.text = null;
  }
}
