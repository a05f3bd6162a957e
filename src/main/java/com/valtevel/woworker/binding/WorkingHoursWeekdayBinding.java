/*
 * Binds one weekday section of the working-hours schedule: an add-timeslot label, a LinearLayout
 * container, an on/off switch and the weekday text. bind resolves the four ids in order and throws
 * a NullPointerException naming the first missing one. inflate builds the section and hands its
 * root to bind. The root is not stored, so callers keep their own reference to it.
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
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

public final class WorkingHoursWeekdayBinding {
  @NonNull
  public final TextViewCF addTimeslot;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SwitchCF weekdaySwitch;

  @NonNull
  public final TextView weekdayText;

  private WorkingHoursWeekdayBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCF addTimeslot, @NonNull LinearLayout container,
      @NonNull SwitchCF weekdaySwitch, @NonNull TextView weekdayText) {
    this.addTimeslot = addTimeslot;
    this.container = container;
    this.weekdaySwitch = weekdaySwitch;
    this.weekdayText = weekdayText;
  }

  @NonNull
  public static WorkingHoursWeekdayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in order, and at the first null id still holds that view's id. A missing
      // weekday_switch, for example, is reported even if weekday_text is also absent.
      id = R.id.add_timeslot;
      TextViewCF addTimeslot = rootView.findViewById(id);
      if (addTimeslot == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.weekday_switch;
      SwitchCF weekdaySwitch = rootView.findViewById(id);
      if (weekdaySwitch == null) {
        break missingId;
      }

      id = R.id.weekday_text;
      TextView weekdayText = rootView.findViewById(id);
      if (weekdayText == null) {
        break missingId;
      }

      // The section root must be a LinearLayout, or this cast throws ClassCastException after all
      // lookups pass.
      return new WorkingHoursWeekdayBinding((LinearLayout) rootView, addTimeslot, container,
          weekdaySwitch, weekdayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WorkingHoursWeekdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always gets the section root; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.working_hours_settings_schedule_weekday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
