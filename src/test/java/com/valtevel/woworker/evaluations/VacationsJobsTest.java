/*
 * Checks the vacation presenters and screens against ViewDouble, signed in with a session that
 * allows interactive tickets. Each presenter is made by class name with an Intent, and its first
 * load fails under the test. The test then feeds parsed CALENDAR or TYPES data to the handlers and
 * reads the view calls that follow. The last test calls DateUtils.formatDayMonthFields directly.
 */
package com.valtevel.woworker.evaluations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.data.model.CalendarResponse;
import com.valtevel.woworker.data.model.TicketResponse;
import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;
import com.valtevel.woworker.ui.profile.vacations.vacation_request.ListVacationsRequestActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.action_compare.CompareVacationsActivity;
import com.valtevel.woworker.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Vacations: calendar and balance, the list of requests, asking for days, comparing the team. */
@RunWith(RobolectricTestRunner.class)
public class VacationsJobsTest {

    /**
     * This is the prefix of the vacation presenters' class names, passed to make.
     */
    private static final String PKG = "com.valtevel.woworker.ui.profile.vacations.";
    /** A user who may open tickets (interactive), so the request button is offered. */
    private static final String SESSION = AppTestSupport.SESSION_JSON.replace("\"menu_type\":1", "\"menu_type\":1,\"interactive_enabled\":1");
    /**
     * One resume section, 2024, with one item; two requests, the first with guid g-1 and a
     * category, the second with only a start date.
     */
    private static final String CALENDAR = "{\"resume\":[{\"title\":\"2024\",\"items\":[{\"name\":\"Left\",\"value\":\"12\"}]}],"
            + "\"requests\":[{\"guid\":\"g-1\",\"id_ticket_category\":\"7\",\"start_date\":\"2024-08-01\"},{\"start_date\":\"2024-12-24\"}]}";
    /**
     * One parent type with three children, two of which have can_interactive 1.
     */
    private static final String TYPES = "{\"type_tickets\":[{\"name\":\"Vacations\",\"children\":["
            + "{\"name\":\"Holidays\",\"can_interactive\":1},{\"name\":\"Leave\",\"can_interactive\":1},{\"name\":\"Other\"}]}]}";

    @Before
    public void signIn() {
        // Stores SESSION rather than the default session, so interactive_enabled is set for every
        // test.
        AppTestSupport.signIn(SESSION);
    }

    @Test
    public void theCalendarShowsTheBalanceAndOffersTheRequestTypes() throws Exception {
        ViewDouble screen = new ViewDouble(VacationsActivity.class);
        Object presenter = screen.make(PKG + "VacationsPresenter", new Intent());
        // The calendar load fails first, and the data is then fed to onDataLoaded.
        assertTrue(screen.awaits("errorService"));

        CalendarResponse calendar = new Gson().fromJson(CALENDAR, CalendarResponse.class);
        ViewDouble.call(presenter, "onDataLoaded", calendar);
        assertNotNull(screen.last("showAdapter"));
        assertTrue(screen.asked("showContent"));
        ViewDouble.call(presenter, "onShowResume");
        // onShowResume passes the whole loaded calendar to the view, not only its resume.
        assertEquals(calendar, screen.last("showResume")[0]);

        ViewDouble.call(presenter, "onTicketsLoaded", new Gson().fromJson(TYPES, TicketResponse.class));
        // Argument 0 holds the types and argument 1 the menu; with TYPES, the test expects 2 and 3
        // entries.
        ArrayList<?> types = (ArrayList<?>) screen.last("showTicketSelector")[0];
        ArrayList<?> menu = (ArrayList<?>) screen.last("showTicketSelector")[1];
        assertEquals(2, types.size());
        assertEquals(3, menu.size());
    }

