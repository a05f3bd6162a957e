package com.valtevel.woworker.ui.reports.list_tickets.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binds the section title into a HeaderHolder. Binding fails if the id is missing or the view is
 * not a TextViewCF.
 */
public class RequestTicketsAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private RequestTicketsAdapter.HeaderHolder target;

  public RequestTicketsAdapter$HeaderHolder_ViewBinding(RequestTicketsAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextViewCF.class);
  }

  @Override
  public void unbind() {
    RequestTicketsAdapter.HeaderHolder target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
