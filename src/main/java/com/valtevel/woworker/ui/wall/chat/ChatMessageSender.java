/*
 * Keeps a stored queue of outgoing chat messages and uploads them one at a time. A message arrives
 * through onBundleReceived and is appended and written to LocalStorage. Then sendNextMessage takes
 * the head of the queue on the UI thread and hands it to uploadMessage. The upload picks one of
 * two senders by the message's pending-remove flag, with this object as their callback. The
 * failure and upload-done callbacks do nothing.
 */
package com.valtevel.woworker.ui.wall.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.ChatMessageQueue;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.calls.ActionCallbacks;
import com.valtevel.woworker.utils.network.api.calls.FileSender;

import encoded.strings.runtime.StringDecoder;

public class ChatMessageSender implements ActionCallbacks.UploadCallback {
    private final LocalStorage chatDatabase;
    /**
     * The queue is read from storage once here and then kept in memory; each change is written
     * back with saveMessageQueue.
     */
    private final ChatMessageQueue messageQueue;
    private final Activity activity;
    private final SessionResponse session;

    public ChatMessageSender(Activity activity, SessionResponse session) {
        this.activity = activity;
        this.session = session;
        chatDatabase = LocalStorage.getInstance(activity);
        messageQueue = chatDatabase.getMessageQueue();
    }

    /**
     * Appends to the in-memory queue, then writes the whole queue to storage.
     */
    private void saveMessage(MsgChat message) {
        messageQueue.add(message);
        chatDatabase.saveMessageQueue(messageQueue);
    }

    @Override
    public void failureCall(HappyException e) {}

    @Override
    public void onUploadDone(Bundle bundle) {}

    @Override
    public void onBundleReceived(Bundle bundle) {
        MsgChat message = (MsgChat) bundle.getSerializable(StringDecoder.decode(-409567146207260L));

        // A bundle without a message leaves the queue as it is and sends nothing.
        if (null != message) {
            saveMessage(message);
            // sendNextMessage uploads the head of the queue, which is the message just saved only
            // when the queue was empty before.
            sendNextMessage();
        }
    }

    public void sendNextMessage() {
        // The worker thread does nothing but post back to the UI thread, so queue access and the
        // start of the upload run there.
        new Thread() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty queue sends nothing. Only the first message is sent, and it
                        // is taken off the queue before the upload starts.
                        if (messageQueue.getMessages().size() > 0) {
                            MsgChat message = (MsgChat) messageQueue.getMessages().remove(0);
                            // Saving right after removal keeps the stored queue in step, so the
                            // message being sent is no longer in storage.
                            chatDatabase.saveMessageQueue(messageQueue);
                            uploadMessage(message);
                        }
                    }
                });
            }
        }.start();
    }

    public void uploadMessage(MsgChat message) {
        int durationInSeconds = 0;

        // A null or empty duration becomes 0, and a non-numeric one makes parseInt throw; for
        // example "45" stays "45" and "" becomes "0".
        if (!TextUtils.isEmpty(message.getAudioDuration())) {
            durationInSeconds = Integer.parseInt(message.getAudioDuration());
        }

        boolean pendingRemove = message.getPendingRemove();
        int isDeleted = 0;

        if (pendingRemove) {
            isDeleted = 1;
        }

        // Both normalized values are written onto the message before the URL is built and the
        // message is put in the bundle.
        message.setAudioDuration(String.valueOf(durationInSeconds));
        message.setDeleted(isDeleted);

        String url = UrlBuilder.sendChatMessageUrl(session.getSessionId(), message, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));
        Bundle b = new Bundle();
        b.putSerializable(StringDecoder.decode(-409528491501596L), message);

        // Messages not marked for removal go through ActionCallbacks.send and the others through
        // FileSender.send; either way this object receives the callbacks.
        if (isDeleted == 0) {
            ActionCallbacks.send(url, b, Boolean.TRUE, this);
        } else {
            FileSender.send(url, b, true, this);
        }
    }
}