    @Test
    public void requestingVacationsOpensTheTicketForm() throws Exception {
        // The activity itself is used here, so openAddTicket runs on the screen rather than on a
        // presenter.
        VacationsActivity screen = (VacationsActivity) new ViewDouble(VacationsActivity.class).host;
        ArrayList<TypeTicket> types = new Gson().fromJson(TYPES, TicketResponse.class).getTypeTickets().get(0).getChildren();

        // Index 1 of the children is Leave, and the started form receives it as a serializable
        // extra.
        ViewDouble.call(screen, "openAddTicket", types, 1);

        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AddTicketActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Leave", ((TypeTicket) next.getSerializableExtra(f.b.a.a_2.a(-271952099076124L))).getName());
    }

    @Test
    public void aRequestOfTheListOpensItsTicketAndADayWithoutOneDoesNot() throws Exception {
        ViewDouble screen = new ViewDouble(ListVacationsRequestActivity.class);
        CalendarResponse calendar = new Gson().fromJson(CALENDAR, CalendarResponse.class);
        // The calendar goes in under one extra, and the presenter fills the adapter from it as
        // soon as it is made.
        Intent intent = new Intent().putExtra(decoder.StringDecoder.decode(-269014341445660L), calendar);
        Object presenter = screen.make(PKG + "vacation_request.VacationRequestPresenter", intent);
        assertNotNull(screen.last("showAdapter"));

        ArrayList<CalendarDay> days = calendar.getRequests();
        // The second request has no guid and opens nothing; last returns null for a method never
        // called.
        ViewDouble.call(presenter, "onDayClick", days.get(1));
        assertEquals(null, screen.last("openDetailTicket"));
        ViewDouble.call(presenter, "onDayClick", days.get(0));
        // The first request opens its ticket by guid g-1.
        assertEquals("g-1", screen.last("openDetailTicket")[0]);
    }

    /** The list of requests asks for the request types with progress; the failure is shown and loading ends. */
    @Test
    public void theListOfRequestsAsksForTheRequestTypes() throws Exception {
        ViewDouble screen = new ViewDouble(ListVacationsRequestActivity.class);
        CalendarResponse calendar = new Gson().fromJson(CALENDAR, CalendarResponse.class);
        screen.make(PKG + "vacation_request.VacationRequestPresenter",
                new Intent().putExtra(decoder.StringDecoder.decode(-269014341445660L), calendar));

        // showTitle is expected before the failed load, and finishLoading after it.
        assertNotNull(screen.last("showTitle"));
        assertTrue(screen.awaits("errorService"));
        assertTrue(screen.asked("finishLoading"));
    }

    @Test
    public void comparingATicketsDaysAsksForTheTeamReport() throws Exception {
        ViewDouble screen = new ViewDouble(CompareVacationsActivity.class);
        // A ticket with a request start date and finish date, put in below under both keys.
        Ticket ticket = new Gson().fromJson("{\"guid\":\"g-1\",\"labor_request_start_date\":\"2024-08-01\","
                + "\"labor_request_finish_date\":\"2024-08-15\"}", Ticket.class);
        Intent intent = new Intent()
                .putExtra(obfuscation.strings.runtime.StringDecoder.decode(-332128885860380L), ticket)
                .putExtra(obfuscation.strings.runtime.StringDecoder.decode(-332158950631452L), ticket);
        screen.make("com.valtevel.woworker.ui.reports.detail_ticket.action_compare.ActionComparePresenter", intent);

        // The subtitle is set at once with 1 as its second argument; the team report request then
        // fails.
        assertEquals(1, screen.last("setSubtitle")[1]);
        assertTrue(screen.awaits("errorService"));
    }

    /** A day and a month as fields, the month counted from 1: January is a month, 0 none. */
    @Test
    public void dayAndMonthFieldsFormatAsThatDay() {
        assertEquals("15/01", DateUtils.formatDayMonthFields(15, 1, "dd/MM"));
        // April has 30 days, so day 31 of month 4 rolls over to the first of May, giving 01/05.
        assertEquals("01/05", DateUtils.formatDayMonthFields(31, 4, "dd/MM"));
    }
}
