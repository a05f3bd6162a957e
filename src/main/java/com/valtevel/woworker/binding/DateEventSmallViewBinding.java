/*
 * Binds date_event_small_view once so the day, month and time texts, the calendar icon and their
 * container can be set without repeated lookups. Both inflate overloads build the view and hand
 * its root to bind. bind searches that root for the five children in a fixed order and throws
 * naming the first one absent; otherwise it stores the root and the five children in final fields.
 * getRoot returns the root for placing on screen.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binds date_event_small_view: the tinted container and the three date texts with the calendar icon.
 */
public final class DateEventSmallViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView concurrentCalendar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCF dateEventDay;

  @NonNull
  public final TextViewCF dateEventMonth;

  @NonNull
  public final TextViewCF dateEventTime;

  /**
   * Private: bind is the only caller, so an instance exists only when all five views were found.
   */
  private DateEventSmallViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView concurrentCalendar, @NonNull LinearLayout container, @NonNull TextViewCF dateEventDay, @NonNull TextViewCF dateEventMonth, @NonNull TextViewCF dateEventTime) {
    this.rootView = rootView;
    this.concurrentCalendar = concurrentCalendar;
    this.container = container;
    this.dateEventDay = dateEventDay;
    this.dateEventMonth = dateEventMonth;
    this.dateEventTime = dateEventTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateEventSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is unattached and its root layout_ attributes
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params; it receives the view only when attachToParent is true.
   */
  @NonNull
  public static DateEventSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so root stays the inflated view
    // instead of the parent; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.date_event_small_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateEventSmallViewBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    missingId: {
      // Lookups run icon, container, day, month, time; if only date_event_month is missing, the
      // day lookup succeeds, the month lookup breaks out and time is never searched.
      id = R.id.concurrent_calendar;
      ImageView concurrentCalendar = rootView.findViewById(id);
      if (concurrentCalendar == null) {
        break missingId;
      }

      // container is an id looked up under rootView like the other children, and is kept
      // separately from the root returned by getRoot.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date_event_day;
      TextViewCF dateEventDay = rootView.findViewById(id);
      if (dateEventDay == null) {
        break missingId;
      }

      id = R.id.date_event_month;
      TextViewCF dateEventMonth = rootView.findViewById(id);
      if (dateEventMonth == null) {
        break missingId;
      }

      id = R.id.date_event_time;
      TextViewCF dateEventTime = rootView.findViewById(id);
      if (dateEventTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other type throws ClassCastException at
      // this point.
      return new DateEventSmallViewBinding((LinearLayout) rootView, concurrentCalendar, container, dateEventDay, dateEventMonth, dateEventTime);
    }
    // Reached only by a break, with id holding the lookup that failed; the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
