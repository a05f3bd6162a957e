package com.valtevel.woworker.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.ui.wall.chat.ChatFragmentView;
import com.valtevel.woworker.ui.wall.chat.ChatMessageSender;
import com.valtevel.woworker.ui.wall.chat.ChatFragmentPresenter;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.chat.PostNotificationRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** A group's chat through ChatFragmentPresenter, ChatPresenterImpl and their requests as ChatFragment joins them. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /** A group with a chat (category type 8). */
    private final CompanyArea area = new Gson().fromJson("{\"id\":\"11\",\"name\":\"Team\",\"interactive_enabled\":1,"
            + "\"categories\":[{\"id\":\"5\",\"name\":\"Chat\",\"type\":8,\"create_enabled\":1}]}", CompanyArea.class);

    private SessionResponse session;
    private ViewDouble screen;
    private ChatFragmentPresenter chat;

    /** What ChatFragment.onCreateView does: the presenter takes the screen and its arguments, then refresh(). */
    @Before
    public void openChat() {
        session = AppTestSupport.signIn();
        screen = new ViewDouble(WallActivity.class)
                .answer("isAdded", true).answer("isDraftEmpty", true);
        Bundle arguments = new Bundle();
        // The area, under the key the presenter reads it by.
        arguments.putSerializable(f.b.a.a_2.a(-413810573895708L), area);
        chat = new ChatFragmentPresenter();
        chat.showFragment(screen.as(ChatFragmentView.class), arguments);
        chat.hideSendButton();
    }

    @Test
    public void openingShowsTheConversationAndTheFailedLoad() {
        assertSame(chat.getAdapter(), screen.arg("setAdapter"));
        assertTrue(screen.awaits("errorService", 1));
        assertTrue(screen.arg("errorService") instanceof ConnectionServiceException);
    }

    @Test
    public void sentMessageAppearsLastAsNotYetSent() {
        // The input's send (ChatFragment.onReaction).
        chat.showTitle("See you at ten");

        MsgChat sent = chat.getAdapter().getLastMessage();
        assertEquals("See you at ten", sent.getMessage());
        assertEquals(session.getId(), sent.getUser().getId());
        assertEquals("11", sent.getAreaId());
        assertFalse(sent.isSended());
    }

    @Test
    public void deletingFromTheMessageMenuMarksTheMessageDeleted() {
        chat.showTitle("Wrong chat, sorry");
        MsgChat mine = chat.getAdapter().getLastMessage();

        // The message menu's delete option (2) asks first; accepting calls updateStatus.
        chat.updateMessage(2, mine, true);
        assertSame(mine, screen.last("showReply")[1]);
        chat.updateStatus(mine, true);

        assertTrue(mine.isDeleted());
    }

    /** The message menu offers a private chat with the author of another member's message, not on one's own. */
    @Test
    public void privateChatIsOfferedOnAnothersMessageOnly() {
        chat.showTitle("Lunch?");
        MsgChat mine = chat.getAdapter().getLastMessage();
        MsgChat theirs = ResponseParser.parseMsgChat("{\"guid\":\"m-9\",\"area_id\":\"11\",\"message\":\"Hi all\","
                + "\"user\":{\"id\":\"8\",\"name\":\"Luis\"}}");

        // Both message cells open the menu with false.
        chat.showMessageMenu(screen.host, null, mine, false);
        assertFalse(offers(screen.arg("showPopupMenu"), 10));
        chat.showMessageMenu(screen.host, null, theirs, false);
        assertTrue(offers(screen.arg("showPopupMenu"), 10));
    }

    private static boolean offers(Object options, int type) {
        return ((ArrayList<?>) options).stream().anyMatch(o -> o instanceof PopupOption && ((PopupOption) o).getType() == type);
    }

    @Test
    public void liveMessageOfThisChatIsAddedAndMarkedReadOneOfAnotherChatIsRefused() {
        // Parsed and handed to each listener as MqttChatManager does with a message on the user's topic.
        MsgChat incoming = ResponseParser.parseMsgChat("{\"guid\":\"m-9\",\"area_id\":\"11\",\"message\":\"Hi all\","
                + "\"date\":\"2030-01-01 10:00:00\",\"user\":{\"id\":\"8\",\"name\":\"Luis\"}}");
        MsgChat elsewhere = ResponseParser.parseMsgChat("{\"guid\":\"m-10\",\"area_id\":\"12\",\"user\":{\"id\":\"8\"}}");

        assertTrue(chat.canDeleteMessage(incoming, false));
        assertFalse(chat.canDeleteMessage(elsewhere, false));

        assertTrue(incoming.isRead());
        assertFalse(elsewhere.isRead());
        assertTrue(AppTestSupport.waitFor(() -> chat.getAdapter().getLastMessage() == incoming));
    }

    @Test
    public void recordedVoiceNoteIsSentAsAnAudioMessage() {
        // What ChatFragment.onActivityResult hands over when RecordSoundActivity returns (request 400).
        chat.showUserStatus("/data/voice-1.m4a", 12);

        MsgChat note = chat.getAdapter().getLastMessage();
        assertEquals("/data/voice-1.m4a", note.getAudioUrl());
        assertEquals("12", note.getAudioDuration());
    }

    @Test
    public void attachedLocationIsSentAndForwardingAMessageAsksForTheShareScreen() {
        LocationEvent place = new Gson().fromJson("{\"id\":\"4\",\"latitude\":40.4,\"longitude\":-3.7}", LocationEvent.class);
        // The attach picker's location (ChatFragment's onLocationPicked).
        chat.showLocation(place);
        MsgChat sent = chat.getAdapter().getLastMessage();
        assertSame(place, sent.getLocationEvent());

        // The message menu's forward option (8): the screen opens ShareActivity with the message.
        chat.updateMessage(8, sent, true);
        assertSame(sent, screen.arg("showMessageOptions"));

        // Picked files whose upload fails (the file can't be read) reach the screen as the upload error.
        chat.addFiles(new ArrayList<>(Collections.singletonList("content://missing/1")));
        assertTrue(AppTestSupport.waitFor(() -> screen.all("errorService").stream()
                .anyMatch(error -> ((HappyException) error[0]).getCode() == -1268)));
        // So does a single opened file (its own upload task).
        chat.openFile(Uri.parse("content://missing/2"));
        assertTrue(AppTestSupport.waitFor(() -> screen.all("errorService").stream()
                .filter(error -> ((HappyException) error[0]).getCode() == -1268).count() == 2));
    }

    @Test
    public void queuedMessageMarkedForRemovalGoesOutAsADeletion() {
        MsgChat queued = ResponseParser.parseMsgChat("{\"guid\":\"m-3\",\"area_id\":\"11\",\"pending_remove\":true,"
                + "\"audio_duration\":\"\",\"user\":{\"id\":\"7\"}}");
        // As BaseActivity.openChat builds it; sendNextMessage hands the head of the queue to uploadMessage.
        ChatMessageSender sender = new ChatMessageSender(screen.host, session);

        sender.uploadMessage(queued);

        assertTrue(queued.isDeleted());
        assertEquals("0", queued.getAudioDuration());
    }

    /** A notification to the members goes out with the extras handed over, in the request's body. */
    @Test
    public void notificationSendsItsExtras() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("group_id", "11");

        String sent = AppTestSupport.sent(() -> PostNotificationRequest.send(UrlBuilder.notifyUrl("s-7", "11", "m-9", 360, 740), extras));

        assertEquals("POST {\"group_id\":\"11\"}", sent);
    }
}
