/*
 * Connects a VacationsAdapter.HeaderHolder to its row layout: the constructor stores the header
 * text view found by id, and unbind clears it.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public class VacationsAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private VacationsAdapter.HeaderHolder target;

  public VacationsAdapter$HeaderHolder_ViewBinding(VacationsAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextViewCF.
    target.headerCalendar = Utils.findRequiredViewAsType(source, R.id.header_calendar, "field 'headerCalendar'", TextViewCF.class);
  }

  @Override
  public void unbind() {
    VacationsAdapter.HeaderHolder target = this.target;
    // Repeating unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerCalendar = null;
  }
}
