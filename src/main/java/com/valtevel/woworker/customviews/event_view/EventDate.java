package com.valtevel.woworker.customviews.event_view;

/**
 * A date split for the small date badge: the two texts of the badge and the month, in the order
 * the formatted date yields them.
 */
public class EventDate {

    private final String startText;
    private final String endText;
    private final String monthText;

    public EventDate(String startText, String endText, String monthText) {
        this.startText = startText;
        this.endText = endText;
        this.monthText = monthText;
    }

    public String getStartText() {
        return startText;
    }

    public String getEndText() {
        return endText;
    }

    public String getMonthText() {
        return monthText;
    }
}
