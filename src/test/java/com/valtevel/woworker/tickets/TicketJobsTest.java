/*
 * Exercises the ticket screens' presenters. Most are built by class name through ViewDouble.make
 * (PKG plus a relative name) and then driven by reflective ViewDouble.call. The fixtures are a
 * category with id 5 that allows creating and managing, and a ticket "T-42" of user 7 in it. The
 * managed-list test seeds LocalStorage under CacheKeys.ticketsKey for that user and category, so
 * rows exist before the request. Most tests check that the presenter's request reaches the screen
 * as a ConnectionServiceException. The trigger test calls TriggerConditions directly with no
 * screen.
 */
package com.valtevel.woworker.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TriggerConditionalField;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.customviews.forms.core.TriggerConditions;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket.TicketCodeActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket.TicketCodePresenter;
import com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket.TicketCodeView;
import com.valtevel.woworker.ui.reports.list_categories.ListCategoriesActivity;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.ui.reports.list_tickets.filter_tickets.FilterTicketsActivity;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

import decoder.StringDecoder;

/**
 * Tickets: choosing a request category, the ticket tabs, listing and acting on tickets, the
 * filter, opening a ticket, following one and its QR code. Each job runs through its presenter
 * over a double of the screen; extras go in under the key their reader decodes.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {

    /**
     * One Gson instance serves the fixtures and turns the ticket back into JSON for the stored
     * reply.
     */
    private static final Gson GSON = new Gson();
    /**
     * Prefix joined to a relative class name in make, e.g. PKG + "add_ticket.AddTicketPresenter"
     * gives the full class name.
     */
    private static final String PKG = "com.valtevel.woworker.ui.reports.";

    /** A category the user can open tickets in and manage. */
    private final TypeTicket category = GSON.fromJson("{\"id_ticket_category\":5,\"name\":\"IT\",\"hide\":0,"
            + "\"can_create\":1,\"can_manage\":1,\"ticket_category_type_id\":1}", TypeTicket.class);
    /**
     * id_user "7" and the category id 5 are the two parts of the cache key used in the
     * managed-list test.
     */
    private final Ticket ticket = GSON.fromJson("{\"guid\":\"T-42\",\"id_user\":\"7\",\"category_name\":\"IT\","
            + "\"status_name\":\"Open\",\"status_color\":\"#2196F3\",\"id_status\":1,"
            + "\"last_message\":{\"message\":\"Screen broken\"}}", Ticket.class);

    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    @Test
    public void categoriesAreAskedForAndATappedOneOpensItsTickets() throws Exception {
        ViewDouble grid = new ViewDouble(ListCategoriesActivity.class);
        // The presenter is made by class name with an empty Intent, since the categories screen
        // needs no extras.
        Object presenter = grid.make(PKG + "list_categories.CategoriesPresenter", new Intent());

        // start is called reflectively; with nothing stored, the loader is shown before the
        // request fails.
        ViewDouble.call(presenter, "start");

        // Nothing stored yet: the loader goes up, then the request's failure reaches the screen.
        assertTrue(grid.asked("showTitle"));
        assertTrue(grid.failure() instanceof ConnectionServiceException);
        ((ListCategoriesActivity) grid.host).openTickets(category);
        // openTickets on the host activity starts the next screen, and Robolectric's shadow keeps
        // that Intent so its target can be checked.
        Intent next = shadowOf(grid.host).getNextStartedActivity();
        assertEquals(TabsTicketsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void ticketTabsOfACategoryOfferCreatingAndManaging() throws Exception {
        ViewDouble tabs = new ViewDouble(TabsTicketsActivity.class);

        // Building the presenter alone sets up the screen, so the assertions follow make with no
        // further call.
        tabs.make(PKG + "list_tickets.TicketsPresenter",
                new Intent().putExtra(f.b.a.a_2.a(-337531954718748L), category));

        // The toolbar takes the category name "IT".
        assertEquals("IT", tabs.last("setToolbarTitle")[0]);
        // The third argument of each addTab call gives 1001 for the first tab and 1002 for the
        // second.
        assertEquals(1001, tabs.all("addTab").get(0)[2]);
        assertEquals(1002, tabs.all("addTab").get(1)[2]);
        assertTrue(tabs.asked("setupTabs"));
    }

    @Test
    public void managedTicketsShowTheStoredOnesOpenATappedOneAndAskForActions() throws Exception {
        // The managed tickets reply of an earlier visit, as the list stores it.
        String reply = "{\"-125351980361756\":1,\"-125382045132828\":1,\"-125863081469980\":1,"
                + "\"total_tickets\":1,\"tickets\":[" + GSON.toJson(ticket) + "]}";
        // The key is built from user "7" and category "5", the same pair the list presenter looks
        // up, so its first rows come from this reply.
        LocalStorage.getInstance(RuntimeEnvironment.getApplication()).putString(CacheKeys.ticketsKey("7", "5"), reply);
        Bundle args = new Bundle();
        // 1002 is the value the second tab carried in the tabs test.
        args.putInt(f.b.a.a_2.a(-339602128955420L), 1002);
        args.putSerializable(f.b.a.a_2.a(-339645078628380L), category);
        args.putSerializable(f.b.a.a_2.a(-339696618235932L), new ArrayList<>());
        ViewDouble list = new ViewDouble(TabsTicketsActivity.class);
        // The list presenter hands its adapter to the view through onResult.
        Object presenter = list.make(PKG + "list_tickets.list.TicketListPresenterImpl", args);
        // The RecyclerView is given a layout manager, an exact 720 by 1280 measure and a layout so
        // that view holders are created. Without layout, findViewHolderForAdapterPosition would
        // find no holder to click.
        RecyclerView rows = new RecyclerView(list.host);
        rows.setLayoutManager(new LinearLayoutManager(list.host));
        rows.setAdapter((RecyclerView.Adapter<?>) list.last("onResult")[0]);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);

        // Clicking row 0, the stored ticket, makes openTicket receive "T-42".
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("T-42", ((Ticket) list.last("openTicket")[0]).getGuid());
        // The newer page could not be fetched; then the options ask for the selection's actions.
        assertTrue(list.failure(1) instanceof ConnectionServiceException);
        // The RecyclerView itself is passed as the clicked view, and a further
        // ConnectionServiceException is then expected.
        ViewDouble.call(presenter, "onViewClicked", rows);
        assertTrue(list.failure(2) instanceof ConnectionServiceException);
    }

    @Test
    public void filterAsksForTheFilterFormOfTheCategory() throws Exception {
        ViewDouble filter = new ViewDouble(FilterTicketsActivity.class);

        // The category id 5 goes in as an int extra, not the whole category.
        filter.make(PKG + "list_tickets.filter_tickets.FilterTicketsPresenter",
                new Intent().putExtra(StringDecoder.decode(-339361610786844L), 5));

        assertTrue(filter.asked("showTitle"));
        assertTrue(filter.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void newTicketAsksForTheFormOfItsCategory() throws Exception {
        ViewDouble form = new ViewDouble(AddTicketActivity.class);
        // The title "IT" is set while the presenter is built; the form request waits for start.
        Object presenter = form.make(PKG + "add_ticket.AddTicketPresenter",
                new Intent().putExtra(StringDecoder.decode(-342466872141852L), category));
        assertEquals("IT", form.last("setTitle")[0]);

        ViewDouble.call(presenter, "start");

        assertTrue(form.asked("showTitle"));
        assertTrue(form.failure() instanceof ConnectionServiceException);
    }

    /**
     * Only the id is set, which is all these trigger tests need.
     */
    private static GenericField field(int id) {
        GenericField field = new GenericField();
        field.setId(id);
        return field;
    }

    @Test
    public void unpickingBothOptionsOfAFormQuestionHidesBothFieldsTheyShowed() {
        // As GenericFormView.showConditionalFields keeps them: one question (30) whose two options
        // (31, 32) each showed a field of the same trigger (40).
        GenericField question = field(30);
        GenericField trigger = field(40);
        HashMap<GenericField, ArrayList<TriggerConditionalField>> shown = new HashMap<>();
        // Both options are added under the same trigger key 40, so that key maps to a list of two
        // entries.
        TriggerConditions.addTrigger(shown, trigger, question, field(31));
        TriggerConditions.addTrigger(shown, trigger, question, field(32));

        // Now no option is picked.
        HashMap<GenericField, ArrayList<TriggerConditionalField>> toHide =
                TriggerConditions.filterTriggers(shown, question, new ArrayList<>());

        // An empty selection returns both entries for trigger 40; a count of 1 would leave one
        // shown field.
        assertEquals(2, toHide.get(trigger).size());
    }

    @Test
    public void ticketDetailAsksForTheTicketAtItsLevel() throws Exception {
        ViewDouble detail = new ViewDouble(DetailTicketActivity.class);

        // The ticket and the level 1002 go in as two extras.
        detail.make(PKG + "detail_ticket.TicketDetailPresenter", new Intent()
                .putExtra(StringDecoder.decode(-327614875232284L), ticket)
                .putExtra(StringDecoder.decode(-327644940003356L), 1002));

        // The view shows its empty state, and then the request for the ticket fails.
        assertTrue(detail.asked("showEmpty"));
        assertTrue(detail.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void qrCodeCarriesTheTicketAndTheTimeItWasShown() throws Exception {
        ViewDouble code = new ViewDouble(TicketCodeActivity.class);

        // The constructor alone prepares the layout and shows the ticket; no other call is made.
        new TicketCodePresenter(code.as(TicketCodeView.class),
                new Intent().putExtra(StringDecoder.decode(-333838282844188L), ticket));

        assertTrue(code.asked("prepareLayout"));
        // The second argument of showTicket is the JSON payload string.
        JSONObject payload = new JSONObject((String) code.last("showTicket")[1]);
        long time = payload.getLong(StringDecoder.decode(-333868347615260L));
        // The time is in seconds: it must lie within 5 of currentTimeMillis / 1000. A value in
        // milliseconds would be about a thousand times larger and fail.
        assertEquals(System.currentTimeMillis() / 1000, time, 5);
        assertEquals("T-42", payload.getString(StringDecoder.decode(-333954246961180L)));
    }
}
