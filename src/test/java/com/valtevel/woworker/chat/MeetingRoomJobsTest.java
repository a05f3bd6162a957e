package com.valtevel.woworker.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.customviews.meetingroom.MeetingRoomPresenter;
import com.valtevel.woworker.customviews.meetingroom.MeetingRoomView;
import com.valtevel.woworker.data.model.MeetingRoomDetailResponse;
import com.valtevel.woworker.data.model.MeetingRoomsResponse;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.ui.wall.chat.ChatFragmentView;
import com.valtevel.woworker.ui.wall.meetingroom.MeetingRoomListView;
import com.valtevel.woworker.ui.wall.meetingroom.WallPresenterImpl;
import com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation.InvitationPresenter;
import com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation.InvitationView;
import com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation.MeetingRoomInvitationDialog;
import com.valtevel.woworker.ui.wall.meetting_room.room.MeetingRoomChatPresenter;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Meeting rooms: list, room card, room chat menu, invitation; each through its presenter, model and requests. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomJobsTest {

    private static final Gson GSON = new Gson();

    /** A room the user has joined, that members may close. */
    private static final String LOUNGE = "{\"id\":\"31\",\"name\":\"Lounge\",\"description\":\"Coffee\","
            + "\"join_data\":\"2030-01-01\",\"allow_close\":true,\"users\":[{\"id\":\"7\",\"name\":\"Ana\"},"
            + "{\"id\":\"8\",\"name\":\"Luis\"}]}";

    private final MeetingRoom room = GSON.fromJson(LOUNGE, MeetingRoom.class);

    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    @Test
    public void roomListLoadsAndAConfirmedRoomIsJoinedThenOpened() {
        ViewDouble screen = new ViewDouble(WallActivity.class);
        // As MeetingRoomFragment.onCreateView and onResume join it, with the category of the rooms.
        WallPresenterImpl rooms = new WallPresenterImpl(screen.as(MeetingRoomListView.class));
        Bundle arguments = new Bundle();
        arguments.putSerializable(obfuscation.strings.decoder.StringDecoder.decode(-367210178734108L),
                GSON.fromJson("{\"id\":\"6\",\"name\":\"Rooms\",\"type\":21}", Category.class));
        rooms.showLoading();
        rooms.onRoomsRestored(arguments);
        rooms.loadRooms();
        assertTrue(screen.awaits("errorService", 1));

        // The rooms request's reply fills the list.
        rooms.onRoomLoaded(GSON.fromJson("{\"meeting_room_list\":[" + LOUNGE + "]}", MeetingRoomsResponse.class));
        assertNotNull(screen.arg("setAdapter"));
        // A room confirmed in the dialog goes to the join request; once joined, its chat opens.
        rooms.onRoomSelected(room);
        assertTrue(screen.awaits("errorService", 2));
        rooms.onRoomJoined(room);
        assertSame(room, ((Bundle) screen.arg("openRoomChat")).getSerializable(
                obfuscation.strings.decoder.StringDecoder.decode(-367579545921564L)));
    }

    @Test
    public void roomCardShowsTheRoomItsDetailsAndAsksOnceBeforeLeaving() {
        ViewDouble card = new ViewDouble(WallActivity.class);
        // As MeetingRoomViewHolder binds a row.
        MeetingRoomPresenter presenter = new MeetingRoomPresenter(card.as(MeetingRoomView.class));
        presenter.setRoom(room, 12);
        assertEquals("Lounge", card.arg("setName"));
        assertTrue(((String) card.last("setUsers")[1]).endsWith("Luis"));

        presenter.onDetailClick();
        assertSame(room, card.arg("showDetails"));
        presenter.onLeaveClick();
        presenter.onLeaveClick();
        assertEquals(1, card.count("showLeaveDialog"));
        // Leaving is confirmed: the room request, whose failure reaches the card.
        presenter.onJoinClick();
        assertTrue(card.awaits("errorService", 1));
    }

    @Test
    public void aLeaveWhoseRequestFailedCanBeAskedForAgain() {
        ViewDouble card = new ViewDouble(WallActivity.class);
        MeetingRoomPresenter presenter = new MeetingRoomPresenter(card.as(MeetingRoomView.class));
        presenter.setRoom(room, 12);
        presenter.onLeaveClick();
        presenter.onJoinClick();
        assertTrue(card.awaits("errorService", 1));

        presenter.onLeaveClick();
        assertEquals(2, card.count("showLeaveDialog"));
    }

    @Test
    public void roomChatMenuOffersTheRoomsOptionsAndLeavingGoesToTheLeaveRequest() {
        ViewDouble screen = new ViewDouble(RoomChatActivity.class)
                .answer("isAdded", true).answer("isDraftEmpty", true);
        // As MeetingRoomChatFragment.onCreateView and refresh() join it, with the room its detail request returns.
        ChatFragmentView view = screen.as(ChatFragmentView.class, RoomChatView.class);
        MeetingRoomChatPresenter chat = new MeetingRoomChatPresenter((RoomChatView) view);
        Bundle arguments = new Bundle();
        arguments.putString(obfuscation.text.decoder.StringDecoder.decode(-364345435547676L), room.getId());
        chat.showFragment(view, arguments);
        chat.reloadRoomName(true);
        chat.showRoom(room, false);
        // A coworker picked to invite who is already in the room (Luis) gets an alert, not a second invitation.
        chat.inviteCoworker(GSON.fromJson("{\"id\":\"8\"}", Coworker.class));
        assertTrue(screen.asked("showMessage"));

        // Invite, link, close the door, empty and leave.
        assertEquals(5, chat.getOptions().size());
        chat.onOptionSelected(6);
        assertNotNull(screen.last("showLeaveRoomDialog"));
        // Confirmed in the dialog.
        chat.requestExit();
        assertTrue(screen.awaits("errorService", 1));
    }

    @Test
    public void invitationIsFetchedShownAndAcceptedIntoTheRoomChat() {
        ViewDouble screen = new ViewDouble(MeetingRoomInvitationDialog.class);
        // As MeetingRoomInvitationDialog.onCreate and onResume join it, with the invitation of the push.
        InvitationPresenter invitation = new InvitationPresenter(screen.as(InvitationView.class));
        Bundle extras = new Bundle();
        extras.putString(protect.strings.codec.StringDecoder.decode(-361661080987676L), "inv-4");
        invitation.restoreState(extras);
        invitation.onRetry();
        assertTrue(screen.awaits("showErrorDialog", 1));

        // The invitation request's reply: the host invites to the room.
        invitation.setInvitationData(GSON.fromJson("{\"meeting_room\":" + LOUNGE
                + ",\"host\":{\"id\":\"8\",\"name\":\"Luis\",\"complete_name\":\"Luis Gil\"}}", MeetingRoomDetailResponse.class));
        assertEquals(true, screen.arg("setLoadingVisible"));
        assertNotNull(screen.arg("showAcceptButton"));
        // The accept request's reply.
        invitation.onAccepted();
        assertEquals("31", ((MeetingRoom) ((Bundle) screen.arg("openRoomChat")).getSerializable(
                protect.strings.codec.StringDecoder.decode(-361708325627932L))).getId());
    }
}
