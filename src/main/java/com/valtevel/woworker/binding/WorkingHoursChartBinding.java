/*
 * Holds the views of the working hours chart layout, built either by inflating that layout through
 * inflate or by wrapping an existing root through bind. inflate always inflates without attaching,
 * adds the result to the parent itself when asked, and then delegates to bind. bind looks up each
 * required child by ID and throws an exception naming the first one that is missing.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.CircularProgressBar;

public final class WorkingHoursChartBinding {
  /**
   * Holds the layout root, which bind casts to LinearLayout.
   */
  public final LinearLayout rootView;

  public final RelativeLayout chartLayout;

  public final CircularProgressBar circularProgress;

  public final TextView endHour;

  public final TextView registryHeader;

  public final RelativeLayout registryLayout;

  public final TextView startHour;

  public final TextView totalValue;

  public final TextView workedHours;

  public final TextView workedValue;

  /**
   * Filled only by bind, which passes the same cast root as both of the first two arguments.
   */
  private WorkingHoursChartBinding(LinearLayout root, LinearLayout rootView,
      RelativeLayout chartLayout, CircularProgressBar circularProgress,
      TextView endHour, TextView registryHeader,
      RelativeLayout registryLayout, TextView startHour,
      TextView totalValue, TextView workedHours, TextView workedValue) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
    this.circularProgress = circularProgress;
    this.endHour = endHour;
    this.registryHeader = registryHeader;
    this.registryLayout = registryLayout;
    this.startHour = startHour;
    this.totalValue = totalValue;
    this.workedHours = workedHours;
    this.workedValue = workedValue;
  }

  public static WorkingHoursChartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new layout root rather than the parent, which bind
    // needs. A non-null parent still supplies its layout parameters to that root.
    View root = inflater.inflate(R.layout.working_hours_chart_view, parent, false);
    if (attachToParent) {
      // Attaches by hand instead. If attachToParent is true and parent is null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks nine child IDs in the order below. The first one that findViewById cannot find anywhere
   * under rootView ends the search.
   */
  public static WorkingHoursChartBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when children are also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;
      id = R.id.chart_layout;
      RelativeLayout chartLayout = rootView.findViewById(id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      CircularProgressBar circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.end_hour;
      TextView endHour = rootView.findViewById(id);
      if (endHour == null) {
        break missingId;
      }

      id = R.id.registry_header;
      TextView registryHeader = rootView.findViewById(id);
      if (registryHeader == null) {
        break missingId;
      }

      id = R.id.registry_layout;
      RelativeLayout registryLayout = rootView.findViewById(id);
      if (registryLayout == null) {
        break missingId;
      }

      id = R.id.start_hour;
      TextView startHour = rootView.findViewById(id);
      if (startHour == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = rootView.findViewById(id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.worked_hours;
      TextView workedHours = rootView.findViewById(id);
      if (workedHours == null) {
        break missingId;
      }

      id = R.id.worked_value;
      TextView workedValue = rootView.findViewById(id);
      if (workedValue == null) {
        break missingId;
      }

      return new WorkingHoursChartBinding(rootLayout, rootLayout, chartLayout, circularProgress,
          endHour, registryHeader, registryLayout, startHour, totalValue, workedHours, workedValue);
    }
    // id still holds the ID of the failed lookup. For a missing end_hour, the message reads
    // "Missing required view with ID: " followed by that ID's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
