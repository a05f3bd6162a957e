/*
 * Holds the CalendarDay entries of one calendar cell and classifies how each entry spans the
 * cell's date for drawing.
 */
package com.valtevel.woworker.customviews.event_view.calendar;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.utils.DateUtils;

import security.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class DayEvents {
    private ArrayList<CalendarDay> days = new ArrayList<>();
    private int month;

    public DayEvents() {

    }

    public ArrayList<CalendarDay> getDays() {
        return days;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDays(ArrayList<CalendarDay> days) {
        this.days = days;
    }

    /**
     * Obtengo el tipo de horario que tiene la visita
     *
     * @param event Vacación
     * @return Tipo
     */
    public int getSpanType(CalendarDay event) {
        // Returns 4 when the start and end strings are equal. Otherwise it parses each with
        // DateUtils and returns 1 if the start value equals the stored month field, 2 if the end
        // value does, and 3 when neither matches.
        if (event.getStartDate().equals(event.getEndDate())) {
            // 1 dia
            return 4;
        } else {
            Integer startMonth = DateUtils.parseDayOfMonth(event.getStartDate(), StringDecoder.decode(-218071734347804L));
            if (startMonth == month) {
                return 1;
            }
            Integer endDate = DateUtils.parseDayOfMonth(event.getEndDate(), StringDecoder.decode(-218118978988060L));
            if (endDate == month) {
                return 2;
            }
            return 3;
        }
    }

}
