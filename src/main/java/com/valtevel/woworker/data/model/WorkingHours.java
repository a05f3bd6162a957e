/*
 * Serializable response model for the user's working-hours state: the current interval, its
 * config, day and week durations and totals, and several integer flags. Derived checks read these
 * fields directly. isClockedIn needs an interval without a date out, isAvailableForUser is false
 * only for availability 3, and isDayTotalZero tests the day total. MenuItemHolder reads the
 * interval and config to draw its working-hours cell.
 */
package com.valtevel.woworker.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.repository.ApiResponse;

import obfuscation.strings.decoder.StringDecoder;

import java.io.Serializable;

public class WorkingHours extends ApiResponse implements Serializable {
    /**
     * May be null when there is no current interval. isClockedIn and MenuItemHolder both treat
     * null like an interval that already has a date out.
     */
    @SerializedName("interval")
    private Interval interval;
    @SerializedName("config")
    private WorkingHoursConfig config;
    @SerializedName("day_duration")
    private int dayDuration = 0;
    @SerializedName("week_duration")
    private int weekDuration = 0;
    @SerializedName("day_total")
    private int dayTotal = 0;
    @SerializedName("week_total")
    private int weekTotal = 0;
    @SerializedName("introduction")
    private int introduction = 0;
    @SerializedName("last_date_out")
    private String lastDateOut = StringDecoder.decode(-502003432351772L);
    @SerializedName("show_mood")
    private int showMood = 0;
    @SerializedName("user_availability")
    private int userAvailability = 0;

    static {
        StringDecoder.decode(-502007727319068L);
    }


    public int getDayDuration() {
        return dayDuration;
    }

    public int getDayTotal() {
        return dayTotal;
    }

    public Interval getInterval() {
        return interval;
    }

    public int getIntroduction() {
        return introduction;
    }

    public String getLastDateOut() {
        return lastDateOut;
    }

    public int getShowMood() {
        return showMood;
    }

    public int getWeekDuration() {
        return weekDuration;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public int getWeekTotal() {
        return weekTotal;
    }

    public WorkingHoursConfig getConfig() {
        return config;
    }

    public boolean isDayTotalZero() {
        return dayTotal == 0;
    }

    public boolean isAvailableForUser() {
        // Only the value 3 means unavailable; 0, 1 and 2, for example, all count as available.
        return getUserAvailability() != 3;
    }

    public boolean isClockedIn() {
        // Examples: an interval whose date out is null or empty gives true, an interval with a
        // date out gives false, and no interval gives false.
        return getInterval() != null && TextUtils.isEmpty(getInterval().getDateOut());
    }

    public void setInterval(Interval interval) {
        this.interval = interval;
    }

    public void setConfig(WorkingHoursConfig config) {
        this.config = config;
    }

    /** The weekly timeslots (the working-hours config). */
    public WorkingHoursConfig getSchedule() {
        return config;
    }
}
