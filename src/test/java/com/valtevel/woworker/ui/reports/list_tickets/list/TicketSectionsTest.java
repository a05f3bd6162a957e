/*
 * Checks TicketSections on ticket lists parsed by Gson. Active tickets go under a title row in
 * input order, and closed ones follow under a second title. Calendar days are sorted by their
 * start date, not by input order.
 */
package com.valtevel.woworker.ui.reports.list_tickets.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** How a list of tickets is split into sections and laid on the calendar. */
@RunWith(RobolectricTestRunner.class)
public class TicketSectionsTest {

    /**
     * The TypeToken keeps the generic list type, so Gson builds Ticket objects, not maps.
     */
    private static ArrayList<Ticket> tickets(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<Ticket>>() { }.getType());
    }

    @Test
    public void closedTicketsFollowTheActiveOnesUnderTheirOwnTitle() {
        // Statuses 3, 4 and 15 close a ticket.
        TicketSections sections = new TicketSections(tickets("[{\"guid\":\"A\",\"id_status\":1},"
                + "{\"guid\":\"B\",\"id_status\":3},{\"guid\":\"C\",\"id_status\":2},{\"guid\":\"D\",\"id_status\":15}]"));

        ArrayList<TicketSections.SectionRow> rows = sections.getRows();
        // Four tickets give six rows: a title row with no ticket, then A and C, then a row of type
        // 1, then B and D.
        assertEquals(6, rows.size());
        assertNull(rows.get(0).getTicket());
        assertEquals("A", rows.get(1).getTicket().getGuid());
        assertEquals("C", rows.get(2).getTicket().getGuid());
        assertEquals(1, rows.get(3).getType());
        assertEquals("B", rows.get(4).getTicket().getGuid());
        assertEquals("D", rows.get(5).getTicket().getGuid());
    }

    @Test
    public void calendarDaysComeInTheOrderOfTheirStart() {
        // A is listed first but starts later than B, so the sort has to reorder them.
        TicketSections sections = new TicketSections(tickets("[{\"guid\":\"A\",\"id_status\":1,"
                + "\"calendar_start_date\":\"2024-03-05\",\"calendar_end_date\":\"2024-03-06\",\"calendar_color\":\"#FF0000\"},"
                + "{\"guid\":\"B\",\"id_status\":1,\"calendar_start_date\":\"2024-03-01\","
                + "\"calendar_end_date\":\"2024-03-02\",\"calendar_color\":\"#00FF00\"}]"));

        ArrayList<CalendarDay> days = sections.buildCalendarDays();

        // Each ticket here gives one day. B, with the earlier start, must come first.
        assertEquals(2, days.size());
        assertEquals("B", days.get(0).getObject().getGuid());
        assertEquals("A", days.get(1).getObject().getGuid());
    }
}
