/*
 * Binds the question_date layout: a LinearLayout root holding a CalendarEvents view and two texts,
 * one for the question group and one for the question title. inflate builds the tree and passes it
 * to bind. bind checks the three ids in order and throws on the first one it cannot find.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

public final class QuestionDateBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CalendarEvents is a project view class. The found view is cast to it at assignment, so another
   * view type under calendar_view throws a ClassCastException.
   */
  @NonNull
  public final CalendarEvents calendarView;

  @NonNull
  public final TextView questionGroup;

  @NonNull
  public final TextView questionTitle;

  private QuestionDateBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarEvents calendarView, @NonNull TextView questionGroup,
      @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDateBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried as calendar_view, then question_group, then questionTitle. The last one
    // assigned before a break is the one named in the exception.
    missingId: {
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

      // This id is camelCase while question_group is snake_case. Each must match its layout entry
      // exactly, or this lookup returns null.
      id = R.id.questionTitle;
      TextView questionTitle = rootView.findViewById(id);
      if (questionTitle == null) {
        break missingId;
      }

      return new QuestionDateBinding((LinearLayout) rootView, calendarView, questionGroup,
          questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
