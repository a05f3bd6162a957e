/*
 * Holds the working-hours settings parsed by Gson: a type constant, several int flags, weekly
 * timeslots, incidences and optional mood icon settings. Timeslot queries all go through
 * getTimeslots, which replaces a null list, and then filter or sum by weekday. The hide* flags are
 * turned into booleans with TextFormatUtils.isEnabled, while the allow and ask flags are returned
 * as raw ints.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkingHoursConfig implements Serializable {
    public static final String KEY = encoded.strings.decoder.StringDecoder.decode(-149592775780380L);

    /**
     * Only these two values are named for type; setType and Gson accept any int without checking
     * it.
     */
    public static final int TYPE_FLEXIBLE = 1;

    public static final int TYPE_STRICT = 2;

    /**
     * TYPE_FLEXIBLE stays as the type when the JSON has no "type" key.
     */
    @SerializedName("type")
    private int type = TYPE_FLEXIBLE;

    @SerializedName("ask_location")
    private int askLocation = 0;

    @SerializedName("allow_deferred")
    private int allowDeferred = 0;

    @SerializedName("allow_edition")
    private int allowEdition = 0;

    @SerializedName("hide_reminder_working_hours")
    private int hideReminderWorkingHours = 0;

    @SerializedName("timeslots")
    private ArrayList<Timeslot> timeslots = new ArrayList<>();

    @SerializedName("timeslot_modified")
    private int timeslotModified = 0;

    @SerializedName("mood_percent")
    private int moodPercent = 0;

    @SerializedName("incidences")
    private ArrayList<WorkingHourIncidence> incidences = new ArrayList<>();

    /**
     * Has no initializer, so getMoodIcons returns null when the key is absent.
     */
    @SerializedName("mood_icons")
    private MoodSettings moodIcons;

    @SerializedName("hide_current_status")
    private int hideCurrentStatus = 0;

    @SerializedName("hide_daily")
    private int hideDaily = 0;

    @SerializedName("hide_weekly")
    private int hideWeekly = 0;

    /**
     * Returned as a raw int, not converted through isEnabled, so callers interpret the value
     * themselves.
     */
    public int getAllowDeferred() {
        return allowDeferred;
    }

    public int getAllowEdition() {
        return allowEdition;
    }

    public int getAskLocation() {
        return askLocation;
    }

    public ArrayList<WorkingHourIncidence> getIncidences() {
        if (incidences == null)
            incidences = new ArrayList<WorkingHourIncidence>();

        return incidences;
    }

    public MoodSettings getMoodIcons() {
        return moodIcons;
    }

    public int getMoodPercent() {
        return moodPercent;
    }

    public int getTimeslotModified() {
        return timeslotModified;
    }

    public ArrayList<Timeslot> getTimeslots() {
        if (timeslots == null)
            timeslots = new ArrayList<Timeslot>();

        return timeslots;
    }

    /**
     * Builds a new list on each call, keeping only slots whose getWeekday equals day, in their
     * original order. Returns an empty list when nothing matches.
     */
    public ArrayList<Timeslot> getTimeslotsByDay(int day) {
        ArrayList<Timeslot> result = new ArrayList<Timeslot>();

        for (Timeslot tgh : getTimeslots()) {
            if (tgh.getWeekday() == day)
                result.add(tgh);
        }

        return result;
    }

    /**
     * Adds getDuration for the slots of one weekday into a long. For example, slots of 3600 and
     * 1800 on day 1 give 5400 for day 1 and 0 for any day that has no slots.
     */
    public long getTotalDayDuration(int day) {
        long duration = 0;

        for (Timeslot tgh : getTimeslots()) {
            if (tgh.getWeekday() == day)
                duration += tgh.getDuration();
        }

        return duration;
    }

    /**
     * Sums the durations of all slots whatever their weekday, so it equals the sum of
     * getTotalDayDuration over every weekday that appears in the list.
     */
    public long getTotalWeekDuration() {
        long duration = 0;

        for (Timeslot tgh : getTimeslots()) {
            duration += tgh.getDuration();
        }

        return duration;
    }

    public int getType() {
        return type;
    }

    public boolean isHideCurrentStatus() {
        return TextFormatUtils.isEnabled(hideCurrentStatus);
    }

    public boolean isHideDaily() {
        return TextFormatUtils.isEnabled(hideDaily);
    }

    public boolean isHideReminderWorkingHours() {
        return TextFormatUtils.isEnabled(hideReminderWorkingHours);
    }

    public boolean isHideWeekly() {
        return TextFormatUtils.isEnabled(hideWeekly);
    }

    public void setAllowDeferred(int allowDeferred) {
        this.allowDeferred = allowDeferred;
    }

    public void setAllowEdition(int allowEdition) {
        this.allowEdition = allowEdition;
    }

    public void setAskLocation(int askGps) {
        this.askLocation = askGps;
    }

    public void setIncidences(ArrayList<WorkingHourIncidence> incidences) {
        this.incidences = incidences;
    }

    public void setMoodIcons(MoodSettings moodIcons) {
        this.moodIcons = moodIcons;
    }

    public void setMoodPercent(int moodPercent) {
        this.moodPercent = moodPercent;
    }

    public void setTimeslotModified(int timeslotModified) {
        this.timeslotModified = timeslotModified;
    }

    public void setTimeslots(ArrayList<Timeslot> timeslots) {
        this.timeslots = timeslots;
    }

    public void setType(int type) {
        this.type = type;
    }
}
