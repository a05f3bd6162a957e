/*
 * Declares what a chat screen asks of its presenter: loading and caching messages, sending,
 * resending and deleting them, uploading files, keeping drafts and cached values, marking messages
 * read, posting notifications, and looking up company areas and contacts. Results go to the
 * ChatView passed to setView.
 */
package com.valtevel.woworker.ui.wall.chat;

import android.net.Uri;

import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.storage.ChatMessageQueue;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.ChatMessagesResponse;
import com.valtevel.woworker.data.model.SessionResponse;

import ezvcard.VCard;

import java.util.ArrayList;

public interface ChatPresenter {
    void saveSettings(ChatMessageQueue settings);
    VCard readFileContent(ArrayList<Uri> uris);
    void sendChatMessage(MsgChat msg);
    ArticleData loadCachedObject(String cacheKey);
    void findCompanyArea(String groupId);
    Contact getContactFromUri(Uri contactData);
    void uploadFiles(ArrayList<String> uris);
    SessionResponse getUserData();
    void resendFailedMessage(MsgChat msg);
    void requestChatDetail(String chatId);
    void saveCachedValue(String key, String value);
    void markMessagesRead(ArrayList<String> pendingMessageIds);
    String getCachedValue(String key);
    void removeCachedValue(String keyFirst, String keySecond);
    void showNoConnection();
    void deleteMessage(MsgChat msg);
    void deleteMessageForAll(MsgChat msg);
    void requestMessageStatus(String messageIid);
    ChatMessageQueue getSettings();
    /**
     * Drafts are addressed by two caller keys; the implementation also mixes in the session user's
     * id.
     */
    void saveDraft(Draft draft, String keyFirst, String keySecond);
    Draft loadDraft(String keyFirst, String keySecond);
    /**
     * In the implementation shown, the cached messages are returned at once, while fresh ones
     * arrive later through the view.
     */
    ChatMessagesResponse loadMessages(String groupId, int offset, int limit, boolean loading);
    void setView(ChatView view);
    void showChatContent();
    void postNotification(String groupId, ArrayList<String> unread);
    void uploadFile(Uri uri, String dateStamp);
}
