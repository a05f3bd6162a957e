/*
 * Binds the calendar_events layout, whose ConstraintLayout root holds a CalendarEvents widget and
 * a plain view with id view. inflate creates the tree and passes it to bind, which checks both ids
 * in order. bind then returns a binding or throws for the first missing id, and getRoot hands back
 * the root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

public final class CalendarEventsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarEvents calendarView;

  /**
   * view is accepted for the existence check in bind but not kept in a field, so only calendarView
   * is reachable from outside.
   */
  private CalendarEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarEvents calendarView, @NonNull View view) {
    this.rootView = rootView;
    this.calendarView = calendarView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarEventsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.calendar_view;
      CalendarEvents calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      // This lookup is still required even though its result is only passed to the constructor, so
      // removing the view from the layout makes bind throw.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new CalendarEventsBinding((ConstraintLayout) rootView, calendarView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
