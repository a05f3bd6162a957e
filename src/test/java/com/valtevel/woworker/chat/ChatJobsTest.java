package com.valtevel.woworker.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.ui.record_sound.RecordSoundActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.wall.chat.ChatAdapterRecycler;
import com.valtevel.woworker.ui.wall.chat.ChatFragment;
import com.valtevel.woworker.ui.wall.chat.ChatMessageSender;
import com.valtevel.woworker.ui.wall.chat.ChatView;
import com.valtevel.woworker.ui.wall.chat.ChatView2;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Chat: a group's conversation, sending, the message menu, live messages and the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /** A group with a chat (category type 8) where members may write. */
    private final CompanyArea area = new Gson().fromJson("{\"id\":\"11\",\"name\":\"Team\",\"interactive_enabled\":1,"
            + "\"categories\":[{\"id\":\"5\",\"name\":\"Chat\",\"type\":8,\"create_enabled\":1}]}", CompanyArea.class);

    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    /** Opens the chat of the area the way ChatFragmentFactory builds it. */
    private ChatFragment openChat() {
        ChatFragment chat = new ChatFragment().newInstance(area, false);
        // The presenter reads the area under its own key.
        chat.getArguments().putSerializable(f.b.a.a_2.a(-413810573895708L), area);
        return Screens.host(chat);
    }

    @Test
    public void chatLoadsTheConversationAndReportsTheFailedRequest() {
        ChatFragment chat = openChat();

        assertNotNull(Screens.alert());
        RecyclerView list = chat.getView().findViewById(R.id.recycler_view);
        assertNotNull(list.getAdapter());
    }

    @Test
    public void sentMessageShowsAtTheEndOfTheConversation() {
        ChatFragment chat = openChat();
        Screens.alert().dismiss();

        // The input hands the typed text over when the user sends it.
        chat.onReaction(null, "See you at ten");

        MsgChat sent = adapter(chat).getLastMessage();
        assertEquals("See you at ten", sent.getMessage());
        assertEquals("7", sent.getUser().getId());
        assertFalse(sent.isSended());
    }

    @Test
    public void deletingFromTheMessageMenuMarksTheMessageDeleted() {
        ChatFragment chat = openChat();
        Screens.alert().dismiss();
        chat.onReaction(null, "Wrong chat, sorry");
        MsgChat mine = adapter(chat).getLastMessage();

        // The message menu's delete option (2), then the confirmation.
        presenter(chat).updateMessage(2, mine, true);
        Screens.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(mine.isDeleted());
    }

    @Test
    public void liveMessageOfThisChatIsAddedAndMarkedRead() {
        ChatFragment chat = openChat();
        Screens.alert().dismiss();
        MsgChat incoming = new Gson().fromJson("{\"guid\":\"m-9\",\"area_id\":\"11\",\"title\":\"Hi all\","
                + "\"date\":\"2030-01-01 10:00:00\",\"user\":{\"id\":\"8\",\"name\":\"Luis\"}}", MsgChat.class);
        MsgChat elsewhere = new Gson().fromJson("{\"guid\":\"m-10\",\"area_id\":\"12\","
                + "\"user\":{\"id\":\"8\",\"name\":\"Luis\"}}", MsgChat.class);

        // What the MQTT manager hands each chat listener for a message on the user's topic.
        ChatView2 listener = (ChatView2) presenter(chat);
        assertTrue(listener.canDeleteMessage(incoming, false));
        assertFalse(listener.canDeleteMessage(elsewhere, false));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("m-9", adapter(chat).getLastMessage().getGuid());
        assertTrue(incoming.isRead());
    }

    @Test
    public void voiceNoteIsRecordedAndSentAsAnAudioMessage() {
        ChatFragment chat = openChat();
        Screens.alert().dismiss();
        // Microphone and storage, under the names the screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                f.b.a.a_2.a(-412749716973596L), f.b.a.a_2.a(-412930105600028L));
        // A second after start, so the first tap is past the double-tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        chat.onRecordSoundClick();
        Intent recorder = shadowOf(chat.getActivity()).getNextStartedActivity();
        assertEquals(RecordSoundActivity.class.getName(), recorder.getComponent().getClassName());

        // The recorder hands back the file and its seconds.
        chat.onActivityResult(400, Activity.RESULT_OK, new Intent()
                .putExtra(f.b.a.a_2.a(-410443319535644L), "/data/voice-1.m4a")
                .putExtra(f.b.a.a_2.a(-410486269208604L), 12));

        MsgChat note = adapter(chat).getLastMessage();
        assertEquals("/data/voice-1.m4a", note.getAudioUrl());
        assertEquals("12", note.getAudioDuration());
    }

    @Test
    public void attachButtonOpensThePickerAndForwardOpensTheShareScreen() {
        ChatFragment chat = openChat();
        Screens.alert().dismiss();
        chat.onReaction(null, "Minutes attached");

        chat.showAttachPicker();
        Intent picker = shadowOf(chat.getActivity()).getNextStartedActivity();
        assertEquals(AttachPicker.class.getName(), picker.getComponent().getClassName());

        // The message menu's forward option (8).
        presenter(chat).updateMessage(8, adapter(chat).getLastMessage(), true);
        Intent share = shadowOf(chat.getActivity()).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
    }

    @Test
    public void queuedMessageMarkedForRemovalGoesOutAsADeletion() {
        MsgChat queued = new Gson().fromJson("{\"guid\":\"m-3\",\"area_id\":\"11\",\"pending_remove\":true,"
                + "\"user\":{\"id\":\"7\"}}", MsgChat.class);
        BaseActivity screen = Screens.open(BaseActivity.class, new Intent());

        new ChatMessageSender(screen, screen.account).uploadMessage(queued);

        assertTrue(queued.isDeleted());
        assertEquals("0", queued.getAudioDuration());
    }

    /** The chat's presenter, which the screen, the message menu and the MQTT manager drive. */
    private static ChatView presenter(ChatFragment chat) {
        try {
            Field field = ChatFragment.class.getDeclaredField("presenter");
            field.setAccessible(true);
            return (ChatView) field.get(chat);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ChatAdapterRecycler adapter(ChatFragment chat) {
        RecyclerView list = chat.getView().findViewById(R.id.recycler_view);
        return (ChatAdapterRecycler) list.getAdapter();
    }
}
