/*
 * Lets a host drive the interval list adapter: swapping the footer listener, reading, appending to
 * or clearing the list, and toggling the footer's loading state.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment.adapters;

import android.view.View;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.data.model.WorkingHours;

import java.util.ArrayList;

public interface IntervalsAdapterCallbacks {

    void setFooterClickListener(View.OnClickListener listener);

    ArrayList<Interval> getIntervals();

    Interval getLastInterval();

    void addIntervals(WorkingHours config, ArrayList<Interval> intervals);

    void clearIntervals();

    void setLoading(boolean loading);
}
