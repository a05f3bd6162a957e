/*
 * Turns a received chat message into what the notification panel shows, and builds outgoing
 * replies. The view creates it, and it creates a DefaultMessageSender and registers itself as that
 * sender's listener, so a successful request comes back as onClose and closes the view.
 * onMessageReceived must run before onMessageChanged or onSend, because both read the area id of
 * the stored chat. Messages whose user id matches the stored session are kept but not rendered.
 */
package com.valtevel.woworker.customviews.chatinput;

import android.text.TextUtils;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class ChatPanelPresenter implements ChatCallback {
    /**
     * Last message received or updated; null until onMessageReceived is first called.
     */
    private MsgChat chat;
    private final MessageSender sender;
    private final ChatPanelView view;

    public ChatPanelPresenter(ChatPanelView view) {
        this.view = view;
        sender = new DefaultMessageSender(view.getContext());
        sender.setListener(this);
    }

    /**
     * Uses the message text, and only when it is empty falls back to a media label. The checks run
     * in order, so the last match wins: a message with both images and audio shows the voicemail
     * label.
     */
    private String buildPreview() {
        String title = chat.getMessage();
        if (TextUtils.isEmpty(title)) {
            if (!chat.getImages().isEmpty()) {
                title = "\uD83D\uDCF8 " + StringUtils.getLocalizedString("PHOTO");
            }
            if (!TextUtils.isEmpty(chat.getVideoUrl())) {
                title = "\uD83D\uDCF9 " + StringUtils.getLocalizedString("VIDEO");
            }
            if (!TextUtils.isEmpty(chat.getFileUrl())) {
                title = "\uD83D\uDCC4 " + StringUtils.getLocalizedString("DOCUMENT");
            }
            if (chat.getLocationEvent() != null) {
                title = "\uD83D\uDCCD " + StringUtils.getLocalizedString("LOCATION");
            }
            if (!TextUtils.isEmpty(chat.getAudioUrl())) {
                title = "\uD83C\uDFA4 " + StringUtils.getLocalizedString("VOICEMAIL");
            }
        }
        return title;
    }

    /**
     * edit is true for an update to the current conversation, which opens the reply field, and
     * false for a new message, which shows the reply button instead.
     */
    private void render(boolean edit) {
        String userImage = chat.getUser().getImage();
        String userName = chat.getUser().getName();
        String title = buildPreview();
        // The first image, if any, becomes the large picture; with no images an empty URL is
        // passed, which the view hides.
        String bigImage = "";
        if (!chat.getImages().isEmpty()) {
            bigImage = chat.getImages().get(0);
        }
        view.setUser(userImage, userName);
        view.setTitle(title);
        if (bigImage != null) {
           view.setImage(bigImage);
        }
        view.setEditing(edit);
    }

    @Override
    public void onMessageChanged(MsgChat message) {
        // Updates for other areas are ignored, so only the conversation on screen is replaced.
        if (chat.getAreaId().equals(message.getAreaId())) {
            chat = message;
            if (!message.getUser().getId().equals(sender.getUserData().getId())) {
                render(true);
            }
        }
    }

    @Override
    public void onClose() {
        view.close();
    }

    @Override
    public void onSend() {
        String comment = view.getMessageText();
        SessionResponse sessionResponse = sender.getUserData();
        // Empty input or no stored session sends nothing, and the panel stays open.
        if (!TextUtils.isEmpty(comment) && sessionResponse != null) {
            UserChat userChat = new UserChat(sessionResponse.getId(),sessionResponse.getFullName(),sessionResponse.getImage());
            // A random UUID becomes the message id and the current time, formatted by DateUtils,
            // its date.
            String idMessage = UUID.randomUUID().toString();
            String date = DateUtils.formatDate(new Date());
            MsgChat msgChat = new MsgChat(
                    idMessage,
                    chat.getAreaId(),
                    userChat,
                    comment,
                    null,
                    null,
                    "",
                    "",
                    0,
                    null,
                    null,
                    "",
                    "",
                    0,
                    date,
                    false,
                    0,
                    new ArrayList<>()
            );
             sender.sendMessage(msgChat);
        }
    }

    @Override
    public void onMessageReceived(MsgChat chat) {
        this.chat = chat;
        if (!chat.getUser().getId().equals(sender.getUserData().getId())) {
            render(false);
            view.slideIn();
        }
    }
}
