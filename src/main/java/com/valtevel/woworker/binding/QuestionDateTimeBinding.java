/*
 * Binds question_date_time: a LinearLayout root holding a question title and group label, a
 * CalendarEvents date picker with its title, and a TimePicker with its title. inflate inflates
 * without attaching, optionally adds the root to the parent, then binds. bind looks up six ids in
 * order and throws a NullPointerException naming the first one missing. getRoot and getRootView
 * return the same root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

public final class QuestionDateTimeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarEvents calendarView;

  @NonNull
  public final TextView questionGroup;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TimePicker timeView;

  @NonNull
  public final TextView titleTime;

  /**
   * Set from the same non-null argument path as the annotated fields.
   */
  public final TextView titleDate;

  /**
   * titleDate comes before titleTime, matching bind's lookup order; both are TextViews, so
   * swapping the two arguments would compile and exchange the labels.
   */
  private QuestionDateTimeBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarEvents calendarView, @NonNull TextView questionGroup,
      @NonNull TextView questionTitle, @NonNull TimePicker timeView, @NonNull TextView titleDate,
      @NonNull TextView titleTime) {
    this.titleDate = titleDate;
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
    this.timeView = timeView;
    this.titleTime = titleTime;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static QuestionDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the root unattached until the optional addView below; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.question_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDateTimeBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    missingId: {
      // calendar_view must be a CalendarEvents and time_view a TimePicker; a view of another type
      // under either id throws ClassCastException at the assignment rather than the missing-view
      // exception.
      id = R.id.calendar_view;
      CalendarEvents calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.question_group;
      TextView questionGroup = rootView.findViewById(id);
      if (questionGroup == null) {
        break missingId;
      }

      // The ids are used exactly as written in the layout, mixing camelCase (questionTitle) and
      // snake_case (question_group).
      id = R.id.questionTitle;
      TextView questionTitle = rootView.findViewById(id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.time_view;
      TimePicker timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.title_date;
      TextView titleDate = rootView.findViewById(id);
      if (titleDate == null) {
        break missingId;
      }

      id = R.id.title_time;
      TextView titleTime = rootView.findViewById(id);
      if (titleTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new QuestionDateTimeBinding((LinearLayout) rootView, calendarView, questionGroup,
          questionTitle, timeView, titleDate, titleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
