/*
 * Turns a flat ticket list into section rows for RequestTicketsAdapter and builds calendar days
 * from those same rows. The constructor splits tickets by status id, then adds a title row before
 * the first ticket of each group, with active tickets first and closed ones second.
 * hasCalendarEvents and buildCalendarDays both walk the finished rows and read only ticket rows,
 * which have type 2.
 */
package com.valtevel.woworker.ui.reports.list_tickets.list;

import android.text.TextUtils;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Splits tickets into a section of active tickets and a section of closed tickets.
 */
public class TicketSections {

    /**
     * Filled once in the constructor; rows is the only list exposed.
     */
    private ArrayList<Ticket> activeTickets = new ArrayList<>();
    private ArrayList<Ticket> closedTickets = new ArrayList<>();
    private ArrayList<SectionRow> rows = new ArrayList<>();
    /**
     * Records that the closed group's title row has already been added to rows.
     */
    private boolean addedRequestHeader = false;
    private boolean addedHeader = false;

    /**
     * Each group gets a title row only when it has at least one ticket. For example, 2 active and
     * 1 closed give title, ticket, ticket, title, ticket, which is five rows; an empty source
     * gives none.
     */
    public TicketSections(ArrayList<Ticket> sourceTickets) {
        new ArrayList<>();
        splitByStatus(sourceTickets);
        for (Ticket ticket : activeTickets) {
            if (!addedHeader) {
                rows.add(new SectionRow(StringUtils.getString(f.b.a.a_2.a(-342621490964508L)), null, 1));
                addedHeader = true;
            }
            rows.add(new SectionRow(f.b.a.a_2.a(-342655850702876L), ticket, 2));
        }
        for (Ticket ticket : closedTickets) {
            if (!addedRequestHeader) {
                rows.add(new SectionRow(StringUtils.getString(f.b.a.a_2.a(-342660145670172L)), null, 1));
                addedRequestHeader = true;
            }
            rows.add(new SectionRow(f.b.a.a_2.a(-342703095343132L), ticket, 2));
        }
    }

    private void splitByStatus(ArrayList<Ticket> sourceTickets) {
        for (Ticket ticket : sourceTickets) {
            // Status ids 3, 4 and 15 go to the closed group, and every other id counts as active.
            // Within each group, tickets keep the order of the source list.
            if (ticket.getIdStatus() != 3 && ticket.getIdStatus() != 4 && ticket.getIdStatus() != 15) {
                activeTickets.add(ticket);
            } else {
                closedTickets.add(ticket);
            }
        }
    }

    /**
     * Return true if there are calendar events in any ticket
     */
    public boolean hasCalendarEvents() {
        boolean hasEvents = false;
        int i = 0;
        // Stops at the first ticket row whose start date, end date and color are all non-empty.
        // The type check skips title rows, so getTicket is never read from their null ticket.
        while (i < rows.size() && !hasEvents) {
            SectionRow row = rows.get(i);
            if (row.getType() == 2 && !TextUtils.isEmpty(row.getTicket().getCalendarStartDate()) &&
                    !TextUtils.isEmpty(row.getTicket().getCalendarEndDate()) &&
                    !TextUtils.isEmpty(row.getTicket().getCalendarColor())) {
                hasEvents = true;
            }
            i++;
        }
        return hasEvents;
    }

    public ArrayList<CalendarDay> buildCalendarDays() {
        ArrayList<CalendarDay> events = new ArrayList<>();

        for (SectionRow row : rows) {
            // Every ticket row becomes an event, even one with empty calendar dates;
            // CalendarDayIndex skips events whose dates parse to null.
            if (row.getType() == 2) {
                CalendarDay calendarEvent = new CalendarDay();
                calendarEvent.setDate(row.getTicket().getCreatedAt());
                calendarEvent.setStartDate(row.getTicket().getCalendarStartDate());
                calendarEvent.setEndDate(row.getTicket().getCalendarEndDate());
                calendarEvent.setColor(row.getTicket().getCalendarColor());
                calendarEvent.setInfo(row.getTicket().getCategoryName());
                calendarEvent.setObject(row.getTicket());
                // Marked as requests, so the adapters' cell click handlers pass these events on to
                // the callback.
                calendarEvent.setRequest(true);
                events.add(calendarEvent);
            }
        }
        // Sorted with CalendarDay's own ordering.
        Collections.sort(events);

        return events;
    }

    public ArrayList<SectionRow> getRows() {
        // Returns the live list, not a copy.
        return rows;
    }

    /**
     * Type 1 is a title row with a null ticket, and type 2 is a ticket row. The constructor always
     * sets the title, replacing the field's default.
     */
    class SectionRow {
        /** Title. */
        String title = f.b.a.a_2.a(-344614355789852L);
        /** Ticket. */
        Ticket ticket;
        /** Item type. */
        int type;

        /**
         * Instantiates a new Section row.
         *
         * @param title  the title
         * @param ticket the ticket
         * @param type   the type
         */
        public SectionRow(String title, Ticket ticket, int type) {
            this.title = title;
            this.ticket = ticket;
            this.type = type;
        }

        public Ticket getTicket() {
            return ticket;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
