/*
 * Declares what a chat screen must offer its presenter: displaying messages, attachments, links,
 * files and company areas, showing loading and progress states, reporting errors, and reacting to
 * what happens to each message. ChatPresenterImpl calls these from its request callbacks, mostly
 * after checking that a view is attached.
 */
package com.valtevel.woworker.ui.wall.chat;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.ChatMessagesResponse;
import com.valtevel.woworker.ui.share.ShareData;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.upload.ImageResult;

import java.util.ArrayList;

public interface ChatView {
    void showImage(Uri image);

    void showLocation(LocationEvent location);

    void showContact(Contact contact);

    void showFile(String type, String link);

    void showLink(String url);

    void showShareDialog(ShareData shareData);

    void clearAttachments();

    void showAttachments();

    void hideAttachments();

    void refreshList();

    void errorService(HappyException error);

    /**
     * ChatPresenterImpl.findCompanyArea passes false, true, false, and onCompanyAreaChanged passes
     * its selected, created and favorite flags in that order.
     */
    void showCompanyArea(CompanyArea area, boolean fromPush, boolean create, boolean messageOnly);

    void showFragment(ChatFragmentView fragment, Bundle bundle);

    void showMessages(ChatMessagesResponse response);

    void scrollToBottom();

    void setUnreadCount(int unreadCount);

    ChatAdapterRecycler getAdapter();

    void startLoading(String info, boolean withDialog);

    void finishLoading();

    void showChatContent();

    void showEmptyView();

    void hideEmptyView();

    void showSendButton();

    void hideSendButton();

    void openFile(Uri path);

    void showOptions();

    void hideOptions();

    void clearInput();

    void addContact(Uri contactUri);

    String getMessageText();

    void showTitle(String title);

    void addCompanyArea(CompanyArea area);

    /**
     * Receives a percentage for the whole batch; the per-file estimates from
     * ChatPresenterImpl.onUploadProgress can be fractional.
     */
    void setProgress(float progress);

    /**
     * Called once the rounded-up batch total reaches 100.
     */
    void onUploadComplete();

    /**
     * Called only when every file in the batch has returned a non-empty URL.
     */
    void onAllSent();

    void showTypingCount(int count);

    void updateStatus(MsgChat msgChat, boolean connected);

    String getGroupId();

    void showUserStatus(String statusText, int color);

    int getUnreadCount();

    void showRecording();

    boolean isRecording();

    boolean isSameUser(String senderId, String recipientId);

    void updateMessage(int position, MsgChat msgChat, boolean countUnread);

    /**
     * The message arrives already marked unsent and flagged with an error.
     */
    void onMessageFailed(MsgChat msg);

    /**
     * The message arrives marked unsent and flagged with an error, and may also be flagged as
     * pending removal.
     */
    void onMessageRemoved(MsgChat msg);

    Activity getActivity();

    void refreshMessages();

    void addFiles(ArrayList<String> uris);

    void showSendingState();

    void onSendSuccess();

    /**
     * The message arrives marked sent with its error flag cleared.
     */
    void onMessageSuccess(MsgChat msg);

    /**
     * Called once for each uploaded file whose result has a URL, before onAllSent.
     */
    void onMessageSent(ImageResult result);

    String getTitle();

    void clearFiles();

    boolean hasPendingFiles();

    /**
     * The upload limit, in megabytes, named in the confirm dialog before a document is sent.
     */
    int getMaxFileSize();

    void showToast(String text);
    Fragment getFragment();
    void setLoading(boolean loading);
    ArticleData getCoworker(String id);
    void onCoworkerClicked(Coworker data, View view);
    void showMessageMenu(Activity activity, View view, MsgChat msg, boolean show);
    boolean canDeleteMessage(MsgChat msg, boolean isMine);
    void onMessageDeleted(MsgChat msg);
    boolean isOwnMessage(MsgChat msg);
    void onMessageAdded(MsgChat msgChat);
    void onMessageClicked(MsgChat msgChat);
}
