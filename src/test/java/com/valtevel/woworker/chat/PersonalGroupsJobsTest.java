/*
 * Runs the personal-group screens under Robolectric, with a ViewDouble standing in for each
 * screen's view interface. Each test builds a presenter on the double, feeds it replies as the
 * network layer would, and checks which view calls the double recorded. The screen helper gives
 * every double a real RecyclerView and empty view, because the presenters put their adapters on
 * that list. tapLuis and tapFirst then fill the list and click its first bound row, so a pick
 * reaches the presenter through the adapter's own click path. A rising errorService count, read
 * through awaits, marks each request that went out and failed.
 */
package com.valtevel.woworker.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.coworkers.CoworkerAdapter;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.ui.areas.AreaListAdapter;
import com.valtevel.woworker.ui.personal_groups.create_conversation.CreateConversationActivity;
import com.valtevel.woworker.ui.personal_groups.create_conversation.CreateConversationPresenterImpl;
import com.valtevel.woworker.ui.personal_groups.create_conversation.CreateConversationView;
import com.valtevel.woworker.ui.personal_groups.create_group.add_member.AddMembersPresenterImpl;
import com.valtevel.woworker.ui.personal_groups.create_group.add_member.AddMembersView;
import com.valtevel.woworker.ui.personal_groups.create_group.add_member.CreateGroupAddMembersActivity;
import com.valtevel.woworker.ui.personal_groups.create_group.detail.CreateGroupDetailActivity;
import com.valtevel.woworker.ui.personal_groups.create_group.detail.CreateGroupDetailModel;
import com.valtevel.woworker.ui.personal_groups.create_group.detail.CreateGroupDetailPresenterImpl;
import com.valtevel.woworker.ui.personal_groups.create_group.detail.CreateGroupDetailView;
import com.valtevel.woworker.ui.personal_groups.join_group.JoinGroupActivity;
import com.valtevel.woworker.ui.personal_groups.join_group.JoinGroupJob;
import com.valtevel.woworker.ui.personal_groups.join_group.JoinGroupPresenter;
import com.valtevel.woworker.ui.personal_groups.join_group.JoinGroupView;
import com.valtevel.woworker.ui.personal_groups.settings.GroupSettingsJob;
import com.valtevel.woworker.ui.personal_groups.settings.GroupView;
import com.valtevel.woworker.ui.personal_groups.settings.SettingsGroupActivity;
import com.valtevel.woworker.ui.personal_groups.settings.SettingsGroupFragmentView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;

/** Personal groups: conversation, new group, join, settings; each through its presenter, model and requests. */
@RunWith(RobolectricTestRunner.class)
public class PersonalGroupsJobsTest {

    /**
     * One shared Gson parses the beans from JSON literals, so their fields are set the way a
     * server reply would set them.
     */
    private static final Gson GSON = new Gson();

    /**
     * Coworker with id 8. The create-request test expects exactly this id as the only entry in the
     * members list it captures.
     */
    private final Coworker luis = GSON.fromJson("{\"id\":\"8\",\"name\":\"Luis\",\"complete_name\":\"Luis Gil\"}", Coworker.class);
    /**
     * A personal group the user administers. Because of the admin flag, the settings test expects
     * showTitle's second argument to be true, which makes the name editable.
     */
    private final CompanyArea runners = GSON.fromJson("{\"id\":\"21\",\"name\":\"Runners\",\"personal\":true,\"admin\":true,"
            + "\"meeting_room\":true}", CompanyArea.class);

    @Before
    public void signIn() {
        // Runs before every test, so each presenter starts with a signed-in session.
        AppTestSupport.signIn();
    }

    /** A double of the screen, with a list (as its setupRecyclerView leaves it) and an empty view. */
    private static ViewDouble screen(Class<? extends Activity> type) {
        ViewDouble screen = new ViewDouble(type);
        // The list is built on the double's host activity, so it has a real Context for inflating
        // rows.
        RecyclerView list = new RecyclerView(screen.host);
        list.setLayoutManager(new LinearLayoutManager(screen.host));
        // These answers stay fixed for the double's lifetime. Every presenter call gets this same
        // list instance, which tapLuis and tapFirst later read back through answered.
        return screen.answer("getRecyclerView", list).answer("getEmptyView", new View(screen.host));
    }

    /** The coworkers request's reply shown in the screen's list, and a tap on its first row. */
    private void tapLuis(ViewDouble screen) {
        // The presenter's start() must have put a CoworkerAdapter on this list before this call,
        // or there is no adapter to fill.
        RecyclerView list = (RecyclerView) screen.answered("getRecyclerView");
        ((CoworkerAdapter) list.getAdapter()).setCoworkers(new ArrayList<>(Collections.singletonList(luis)));
        tapFirst(list);
    }

    @SuppressWarnings("unchecked")
    private static void tapFirst(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Row 0 is created and bound by hand rather than through a layout pass, so the adapter's
        // click listener is attached before performClick. The adapter must already hold at least
        // one item.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
    }

    @Test
    public void conversationReturnsTheCoworkerPicked() {
        ViewDouble screen = screen(CreateConversationActivity.class);
        // start() installs the coworker adapter on the list. The tapped row then hands the
        // presenter the very object that was set, hence assertSame.
        new CreateConversationPresenterImpl(screen.as(CreateConversationView.class)).start();

        tapLuis(screen);

        assertSame(luis, screen.arg("returnCoworker"));
    }

