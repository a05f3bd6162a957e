/*
 * Binds the date-picker dialog layout, whose calendar is a CalendarEvents view, to typed fields.
 * inflate builds the layout and hands it to bind, which resolves four views by ID and throws on
 * the first one missing. The header container is checked for presence, but only the calendar, the
 * close icon and the title are kept. The close icon and the title each appear under two names.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

public final class DatePickerBinding {
  private final RelativeLayout rootView;

  public final CalendarEvents calendarView;

  public final ImageView close;

  public final TextView titleHeader;

  /**
   * Same view as close, under the name callers use.
   */
  public final ImageView closeButton;

  /**
   * Same view as titleHeader, under the name callers use.
   */
  public final TextView titleText;

  /**
   * dialogHeader is received but no field stores it, so callers who need the header must look it
   * up from getRoot().
   */
  private DatePickerBinding(RelativeLayout rootView, CalendarEvents calendarView, ImageView close,
      RelativeLayout dialogHeader, TextView titleHeader) {
    this.closeButton = close;
    this.titleText = titleHeader;
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.close = close;
    this.titleHeader = titleHeader;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, so callers with no container pass null and false;
   * passing true with a null parent makes addView throw.
   */
  public static DatePickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_datepicker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DatePickerBinding bind(View rootView) {
    final CalendarEvents calendarView;
    final ImageView close;
    final RelativeLayout dialogHeader;
    final TextView titleHeader;
    calendarView = rootView.findViewById(R.id.calendar_view);
    if (calendarView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.calendar_view)));
    }
    close = rootView.findViewById(R.id.close);
    if (close == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.close)));
    }
    // Presence is still enforced here: a layout without dialog_header fails at this check even
    // though the binding keeps no reference to it.
    dialogHeader = rootView.findViewById(R.id.dialog_header);
    if (dialogHeader == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.dialog_header)));
    }
    titleHeader = rootView.findViewById(R.id.title_header);
    if (titleHeader == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.title_header)));
    }
    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new DatePickerBinding((RelativeLayout) rootView, calendarView, close, dialogHeader, titleHeader);
  }
}
