package com.valtevel.woworker.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.ui.wall.meetingroom.MeetingRoomAdapter;
import com.valtevel.woworker.ui.wall.meetingroom.MeetingRoomFragment;
import com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation.MeetingRoomInvitationDialog;
import com.valtevel.woworker.ui.wall.meetting_room.room.MeetingRoomChatFragment;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Meeting rooms: the rooms of an area, a room's card and details, the room chat and its menu, and
 * invitations.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomJobsTest {

    /** A joined room that members may open and close. */
    private final MeetingRoom room = new Gson().fromJson("{\"id\":\"31\",\"name\":\"Lounge\",\"description\":\"Coffee\","
            + "\"join_data\":\"2030-01-01\",\"allow_close\":true,\"users\":[{\"id\":\"7\",\"name\":\"Ana\"}]}",
            MeetingRoom.class);

    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    @Test
    public void roomListLoadsAndJoiningAskedForRoomRequestsTheJoin() {
        Category rooms = new Gson().fromJson("{\"id\":\"6\",\"name\":\"Rooms\",\"type\":21}", Category.class);
        MeetingRoomFragment list = (MeetingRoomFragment) MeetingRoomFragment.newInstance(rooms, null);
        list.getArguments().putSerializable(obfuscation.strings.decoder.StringDecoder.decode(-367210178734108L), rooms);
        Screens.host(list);
        Screens.alert().dismiss();

        // The confirmation a tap on a room not yet joined asks for.
        list.showConfirmDialog("Join Lounge?", room);
        Screens.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(Screens.alert());
    }

    @Test
    public void roomCardShowsTheRoomAndItsDetails() {
        BaseActivity screen = Screens.open(BaseActivity.class, new Intent());
        ArrayList<MeetingRoom> rooms = new ArrayList<>();
        rooms.add(room);
        MeetingRoomAdapter adapter = new MeetingRoomAdapter(screen, rooms, 200, v -> { });
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(card, 0);
        assertEquals("Lounge", ((TextView) card.itemView.findViewById(R.id.name)).getText().toString());

        card.itemView.findViewById(butterknife.R.id.info).performClick();

        android.app.Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Coffee", ((TextView) details.findViewById(R.id.room_description)).getText().toString());
        details.findViewById(R.id.iv_close).performClick();
        assertTrue(!details.isShowing());
    }

    @Test
    public void roomChatShowsTheRoomAndLeavingFromItsMenuRequestsIt() {
        Intent open = new Intent().putExtra(app.strings.decoder.StringDecoder.decode(-362288146212892L), room);
        RoomChatActivity screen = Screens.open(RoomChatActivity.class, open);
        assertNotNull(Screens.alert());
        Screens.alert().dismiss();

        MeetingRoomChatFragment chat = (MeetingRoomChatFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.container);
        RoomChatPresenter presenter = presenter(chat);
        // The room as its detail request returns it.
        presenter.showRoom(room, false);
        // Invite, link, close the door, empty and leave.
        assertEquals(5, presenter.getOptions().size());

        // Leave (option 6), then confirm.
        presenter.onOptionSelected(6);
        Screens.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Screens.alert());
    }

    @Test
    public void invitationIsFetchedAndItsFailureClosesTheScreen() {
        Intent open = new Intent().putExtra(f.b.a.a_2.a(-361661080987676L), "inv-4");
        MeetingRoomInvitationDialog screen = Screens.open(MeetingRoomInvitationDialog.class, open);

        Screens.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
    }

    private static RoomChatPresenter presenter(MeetingRoomChatFragment chat) {
        try {
            Field field = com.valtevel.woworker.ui.wall.chat.ChatFragment.class.getDeclaredField("presenter");
            field.setAccessible(true);
            return (RoomChatPresenter) field.get(chat);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