    @Test
    public void pickedMembersGoOnToTheDetailsWhichNeedTheGroupNameBeforeTheCreateRequest() {
        ViewDouble members = screen(CreateGroupAddMembersActivity.class);
        AddMembersPresenterImpl picker = new AddMembersPresenterImpl(members.as(AddMembersView.class));
        picker.start();
        tapLuis(members);
        // The tap adds the coworker as a member instead of returning it, unlike the conversation
        // screen.
        assertSame(luis, members.arg("addMember"));
        // Next, with no group to add them to: the details screen, opened with the members picked.
        picker.confirm();
        assertNotNull(members.last("openCreateGroupDetail"));
        // The name field starts empty, so the first save runs into the name check.
        ViewDouble details = screen(CreateGroupDetailActivity.class).answer("getGroupDescription", "");
        CreateGroupDetailPresenterImpl detail = new CreateGroupDetailPresenterImpl(details.as(CreateGroupDetailView.class));
        Bundle extras = new Bundle();
        // The members go in as a Serializable ArrayList, in the form readArguments reads them.
        extras.putSerializable(strings.obfuscation.decoder.StringDecoder.decode(-237068374698012L),
                new ArrayList<>(Collections.singletonList(luis)));
        detail.readArguments(extras);
        detail.start();

        // Save with the name field (which getGroupDescription reads) empty: refused before any request.
        detail.save();
        // The refusal shows as a message with no showTitle call. The valid save below does call
        // showTitle before its request fails.
        assertNotNull(details.last("showMessage"));
        assertNull(details.last("showTitle"));
        // answer replaces the earlier empty reply, so the second save reads a name.
        details.answer("getGroupDescription", "Book club");
        detail.save();
        assertNotNull(details.arg("showTitle"));
        assertTrue(details.awaits("errorService", 1));
    }

    @Test
    public void theCreateRequestGetsTheNameDescriptionAndUploadedImageInTheirPlaces() throws Exception {
        // getGroupDescription reads the name field and getGroupName the description field.
        ViewDouble details = screen(CreateGroupDetailActivity.class)
                .answer("getGroupDescription", "Book club").answer("getGroupName", "We read on Fridays");
        CreateGroupDetailPresenterImpl detail = new CreateGroupDetailPresenterImpl(details.as(CreateGroupDetailView.class));
        Bundle extras = new Bundle();
        extras.putSerializable(strings.obfuscation.decoder.StringDecoder.decode(-237068374698012L),
                new ArrayList<>(Collections.singletonList(luis)));
        detail.readArguments(extras);
        // createGroup receives the image id and URL before the model is swapped. Only the save
        // below is captured.
        detail.createGroup("img-5", "https://example.com/img-5.png");
        // The model as the request sees it: createGroup(name, imageUrl, members, isVisible, description).
        Object[][] sent = new Object[1][];
        Field model = CreateGroupDetailPresenterImpl.class.getDeclaredField("model");
        model.setAccessible(true);
        // Reflection replaces the presenter's private model field with a proxy. The proxy records
        // createGroup's arguments and returns null for every call.
        model.set(detail, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CreateGroupDetailModel.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("createGroup")) sent[0] = args;
                    return null;
                }));

        detail.save();
        assertEquals("Book club", sent[0][0]);
        // The image id from the earlier createGroup call is forwarded, not its URL.
        assertEquals("img-5", sent[0][1]);
        // Members are sent as their ids, so the single coworker becomes the list containing "8".
        assertEquals(Collections.singletonList("8"), sent[0][2]);
        assertEquals("We read on Fridays", sent[0][4]);
    }

    @Test
    public void joinListsTheGroupsAndTheConfirmedOneGoesToTheJoinRequest() {
        ViewDouble screen = screen(JoinGroupActivity.class);
        // Building the presenter already starts the groups request, so its failure is the first
        // errorService.
        JoinGroupPresenter presenter = JoinGroupJob.presenter(screen.as(JoinGroupView.class));
        assertTrue(screen.awaits("errorService", 1));

        // The groups request's reply fills the list (a meeting room's row, with its button); a tap asks to
        // confirm the group.
        CompanyAreasResponse page = new CompanyAreasResponse();
        page.addArea(runners);
        presenter.showAreas(page);
        RecyclerView list = (RecyclerView) screen.answered("getRecyclerView");
        // The double only records setAdapter, so the test puts the presenter's adapter on the list
        // itself before tapping.
        list.setAdapter((AreaListAdapter) screen.arg("setAdapter"));
        tapFirst(list);
        assertSame(runners, screen.arg("confirmArea"));
        // Confirmed in the dialog.
        presenter.selectArea(runners);

        // The confirmed group's join request is the second request, and its failure makes the
        // count 2.
        assertTrue(screen.awaits("errorService", 2));
    }

    @Test
    public void adminRenamesTheGroupAndLeavesIt() {
        Bundle arguments = new Bundle();
        // The group goes in as a Serializable argument, which the settings presenter reads when it
        // is built.
        arguments.putSerializable(decoder.StringDecoder.decode(-231510687016988L), runners);
        ViewDouble screen = screen(SettingsGroupActivity.class);
        GroupView settings = GroupSettingsJob.presenter(screen.as(SettingsGroupFragmentView.class), arguments);
        // The name, editable by the admin.
        assertEquals("Runners", screen.last("showTitle")[0]);
        assertEquals(true, screen.last("showTitle")[1]);

        // Renaming and then leaving each send a request. The errorService count moving from 1 to 2
        // shows both went out.
        settings.onTitleEntered("Trail runners");
        assertTrue(screen.awaits("errorService", 1));
        settings.onLeaveAccepted();
        assertTrue(screen.awaits("errorService", 2));
    }
}
