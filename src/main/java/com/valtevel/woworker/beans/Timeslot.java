/*
 * Describes a time slot as a weekday number plus start and end times written as "HH:mm" strings,
 * with a duration in seconds. The three-argument constructor computes the duration, while Gson
 * reads it from JSON otherwise. The private toCurrentDate helper places a time string on today's
 * date, and every date conversion goes through it.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class Timeslot implements Serializable {

    @SerializedName("hour_in")
    private String hourIn;

    @SerializedName("hour_out")
    private String hourOut;

    @SerializedName("duration")
    private long duration;

    @SerializedName("weekday")
    private int weekday;

    public Timeslot() {
    }

    /**
     * A slot of a weekday between two hours ("HH:mm"); its duration in seconds.
     */
    public Timeslot(int weekday, String hourIn, String hourOut) {
        this.weekday = weekday;
        this.hourIn = hourIn;
        this.hourOut = hourOut;
        // Both ends are placed on the same day, so "08:30" to "17:00" gives (61200000 - 30600000)
        // / 1000 = 30600 seconds; an end earlier than the start yields a negative value.
        this.duration = (toCurrentDate(hourOut).getTime() - toCurrentDate(hourIn).getTime()) / 1000;
    }

    public String getHourIn() {
        return hourIn;
    }

    public String getHourOut() {
        return hourOut;
    }

    public long getDuration() {
        return duration;
    }

    public int getWeekday() {
        return weekday;
    }

    /** Today's date at the slot's start hour ("HH:mm"). */
    public Date hourInToCurrentDate() {
        return toCurrentDate(hourIn);
    }

    /** Today's date at the slot's end hour ("HH:mm"). */
    public Date hourOutToCurrentDate() {
        return toCurrentDate(hourOut);
    }

    private static Date toCurrentDate(String hour) {
        Calendar calendar = Calendar.getInstance();
        String[] parts = hour.split(":");
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        // A string with no colon, such as "9", takes minute 0; a non-numeric part throws
        // NumberFormatException.
        calendar.set(Calendar.MINUTE, parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        // Seconds and milliseconds are zeroed so two calls on the same day differ only by the hour
        // and minute set here.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
