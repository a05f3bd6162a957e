/*
 * Binds one timeslot row of the working-hours schedule, with an options icon and a timeslot text
 * in a LinearLayout root. inflate builds the row and passes it to bind. bind looks up both ids and
 * throws a NullPointerException naming whichever is missing first.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class WorkingHoursTimeslotBinding {
  @NonNull
  public final ImageView options;

  @NonNull
  public final TextView timeslot;

  /**
   * Only the two children are kept, so callers hold the row itself through their own reference,
   * such as the view they passed to bind.
   */
  private WorkingHoursTimeslotBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView options, @NonNull TextView timeslot) {
    this.options = options;
    this.timeslot = timeslot;
  }

  @NonNull
  public static WorkingHoursTimeslotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.options;
      ImageView options = rootView.findViewById(id);
      if (options == null) {
        break missingId;
      }

      id = R.id.timeslot;
      TextView timeslot = rootView.findViewById(id);
      if (timeslot == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though both
      // children were found.
      return new WorkingHoursTimeslotBinding((LinearLayout) rootView, options, timeslot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WorkingHoursTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row root; the parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.working_hours_settings_schedule_timeslot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
