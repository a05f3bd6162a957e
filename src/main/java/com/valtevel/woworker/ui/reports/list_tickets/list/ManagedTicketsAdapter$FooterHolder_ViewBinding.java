package com.valtevel.woworker.ui.reports.list_tickets.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binds the footer text into a FooterHolder. Binding fails if the id is missing or the view is not
 * a TextViewCF.
 */
public class ManagedTicketsAdapter$FooterHolder_ViewBinding implements Unbinder {
  private ManagedTicketsAdapter.FooterHolder target;

  public ManagedTicketsAdapter$FooterHolder_ViewBinding(ManagedTicketsAdapter.FooterHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextViewCF.class);
  }

  @Override
  public void unbind() {
    ManagedTicketsAdapter.FooterHolder target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
