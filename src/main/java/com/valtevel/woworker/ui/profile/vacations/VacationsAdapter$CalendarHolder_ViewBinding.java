/*
 * Connects a VacationsAdapter.CalendarHolder to its row layout: the constructor stores the
 * calendar view found by id, and unbind clears it again.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

public class VacationsAdapter$CalendarHolder_ViewBinding implements Unbinder {
  private VacationsAdapter.CalendarHolder target;

  public VacationsAdapter$CalendarHolder_ViewBinding(VacationsAdapter.CalendarHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no such view or it is not a CalendarEvents.
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar'", CalendarEvents.class);
  }

  @Override
  public void unbind() {
    VacationsAdapter.CalendarHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar = null;
  }
}
