package com.valtevel.woworker.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.customviews.forms.core.GenericFormView;
import com.valtevel.woworker.data.model.FieldsResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket.TicketCodeActivity;
import com.valtevel.woworker.ui.reports.list_categories.ListCategoriesActivity;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.ui.reports.list_tickets.list.ListTicketsFragment;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Tickets: choosing a request category, the ticket tabs, opening a ticket with its form and the
 * ticket's QR code. Extras go in under the key their reader decodes, as they do once the keys
 * decode alike; replies are stored the way the parser reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {

    private static final Gson GSON = new Gson();

    /** A category the user can open tickets in. */
    private static final String CATEGORY = "{\"id_ticket_category\":5,\"name\":\"IT\",\"hide\":0,"
            + "\"can_create\":1,\"ticket_category_type_id\":1}";

    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    @Test
    public void categoriesShowTheStoredOnesAndOpenTheTicketsOfTheTappedOne() {
        // The categories reply of an earlier visit, as the data source stores it.
        String reply = "{\"-125351980361756\":1,\"-125382045132828\":1,\"-131480898693148\":[" + CATEGORY
                + ",{\"id_ticket_category\":6,\"name\":\"Hidden\",\"hide\":1}]}";
        LocalStorage.getInstance(RuntimeEnvironment.getApplication())
                .putString(CacheKeys.ticketCategoriesKey(-1, "7"), reply);

        ListCategoriesActivity screen = Screens.open(ListCategoriesActivity.class,
                Screens.intent(ListCategoriesActivity.class));

        // The new reply could not be fetched: the failure is reported over the stored categories.
        assertNotNull(Screens.message());
        GridLayout grid = screen.findViewById(R.id.grid_layout);
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).performClick();

        Intent next = AppTestSupport.nextStarted(screen);
        assertEquals(TabsTicketsActivity.class.getName(), next.getComponent().getClassName());
        TypeTicket opened = (TypeTicket) next.getSerializableExtra(f.b.a.a_2.a(-337531954718748L));
        assertEquals("IT", opened.getName());
    }

    @Test
    public void ticketTabsOfAPushAskForTheCategoriesAndReportTheFailure() {
        Intent push = Screens.intent(TabsTicketsActivity.class)
                .putExtra(f.b.a.a_2.a(-337583494326300L), "5");

        TabsTicketsActivity screen = Screens.open(TabsTicketsActivity.class, push);

        assertNotNull(Screens.message());
        assertEquals(0, ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void managedTicketsShowTheStoredOnesOpenOneAndAskForTheActionsOfTheSelected() {
        // The managed tickets reply of an earlier visit, as the list stores it.
        String reply = "{\"-125351980361756\":1,\"-125382045132828\":1,\"-125863081469980\":1,\"total_tickets\":1,\"tickets\":["
                + "{\"guid\":\"T-42\",\"category_name\":\"IT\",\"status_name\":\"Open\",\"status_color\":\"#2196F3\","
                + "\"id_status\":1,\"last_message\":{\"message\":\"Screen broken\"}}]}";
        LocalStorage.getInstance(RuntimeEnvironment.getApplication()).putString(CacheKeys.ticketsKey("7", "5"), reply);
        // The tabs screen hosts the managed list (tab 1002) of the category.
        TabsTicketsActivity host = Screens.open(TabsTicketsActivity.class, Screens.intent(TabsTicketsActivity.class)
                .putExtra(f.b.a.a_2.a(-337583494326300L), "5"));
        Screens.message().dismiss();
        ListTicketsFragment list = ListTicketsFragment.newInstance(1002, GSON.fromJson(CATEGORY, TypeTicket.class),
                new ArrayList<>(), 0xFF2196F3);
        list.setTabsActivity(host);
        host.getSupportFragmentManager().beginTransaction().add(R.id.contentWallNotif, list).commitNow();

        // The new page could not be fetched: the failure is reported over the stored tickets.
        Screens.message().dismiss();
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        View ticket = rows.findViewHolderForAdapterPosition(0).itemView;

        ticket.performClick();
        Intent next = AppTestSupport.nextStarted(host);
        assertEquals(DetailTicketActivity.class.getName(), next.getComponent().getClassName());

        // A long press selects it; the options ask the server for the actions of the selection.
        ticket.performLongClick();
        list.onSubmitClick(ticket);
        assertNotNull(Screens.message());
    }

    @Test
    public void newTicketAsksForTheCategoryFormAndReportsTheFailure() {
        Intent open = Screens.intent(AddTicketActivity.class)
                .putExtra(obfuscation.strings.decoder.StringDecoder.decode(-342466872141852L),
                        GSON.fromJson(CATEGORY, TypeTicket.class))
                .putExtra(obfuscation.strings.decoder.StringDecoder.decode(-342518411749404L), 0xFF2196F3);

        AddTicketActivity screen = Screens.open(AddTicketActivity.class, open);

        assertNotNull(Screens.message());
        assertEquals("IT", ((TextView) screen.findViewById(R.id.types)).getText().toString());
    }

    @Test
    public void answeringAnActionShowsItsFormAndHoldsItWhileAnAnswerIsMissing() {
        FieldsResponse form = GSON.fromJson("{\"fields\":[{\"id\":\"1\",\"name\":\"Reason\",\"type\":1,"
                + "\"min\":1}]}", FieldsResponse.class);
        Intent open = Screens.intent(AddTicketActivity.class)
                .putExtra(obfuscation.strings.decoder.StringDecoder.decode(-336011536295964L), form)
                .putExtra(obfuscation.strings.decoder.StringDecoder.decode(-335968586623004L), "g-1");
        AddTicketActivity screen = Screens.open(AddTicketActivity.class, open);
        ViewGroup formContainer = screen.findViewById(R.id.form_container);
        assertTrue(formContainer.getChildAt(0) instanceof GenericFormView);

        // The tap lands on the button's inner layout, which holds the listener.
        ((ViewGroup) screen.findViewById(R.id.send)).getChildAt(0).performClick();

        // The unanswered field is reported and nothing is sent.
        assertNotNull(Screens.message());
        assertFalse(Screens.progressShown());
    }

    @Test
    public void qrCodeOfATicketShowsItsNumberAndCode() {
        Ticket ticket = GSON.fromJson("{\"guid\":\"T-42\",\"id_user\":\"7\"}", Ticket.class);
        Intent open = Screens.intent(TicketCodeActivity.class)
                .putExtra(obfuscation.strings.decoder.StringDecoder.decode(-333838282844188L), ticket);

        TicketCodeActivity screen = Screens.open(TicketCodeActivity.class, open);

        String number = ((TextView) screen.findViewById(R.id.request_number)).getText().toString();
        assertTrue(number, number.endsWith("T-42"));
        assertTrue(AppTestSupport.waitFor(() -> ((ImageView) screen.findViewById(R.id.image_code)).getDrawable() != null));
    }
}
