/*
 * These tests exercise the events screens by giving each presenter or model a ViewDouble that
 * records the calls made on its view interface, then asserting on those recorded calls. Each test
 * builds its inputs as Bundle or Intent extras and Gson-parsed beans, then drives one presenter
 * method. Requests to the server fail in these tests, so the network-backed steps end in a
 * ConnectionServiceException, which the double reports through failure(). The sign-in before each
 * test lets the user interact. Tests that need another session call AppTestSupport.signIn again
 * after it.
 */
package com.valtevel.woworker.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.events.list.CalendarPresenter;
import com.valtevel.woworker.events.list.CalendarView;
import com.valtevel.woworker.events.list.StoryAdapter;
import com.valtevel.woworker.model.post.PostData;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.events.event_create.AddEventModel;
import com.valtevel.woworker.ui.events.event_create.EventCreateCallback;
import com.valtevel.woworker.ui.events.event_list_selector.AddEventListSelectorActivity;
import com.valtevel.woworker.ui.events.event_list_selector.EventListSelectorView;
import com.valtevel.woworker.ui.events.event_list_selector.event_type.EventTypePresenter;
import com.valtevel.woworker.ui.events.event_map_location.AddEventLocationActivity;
import com.valtevel.woworker.ui.events.event_map_location.EventLocationPresenter;
import com.valtevel.woworker.ui.events.event_map_location.EventLocationView;
import com.valtevel.woworker.ui.events.invitation_coworkers.InvitationCoworkerActivity;
import com.valtevel.woworker.ui.events.invitation_coworkers.InvitationCoworkerPresenterImpl;
import com.valtevel.woworker.ui.events.invitation_coworkers.InvitationCoworkerView;
import com.valtevel.woworker.ui.events.invitations_list.InvitationsEventsActivity;
import com.valtevel.woworker.ui.events.managers_attendance.AttendancePresenter;
import com.valtevel.woworker.ui.events.managers_attendance.ManageAttendaceList;
import com.valtevel.woworker.ui.events.managers_attendance.ManagersAttendanceScreen;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Events: the board, creating an event, picking its type and place, inviting, the invitations and
 * attendance. Extras go in under the key their reader decodes.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsJobsTest {

    /**
     * A shared Gson turns the JSON literals below into the app's beans. It keeps nothing between
     * parses, so one instance serves every field and test.
     */
    private static final Gson GSON = new Gson();

    /** An area whose event category (type 11) takes new events. */
    private final CompanyArea area = GSON.fromJson("{\"id\":\"11\",\"name\":\"Team\",\"interactive_enabled\":1,"
            + "\"categories\":[{\"id\":\"4\",\"name\":\"Events\",\"type\":11,\"create_enabled\":1}]}", CompanyArea.class);
    /**
     * This is an event type with id "2". The type picker test passes it as both of its type extras
     * and expects this id back from returnSelection.
     */
    private final EventType party = GSON.fromJson("{\"id\":\"2\",\"title\":\"Party\"}", EventType.class);

    /**
     * This runs before every test. The board tests depend on it: with interaction enabled the
     * board calls setCreateTarget, while boardHidesTheAddButtonWhenTheUserCannotInteract signs in
     * again with the plain session and gets hideAddButton instead.
     */
    @Before
    public void signIn() {
        // The replace only changes the session if SESSION_JSON holds the exact text "menu_type":1.
        // Otherwise the stock session is used as it is.
        AppTestSupport.signIn(AppTestSupport.SESSION_JSON.replace("\"menu_type\":1", "\"menu_type\":1,\"interactive_enabled\":1"));
    }

    /**
     * This puts the fixture area and its first category into a Bundle as Serializable extras and
     * builds the board on them. The constructor already reports to the view, so tests can assert
     * on setCreateTarget or hideAddButton without any further call.
     */
    private CalendarPresenter board(ViewDouble page) {
        Bundle args = new Bundle();
        args.putSerializable(text.secure.decoder.StringDecoder.decode(-459633579976732L), area);
        args.putSerializable(text.secure.decoder.StringDecoder.decode(-459655054813212L), area.getCategories().get(0));
        return new CalendarPresenter(page.as(CalendarView.class), args);
    }

    @Test
    public void boardOffersCreationInItsAreaAndLoadsTheMonth() {
        ViewDouble page = new ViewDouble(BaseActivity.class);
        CalendarPresenter presenter = board(page);
        // The creation target is the area passed in, so its id is "11".
        assertEquals("11", ((CompanyArea) page.last("setCreateTarget")[0]).getId());

        presenter.loadCurrentMonth(true);

        // showEvents receives a Calendar as its second argument. Only its MONTH is compared
        // against today, not the year or the day.
        Calendar shown = (Calendar) page.last("showEvents")[1];
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), shown.get(Calendar.MONTH));
        // After showEvents, the month's events request fails and reaches the view.
        assertTrue(page.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void boardWithoutAnAreaStillLoadsTheMonth() {
        ViewDouble page = new ViewDouble(BaseActivity.class);
        Bundle args = new Bundle();
        // Only the category goes in. With the area extra left out, the presenter must still get as
        // far as showEvents and the failing request.
        args.putSerializable(text.secure.decoder.StringDecoder.decode(-459655054813212L), area.getCategories().get(0));
        CalendarPresenter presenter = new CalendarPresenter(page.as(CalendarView.class), args);

        presenter.loadCurrentMonth(true);

        assertTrue(page.asked("showEvents"));
        assertTrue(page.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void boardHidesTheAddButtonWhenTheUserCannotInteract() {
        // This signs in again with the plain session, which lacks interactive_enabled. The board
        // then hides its add button and names no creation target.
        AppTestSupport.signIn();
        ViewDouble page = new ViewDouble(BaseActivity.class);
        board(page);
        assertTrue(page.asked("hideAddButton"));
        assertFalse(page.asked("setCreateTarget"));
    }

    /** A story row of the board shows its title, date and status in their smaller sizes. */
    @Test
    public void boardRowShrinksTitleDateAndStatus() throws Exception {
        ViewDouble page = new ViewDouble(BaseActivity.class);
        StoryAdapter adapter = new StoryAdapter(page.host, area.getCategories().get(0), new ArrayList<>(), board(page), Calendar.getInstance());
        // The row holder is created with view type 2. It is then handed to bindStoryText, which
        // takes it as a StoryViewHolder.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(page.host), 2);
        // bindStoryText is private, so the test reaches it by reflection, and setAccessible lifts
        // the access check. Renaming the method or changing its parameter types makes
        // getDeclaredMethod throw NoSuchMethodException.
        Method bindText = StoryAdapter.class.getDeclaredMethod("bindStoryText", Story.class, StoryAdapter.StoryViewHolder.class);
        bindText.setAccessible(true);

        bindText.invoke(adapter, GSON.fromJson("{\"id\":\"90\",\"title\":\"Summer party\"}", Story.class), row);

        Spanned text = (Spanned) ((TextView) row.itemView.findViewById(com.cristianlay.celeste.R.id.text)).getText();
        // The story has only an id and a title. Even so, three RelativeSizeSpans are expected on
        // the text, one each for title, date and status.
        assertEquals(3, text.getSpans(0, text.length(), RelativeSizeSpan.class).length);
    }

    /** The company board (area -9) of a user who may create events in the given areas. */
    private CalendarPresenter companyBoard(ViewDouble page, String areas) {
        // The session is rebuilt with interaction allowed and create_events set beside the colour
        // entry, and the single Team area is swapped for the given areas JSON. Each replace needs
        // its exact text in SESSION_JSON to take effect.
        AppTestSupport.signIn(AppTestSupport.SESSION_JSON
                .replace("\"menu_type\":1", "\"menu_type\":1,\"interactive_enabled\":1")
                .replace("\"color\":\"#1E88E5\"", "\"create_events\":true,\"color\":\"#1E88E5\"")
                .replace("[{\"id\":\"11\",\"name\":\"Team\"}]", areas));
        // The double answers getFabMenu and getAddButton with real widgets so the presenter can
        // fill in the reveal menu. The tests read the menu back through answered("getFabMenu").
        page.answer("getFabMenu", new FABRevealMenu(page.host));
        page.answer("getAddButton", new FloatingActionButton(page.host));
        // Area -9 is the company board. It has no categories of its own, so the event category
        // placed in the Bundle still comes from the fixture area.
        CompanyArea company = GSON.fromJson("{\"id\":\"-9\",\"name\":\"Company\",\"interactive_enabled\":1}", CompanyArea.class);
        Bundle args = new Bundle();
        args.putSerializable(text.secure.decoder.StringDecoder.decode(-459633579976732L), company);
        args.putSerializable(text.secure.decoder.StringDecoder.decode(-459655054813212L), area.getCategories().get(0));
        return new CalendarPresenter(page.as(CalendarView.class), args);
    }

    /**
     * This builds one area's JSON with a single category of type 10 and create_enabled 1, the
     * shape used for areas the user may create events in. For example, eventArea("12", "Sales")
     * yields an area Sales with id "12".
     */
    private static String eventArea(String id, String name) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"interactive_enabled\":1,"
                + "\"categories\":[{\"id\":\"4\",\"name\":\"Events\",\"type\":10,\"create_enabled\":1}]}";
    }

    @Test
    public void companyBoardMenuOpensThePickedArea() {
        ViewDouble page = new ViewDouble(BaseActivity.class);
        // There are two creatable areas, Team (11) and Sales (12), so the menu gets one row per
        // area after its title row.
        companyBoard(page, "[" + eventArea("11", "Team") + "," + eventArea("12", "Sales") + "]");
        FABRevealMenu menu = (FABRevealMenu) page.answered("getFabMenu");
        // The menu's first child is the layout that holds the title row and the area rows.
        LinearLayout rows = (LinearLayout) menu.getChildAt(0);

        // Row 0 is the menu's title; row 1 is the first area.
        rows.getChildAt(1).performClick();

        // openCreateStory receives the clicked area, Team, whose id is "11".
        assertEquals("11", ((CompanyArea) page.last("openCreateStory")[0]).getId());
    }

    @Test
    public void companyBoardWithNoAreaToCreateInOffersNothing() {
        ViewDouble page = new ViewDouble(BaseActivity.class);
        // The only area has no categories, so there is nowhere to create and setCreateTarget is
        // never called.
        companyBoard(page, "[{\"id\":\"11\",\"name\":\"Team\"}]");
        assertFalse(page.asked("setCreateTarget"));
    }

    @Test
    public void newEventIsSentAndTheFailureReachesTheForm() {
        ViewDouble form = new ViewDouble(AddEventActivity.class);
        // The model reports to the form through the EventCreateCallback set here. Without
        // setPresenter there would be no callback to record startLoading or the failure.
        AddEventModel model = new AddEventModel(form.host);
        model.setPresenter(form.as(EventCreateCallback.class));
        LocationEvent garden = new LocationEvent();
        garden.setTitle("Garden");
        // The event carries a title, a start time, party's type id "2", the garden place, a
        // description and the fixture area's id "11". The remaining arguments are an empty string,
        // empty lists, null and false flags.
        PostData event = new PostData("Summer party", "2030-07-01 10:00:00", "", party.getId(), garden,
                "In the garden", new ArrayList<>(), new ArrayList<>(), null, false, false, false, area.getId());

        // Sending first shows the form's loading state. The request then fails, and its
        // ConnectionServiceException is passed to the callback.
        model.sendRequest(strings.hidden.runtime.StringDecoder.decode(-459539090696220L), event, false, new ArrayList<>());

        assertTrue(form.asked("startLoading"));
        assertTrue(form.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void typePickerListsTheCurrentTypeAndReturnsTheTappedOne() {
        ViewDouble picker = new ViewDouble(AddEventListSelectorActivity.class);
        RecyclerView list = new RecyclerView(picker.host);
        list.setLayoutManager(new LinearLayoutManager(picker.host));
        // The picker's list is a real RecyclerView with a LinearLayoutManager, handed to the
        // presenter through getRecyclerView.
        picker.answer("getRecyclerView", list);
        Intent intent = new Intent()
                .putExtra(decoder.StringDecoder.decode(-454157496674332L), area)
                .putExtra(decoder.StringDecoder.decode(-454178971510812L), party)
                .putExtra(decoder.StringDecoder.decode(-454226216151068L), party);
        // initPresenter fills the list and, for event types, hides the add-location control.
        new EventTypePresenter(picker.as(EventListSelectorView.class), intent).initPresenter();
        assertEquals(false, picker.last("setAddLocationVisible")[0]);
        // A RecyclerView creates no rows until it is measured and laid out. After layout at
        // 480x800, the holder at position 0 exists and can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // returnSelection receives the tapped type, party with id "2". The picker's types request
        // fails as well.
        assertEquals("2", ((EventType) picker.last("returnSelection")[0]).getId());
        assertTrue(picker.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void placeNeedsANameBeforeItIsReturned() {
        ViewDouble map = new ViewDouble(AddEventLocationActivity.class);
        // Built on an empty Intent, the map screen has no earlier place to show, and it offers the
        // use-current-location toggle.
        EventLocationPresenter presenter = new EventLocationPresenter(map.as(EventLocationView.class), new Intent());
        assertTrue(map.asked("showUseCurrentLocationToggle"));

        // An empty name is refused with a message and no result. A non-empty name such as "Hall B"
        // is sent back through sendResult.
        presenter.validateAndSubmit("");
        assertTrue(map.asked("showMessage"));
        assertFalse(map.asked("sendResult"));

        presenter.validateAndSubmit("Hall B");
        assertTrue(map.asked("sendResult"));
    }

    @Test
    public void inviteScreenSearchesTheEventsCoworkers() {
        ViewDouble invite = new ViewDouble(InvitationCoworkerActivity.class);
        InvitationCoworkerPresenterImpl presenter = new InvitationCoworkerPresenterImpl(invite.as(InvitationCoworkerView.class));
        Bundle args = new Bundle();
        // Event id 31 goes in as an int. readArguments reads it before initView, which hides the
        // invite button and starts the coworker search that fails here.
        args.putInt(decoder.strings.runtime.StringDecoder.decode(-462695891658780L), 31);

        presenter.readArguments(args);
        presenter.initView();

        assertEquals(false, invite.last("setInviteButtonVisible")[0]);
        assertTrue(invite.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void invitationsOfTheEventAreRequested() throws Exception {
        ViewDouble list = new ViewDouble(InvitationsEventsActivity.class);
        // The invitations screen receives event id 31 as an int extra.
        Intent intent = new Intent().putExtra(strings.runtime.decoder.StringDecoder.decode(-465590699616284L), 31);

        // make builds the presenter from its class name and the intent. The presenter's request
        // for the event's invitations fails.
        list.make("com.valtevel.woworker.ui.events.invitations_list.InvitationsPresenter", intent);

        assertTrue(list.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void organizerScansAGuestWithTheZxingScanner() {
        ViewDouble screen = new ViewDouble(ManageAttendaceList.class);
        AttendancePresenter presenter = new AttendancePresenter(screen.as(ManagersAttendanceScreen.class));
        Bundle extras = new Bundle();
        // The story goes in under the plain key "story", with event_id 31 and id_event_date 5.
        extras.putSerializable("story", GSON.fromJson("{\"id\":\"90\",\"event_id\":31,\"id_event_date\":5}", Story.class));
        // restoreState reads the story before startLoading, whose attendance request then fails.
        presenter.restoreState(extras);
        presenter.startLoading();
        assertTrue(screen.failure() instanceof ConnectionServiceException);

        // The organizer's second option scans; the scanner is zxing's.
        PopupItem scan = presenter.getMenuItems().get(1);
        // Triggering the scan option's callback with null makes the presenter ask the view to
        // openScanner.
        scan.getCallback().onResult(null);
        assertTrue(screen.asked("openScanner"));
        // A real activity, built but not created, is used to check what openScanner starts. Its
        // shadow shows the next started activity carries zxing's SCAN action.
        ManageAttendaceList activity = Robolectric.buildActivity(ManageAttendaceList.class).get();
        activity.openScanner();
        assertEquals("com.google.zxing.client.android.SCAN", shadowOf(activity).getNextStartedActivity().getAction());

        // The scanned code carries the guest; marking the attendance starts under a message.
        presenter.onUserScanned("{\"user_id\":\"8\"}");
        assertTrue(screen.asked("showTitle"));
    }
}
