/*
 * Drives one chat area screen. showFragment must run first: it sets the view, the ChatPresenter
 * data manager, the user data, the MqttChatManager connection, the link resolver and the local
 * message store that later calls read. Messages arrive through showMessages and canDeleteMessage,
 * which mutate messageList in place. They are then turned by buildDisplayList into a date-headed,
 * guid-deduplicated list for ChatAdapterRecycler. Outgoing content of each kind goes through
 * createMessage, which appends new messages to the list and scrolls, and then persistMessage,
 * which sends or deletes. Messages kept locally in ChatMessageQueue are merged into the list and
 * retried one at a time.
 */
package com.valtevel.woworker.ui.wall.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.storage.ChatMessageQueue;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.ChatMessagesResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.analytics.helper.AnalyticsHelper;
import com.valtevel.woworker.ui.share.ShareData;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.links.LinkResolver;
import com.valtevel.woworker.utils.upload.ImageResult;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import ezvcard.property.Telephone;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

public class ChatFragmentPresenter implements ChatView, ChatActionListener {

    /**
     * The fragment this presenter drives; assigned in showFragment, and almost every method
     * dereferences it.
     */
    protected ChatFragmentView view;
    protected SessionResponse userData;
    /**
     * Created in showFragment only when still null, with this presenter registered via setView, so
     * a presenter reused across fragments keeps the same data manager.
     */
    protected ChatPresenter dataManager;

    /**
     * Share data set by showShareDialog. When present, showPendingContent acts on it, showMessages
     * appends its message, hasPendingFiles reports true and clearAttachments does not show a
     * stored draft.
     */
    private ShareData pendingAction;
    /**
     * Restored from the fragment arguments; getAreaId, getTitle and most area checks fall back or
     * skip work when it is null.
     */
    private CompanyArea area;
    /**
     * Found in the area by type 8 in restoreArguments; clearAttachments loads drafts only when it
     * is set.
     */
    private Category category;

    /** Largest document, in megabytes, the chat offers to send. */
    private static final int MAX_FILE_SIZE_MB = 10;

    /**
     * Starts at 50 and becomes the size of the last list passed to showMessages. showSendingState
     * asks for twice this many, e.g. 50 gives 100, and scrollToPosition uses it as a backwards
     * offset.
     */
    private int pageSize = 50;
    /**
     * The current response; its message list is edited in place by showMessages, createMessage,
     * canDeleteMessage, removeMessage and getSortedMessages, so it must be loaded before those
     * run.
     */
    protected ChatMessagesResponse messageList;
    protected ChatAdapterRecycler adapter;
    /**
     * Set by replyToMessage and attached to the next message created with isReplying true; cleared
     * by showRecording and whenever createMessage builds a brand-new message.
     */
    private MsgChat replyMessage;
    protected MqttChatManager connection;
    /**
     * Author kept by openPrivateChat so that showCompanyArea and refreshList can still use it
     * after the area lookup.
     */
    private UserChat lastUser;
    /**
     * Counts messages appended while the draft is not empty and shown via setMentionCount;
     * setUnreadCount resets it to 0 whatever count it receives.
     */
    protected int newMessageCount = 0;
    private boolean isSharedArea;
    /**
     * Adapter item count captured by showSendingState before an older page loads; scrollToPosition
     * subtracts it to place the view.
     */
    private int previousItemCount = 0;

    /**
     * Filled in parallel with imageSizes by onMessageSent(ImageResult), cleared by addFiles at the
     * start of a batch and sent by onAllSent as one message.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ArrayList<ImageSize> imageSizes = new ArrayList<>();
    private ChatBaseScreen ticker;
    /**
     * Set by scrollToBottom; makes the next hideSendButton skip its adapter refresh, then
     * hideSendButton clears it again.
     */
    private boolean skipNextLoad = false;
    /**
     * Locally kept messages loaded from dataManager.getSettings; each add or remove is written
     * back through saveSettings.
     */
    private ChatMessageQueue messageStore;
    private LinkResolver linkResolver;
    /**
     * Background refresh started by showEmptyView and cancelled by clearInput.
     */
    private RefreshTimerTask loadTask;

    /**
     * Read receipts are posted only in shared areas; elsewhere the ids are dropped.
     */
    private void markRead(ArrayList<String> list) {
        if (isSharedArea) dataManager.postNotification(getAreaId(), list);
    }

    private void openPrivateChat(MsgChat item) {
        lastUser = item.getUser();
        dataManager.findCompanyArea(item.getUser().getId());
    }

    private void copyMessage(MsgChat item) {
        ClipboardManager clipboard = view.getClipboard();
        // Copies the message text to the clipboard as plain text under a fixed label.
        ClipData clip = ClipData.newPlainText(f.b.a.a_2.a(-414905790556188L), item.getMessage());
        clipboard.setPrimaryClip(clip);
    }

    private void showMessageDialog(MsgChat item, boolean isMine) {
        // Picks the dialog title. The error state is tested first, so a failed own message gets
        // the error title, not the own-message one.
        String title = StringResources.getString(f.b.a.a_2.a(-414931560359964L));
        if (item.hasError())
            title = StringResources.getString(f.b.a.a_2.a(-415017459705884L));
        else if (isMine) title = StringResources.getString(f.b.a.a_2.a(-415103359051804L));
        view.showReply(title, item, isMine);
    }

    private void openMessageInfo(MsgChat item) {
        view.showMessageOptions(item);
    }


    private void replyToMessage(MsgChat item) {
        this.replyMessage = item;
        view.showMessageDetail(item);
    }

    /**
     * Acts on at most one kind of pending share content, in priority order: title (with text
     * appended after a separator), text alone, then URIs to preview, to attach directly or to read
     * as a vCard, and finally a message to forward. Each URI branch also needs a non-empty URI
     * list.
     */
    private void showPendingContent() {
        if (pendingAction != null) {
            dataManager.showNoConnection();
            if (!TextUtils.isEmpty(pendingAction.getTitle())) {
                StringBuilder message = new StringBuilder();
                message.append(pendingAction.getTitle());
                if (!TextUtils.isEmpty(pendingAction.getText())) {
                    message.append(f.b.a.a_2.a(-413896473241628L));
                    message.append(pendingAction.getText());
                }
                view.showSnackbar(message.toString());
            } else if (!TextUtils.isEmpty(pendingAction.getText())) {
                view.showSnackbar(pendingAction.getText());
            } else if (pendingAction.getUris().size() > 0 && pendingAction.isSendOnStart()) {
                view.showFilePreview(pendingAction.getUris());
            } else if (pendingAction.getUris().size() > 0 && pendingAction.isOpenDirect()) {
                view.attachFiles(pendingAction.getUris());
            } else if (pendingAction.getUris().size() > 0 && pendingAction.isFromExtras()) {
                ezvcard.VCard card = dataManager.readFileContent(pendingAction.getUris());
                // Uses the first telephone number on the card, or an empty string when it has
                // none.
                String phone = card.getTelephoneNumbers().isEmpty() ? ""
                        : ((Telephone) card.getTelephoneNumbers().get(0)).getText();
                view.addReaction(card.getFormattedName().getValue(), phone);
            } else if (pendingAction.getMsgChat() != null) {
                // isForwarding true makes createMessage reassign guid, date, author and area to
                // the current user. Because the item is non-null, it is not appended to
                // messageList here; showMessages adds it instead.
                MsgChat message = createMessage(pendingAction.getMsgChat(), f.b.a.a_2.a(-413905063176220L), null,
                        null, f.b.a.a_2.a(-413909358143516L), f.b.a.a_2.a(-413913653110812L),
                        0, null, null, f.b.a.a_2.a(-413917948078108L), f.b.a.a_2.a(-413922243045404L),
                        true, false);
                persistMessage(message);
            }
        }
    }

    /**
     * Removes the item from the visible list and the local store (both by MsgChat equality), then
     * saves the store.
     */
    private void removeMessage(MsgChat item) {
        messageList.getMessages().remove(item);
        messageStore.remove(item);
        dataManager.saveSettings(messageStore);
    }

    /**
     * Inserts each stored message of this area into messageList by date, scanning from the newest
     * end. At the last index it appends the message if it is later than that entry, e.g. a stored
     * message newer than all 3 entries is appended on the first step. At index 0 it prepends the
     * message if it is earlier. At a middle index it tests the entries at that index and the one
     * before, inserting at the lower index when both tests pass. With an empty list nothing is
     * inserted; buildDisplayList later hides any repeated guid.
     */
    private ArrayList<MsgChat> getSortedMessages() {
        for (MsgChat message : messageStore.getMessages()) {
            if (message.getAreaId().equals(getAreaId())) {
                int position = messageList.getMessages().size() - 1;
                boolean isPositionFound = false;

                while (position >= 0 && !isPositionFound) {
                    MsgChat itemAux = messageList.getMessages().get(position);

                    // Last position
                    if (position == messageList.getMessages().size() - 1) {

                        if (DateUtils.isAfterDefaultFormat(message.getDate(), itemAux.getDate())) {
                            isPositionFound = true;
                            messageList.getMessages().add(message);
                            continue;
                        }
                    } else if (position == 0) { // First position
                        if (DateUtils.isBeforeDefaultFormat(message.getDate(), itemAux.getDate())) {
                            isPositionFound = true;
                            messageList.getMessages().add(0, message);
                            continue;
                        }
                    } else { // Mid position
                        MsgChat itemAuxNext = messageList.getMessages().get(position - 1);

                        if (DateUtils.isAfterDefaultFormat(message.getDate(), itemAux.getDate())
                                && DateUtils.isBeforeDefaultFormat(message.getDate(), itemAuxNext.getDate())) {
                            isPositionFound = true;
                            messageList.getMessages().add(position - 1, message);
                            continue;
                        }
                    }

                    position--;
                }
            }
        }

        return messageList.getMessages();
    }

    private MsgChat createHeader(String date) {
        MsgChat message = new MsgChat();
        message.setDate(date);
        message.setHeader(true);
        return message;
    }

    /**
     * Returns the category id, or a fixed fallback when no category was found, so draft keys are
     * never built from null.
     */
    private String getCategoryId() {
        String category = f.b.a.a_2.a(-414240070625308L);
        if (this.category != null) {
            category = this.category.getId();
        }
        return category;
    }

    /**
     * Builds a title ending in a separator and the current date, not the message's date. Own
     * messages in an area the user administers use the author template with the user's name; all
     * others use the template with the message author's name.
     */
    private String buildSenderTitle(MsgChat message, boolean isMyMessage) {
        CompanyArea area = this.area;
        if (isMyMessage && area != null && area.isAdmin()) {
            String chatAuthorTitle = StringResources.getString(f.b.a.a_2.a(-413930832979996L));
            chatAuthorTitle = TextFormatUtils.replaceOrDefault(chatAuthorTitle, userData.getName());
            return chatAuthorTitle + f.b.a.a_2.a(-414003847424028L) +
                    DateUtils.formatDate(new Date(), f.b.a.a_2.a(-414012437358620L));
        } else {
            String chatTitle = StringResources.getString(f.b.a.a_2.a(-414085451802652L));
            chatTitle = TextFormatUtils.replaceOrDefault(chatTitle, message.getUser().getName());
            return chatTitle + f.b.a.a_2.a(-414158466246684L) +
                    DateUtils.formatDate(new Date(), f.b.a.a_2.a(-414167056181276L));
        }

    }

    private void saveMessage(MsgChat item) {
        messageStore.add(item);
        dataManager.saveSettings(messageStore);
    }

    /**
     * indexOfGuid gives 1 + the index of the last seen message, or 0 when it is absent. When the
     * message is not new and the draft is empty, a 0 or near-end value falls back to the last row
     * for up to 50 messages, otherwise to pageSize + 1 rows before the end (e.g. 120 rows,
     * pageSize 50 gives row 69). In the other cases the position is count - (previousItemCount -
     * 1), e.g. 150 and 100 give 51.
     */
    private void scrollToPosition(boolean isNewMessage, String lastMessage, ArrayList<MsgChat> chatItems) {
        int position = indexOfGuid(lastMessage, chatItems);

        if (!isNewMessage && view.isDraftEmpty()) {
            // Fall back to the end of the list when the last seen message is not usable
            if (position == 0 || position >= chatItems.size() - 1) {
                if (messageList.getMessages().size() <= 50) {
                    position = adapter.getItemCount() - 1;
                } else {
                    position = adapter.getItemCount() - (pageSize + 1);
                }
            }
        } else {
            position = adapter.getItemCount() - (previousItemCount - 1);
        }

        view.onItemSelected(position);
    }

    /**
     * Returns one past the first matching index, e.g. a match at index 4 gives 5; 0 means no
     * match.
     */
    private int indexOfGuid(String lastMessage, ArrayList<MsgChat> chatItems) {
        int offset = 0;
        for (int i = 0; i < chatItems.size(); i++) {
            MsgChat chatItem = chatItems.get(i);
            if (chatItem.getGuid().equals(lastMessage)) {
                offset = i + 1;
                break;
            }
        }
        return offset;
    }

    /**
     * Collects guids of type-0 messages that are unread and written by someone else, and reports
     * them only when there is at least one.
     */
    private void markUnreadAsRead() {
        ArrayList<String> ids = new ArrayList<>();
        for (MsgChat item : messageList.getMessages()) {
            if (item.getType() == 0 &&
                    !item.isRead() && !item.getUser().getId().equals(userData.getId())) {
                ids.add(item.getGuid());
            }
        }
        if (ids.size() > 0) markRead(ids);
    }

    protected boolean belongsToArea(MsgChat message) {
        // Objects.equals lets a null area id on either side compare without throwing.
        return Objects.equals(message.getAreaId(), getAreaId());
    }

    @Override
    public void showChatContent() {
        AnalyticsHelper.reset();
    }

    /**
     * Reads the cached last-seen guid, then does nothing until a list is loaded and the fragment
     * is added. The first call creates the adapter; later calls replace the items. With
     * allowAnimation only the last row is marked as changed (for 30 rows, 29 to 30); otherwise the
     * whole range 0 to 30 is.
     */
    protected void refreshAdapter(boolean allowAnimation, boolean addHeader, boolean scroll) {
        String lastMessage = dataManager.getCachedValue(getAreaId());
        if (messageList != null && view.isAdded()) {
            ArrayList<MsgChat> chatItems = buildDisplayList(addHeader);
            if (adapter == null) {
                adapter = new ChatAdapterRecycler(view.getActivity(), userData, chatItems,
                        userData.getId(), this, isSharedArea, lastMessage, this);
                view.setAdapter(adapter);
            } else {
                int tail = chatItems.size();
                int head = allowAnimation ? chatItems.size() - 1 : 0;
                adapter.replaceItems(chatItems, head, tail);
            }
            adapter.setAnimated(scroll);
            scrollToPosition(allowAnimation, lastMessage, chatItems);
            view.bindAdapter(adapter);
        }
    }

    @Override
    public void clearInput() {
        if (loadTask != null) {
            // Passes true so a running refresh may be interrupted.
            loadTask.cancel(true);
        }
    }

    @Override
    public void scrollToBottom() {
        skipNextLoad = true;
    }

    /**
     * The status text goes in createMessage's tag position and the service number in its audioTime
     * position.
     */
    @Override
    public void showUserStatus(String message, int service) {
        persistMessage(createMessage(null, f.b.a.a_2.a(-414334559905820L),
                null, null, f.b.a.a_2.a(-414338854873116L), message, service, null,
                null, f.b.a.a_2.a(-414343149840412L), f.b.a.a_2.a(-414347444807708L), false, false));
    }

    /**
     * Publishes a type-1 event for the current user and area as JSON. It differs from
     * refreshMessages only in the last constructor argument (0 here, 1 there). Nothing is
     * published before a connection exists.
     */
    @Override
    public void hideEmptyView() {
        UserChat user = new UserChat(userData.getId(), userData.getFullName(), userData.getImage());
        MsgChat data = new MsgChat(UUID.randomUUID().toString(), getAreaId(), user,
                f.b.a.a_2.a(-414244365592604L), 1,
                DateUtils.currentTimestamp(), false, 0);
        String json = UrlBuilder.toJson(data);
        if (connection != null) {
            connection.publish(json);
        }
    }

    @Override
    public void setUnreadCount(int count) {
        newMessageCount = 0;
    }


    @Override
    public void showEmptyView() {
        // Only individual areas mark their user's messages read and start a background refresh on
        // the shared thread pool; clearInput can later cancel it.
        if (area != null && area.isIndividual()) {
            markIndividualRead();

            loadTask = new RefreshTimerTask(this);
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onAllSent() {
        // Sends every image collected since addFiles as one message, with the view's text as its
        // title.
        MsgChat message = createMessage(null, view.getChatId(), imageSizes, imageUrls, f.b.a.a_2.a(-414291610232860L), f.b.a.a_2.a(-414295905200156L),
                0, null, null, f.b.a.a_2.a(-414300200167452L), f.b.a.a_2.a(-414304495134748L), false, false);
        persistMessage(message);
    }

    @Override
    public void refreshMessages() {
        UserChat user = new UserChat(userData.getId(), userData.getFullName(), userData.getImage());
        MsgChat data = new MsgChat(UUID.randomUUID().toString(), getAreaId(), user, f.b.a.a_2.a(-414248660559900L),
                1, DateUtils.currentTimestamp(), false, 1);
        String json = UrlBuilder.toJson(data);
        if (connection != null) {
            connection.publish(json);
        }
    }

    @Override
    public void showContact(Contact contact) {
        MsgChat item = createMessage(null, f.b.a.a_2.a(-415206438266908L), null, null,
                f.b.a.a_2.a(-415210733234204L), f.b.a.a_2.a(-415215028201500L), 0, null, contact,
                f.b.a.a_2.a(-415219323168796L), f.b.a.a_2.a(-415223618136092L), false, false);
        persistMessage(item);
    }

    /**
     * A shared area uses its title plus a fixed string. Otherwise the text is chosen by the create
     * restriction: 2 and 3 have their own strings, and any other value uses a default.
     */
    @Override
    public String getMessageText() {
        String text;
        if (isSharedAreaFlag()) {
            text = getTitle() + f.b.a.a_2.a(-414390394480668L) +
                    StringResources.getString(f.b.a.a_2.a(-414403279382556L));
        } else if (getTotalCount() == 2) {
            text = StringResources.getString(f.b.a.a_2.a(-414540718336028L));
        } else if (getTotalCount() == 3) {
            text = StringResources.getString(f.b.a.a_2.a(-414673862322204L));
        } else {
            text = StringResources.getString(f.b.a.a_2.a(-414789826439196L));
        }
        return text;
    }

    @Override
    public void showImage(Uri uri) {
        // Single-file upload; openFile makes the same call with a different second argument.
        dataManager.uploadFile(uri, f.b.a.a_2.a(-414880020752412L));
    }

    /**
     * Reads two stored preferences whose keys end in the user id and builds the link resolver from
     * them. Without user data the resolver stays unset.
     */
    protected void initContactLoader() {
        SessionResponse me = dataManager.getUserData();

        if (me != null) {
            String centerImage = SecurePreferences.getStringPref(view.getContext(),
                    f.b.a.a_2.a(-413724674549788L) + me.getId());
            String centerID = SecurePreferences.getStringPref(view.getContext(), f.b.a.a_2.a(-413767624222748L) + me.getId());
            linkResolver = new LinkResolver(getActivity(), centerImage, centerID, me);
        }
    }

    @Override
    public boolean isRecording() {
        // True only when interactive mode is on and a loaded list allows creating messages.
        return (userData.getConfig().isInteractiveEnabled() && isListLoaded());
    }

    @Override
    public void showTypingCount(int total) {
        view.setScrollPosition(total);
    }

    /**
     * Detaches this presenter and unsubscribes from the company and area; hideAttachments does the
     * reverse.
     */
    protected void subscribeGroup() {
        if (connection != null) {
            connection.removeListener(this);
            connection.unsubscribe(userData.getCompany().getId(), getAreaId());
        }
    }

    @Override
    public void hideAttachments() {
        if (userData != null) {
            // Takes the shared connection for this session and user. It subscribes only when the
            // area is known, so restoreArguments has to run before it, as showFragment does.
            connection = MqttChatManager.getInstance(view.getActivity(),
                    userData.getSessionId(), userData.getId());
            connection.addListener(this);

            if (area != null) {
                connection.subscribe(userData.getCompany().getId(), getAreaId());
            }
        }
    }

    @Override
    public void showAttachments() {
        // Saves the draft, asks for message status, then stores the guid of the adapter's last
        // message as the last-seen value that refreshAdapter reads to scroll.
        saveDraft();
        clearDraft();
        if (adapter != null) {
            MsgChat lastMessage = adapter.getLastMessage();
            if (lastMessage != null) {
                dataManager.saveCachedValue(getAreaId(), lastMessage.getGuid());
            }
        }
    }

    protected void restoreArguments(Bundle bundle) {
        if (bundle != null) {
            area = (CompanyArea) bundle.getSerializable(f.b.a.a_2.a(-413810573895708L));
            if (area != null) {
                // Type 8 selects the category whose id keys this area's drafts.
                category = area.findCategoryByType(8);
            }

            isSharedArea = bundle.getBoolean(f.b.a.a_2.a(-413836343699484L));
        }
    }

    @Override
    public void showMessages(ChatMessagesResponse response) {
        this.messageList = response;
        // Appends the pending share message unless an equal message is already in the response.
        if(pendingAction != null && !response.getMessages().contains(pendingAction.getMsgChat()) && pendingAction.getMsgChat() != null) {
            messageList.getMessages().add(pendingAction.getMsgChat());
        }
        view.hideKeyboardView();
        refreshAdapter(false, true, true);
        // Later page sizes follow the size of the list just shown.
        pageSize = messageList.getMessages().size();
        markUnreadAsRead();
    }

    /**
     * Always loads from offset 0 and returns null when there is no data manager. Only
     * hideSendButton keeps the returned list.
     */
    protected ChatMessagesResponse loadMessages(int pageSize, boolean loadMore) {
        if (dataManager != null) {
            return dataManager.loadMessages(getAreaId(), 0, pageSize, loadMore);
        } else {
            return null;
        }
    }

    @Override
    public ChatAdapterRecycler getAdapter() {
        return adapter;
    }

    /**
     * Marks messages read by the area's user id, not by message guids.
     */
    protected void markIndividualRead() {
        if (area != null && area.isIndividual()) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(area.getUserId());
            dataManager.markMessagesRead(ids);
        }
    }

    @Override
    public void onMessageFailed(MsgChat item) {
        // Replaces the stored copy in place (showForAll false), without moving it.
        canDeleteMessage(item, false);
    }

    @Override
    public void setProgress(float percentage) {
        view.setProgressValue(percentage);
    }

    @Override
    public void onMessageRemoved(MsgChat item) {
        // Updates the row in place and also keeps the message in the local store, so showOptions
        // can retry it later.
        canDeleteMessage(item, false);
        saveMessage(item);
    }

    @Override
    public void onMessageSent(ImageResult image) {
        imageUrls.add(image.getFile().getPath());
        imageSizes.add(new ImageSize(image.getFile().getPath(), image.getWidth(), image.getHeight()));
    }

    @Override
    public void showSendButton() {
        // Unsubscribes from live updates, then reloads the first 50 messages.
        subscribeGroup();
        loadMessages(50, false);
    }

    @Override
    public void updateMessage(int option, MsgChat item, boolean isMine) {
        // Option ids match the PopupOption ids built in buildPopupOptions; any other id is
        // ignored.
        switch (option) {
            case 0:
                copyMessage(item);
                break;
            case 2:
                showMessageDialog(item, isMine);
                break;
            case 9:
                replyToMessage(item);
                break;
            case 8:
                openMessageInfo(item);
                break;
            case 10:
                openPrivateChat(item);
                break;
            default:
                return;
        }
    }

    @Override
    public void showLink(String url) {
        // The URL becomes the message text of a new message.
        MsgChat item = createMessage(null, view.getChatId(), null,
                null, url, f.b.a.a_2.a(-414308790102044L), 0,
                null, null, f.b.a.a_2.a(-414313085069340L), f.b.a.a_2.a(-414317380036636L), false, false);
        persistMessage(item);
    }

    @Override
    public void onUploadComplete() {
        view.onSendFinished();
    }

    @Override
    public void showLocation(LocationEvent event) {
        MsgChat item = createMessage(null, f.b.a.a_2.a(-414252955527196L), null, null,
                f.b.a.a_2.a(-414257250494492L), f.b.a.a_2.a(-414261545461788L), 0, event,
                null, f.b.a.a_2.a(-414265840429084L), f.b.a.a_2.a(-414270135396380L), false, false);
        persistMessage(item);
    }

    @Override
    public void hideSendButton() {
        // The list is replaced by the loaded result even when the refresh is skipped, so the next
        // refresh uses the new data.
        messageList = loadMessages(50, true);
        if(!skipNextLoad) {
            refreshAdapter(false, true, true);
        }
        skipNextLoad = false;
    }

    @Override
    public void showShareDialog(ShareData pendingAction) {
        // Only stores the data; showPendingContent, run by showFragment, acts on it.
        this.pendingAction = pendingAction;
    }

    @Override
    public void showFile(String fileName, String url) {
        // fileName and url fill the attachment and resolved-link positions of createMessage.
        MsgChat message = createMessage(null, f.b.a.a_2.a(-414321675003932L), null, null,
                f.b.a.a_2.a(-414325969971228L), f.b.a.a_2.a(-414330264938524L), 0, null, null, fileName, url, false, false);
        persistMessage(message);
    }

    @Override
    public void onMessageSent(String id) {
        view.showLinkPreview(id);
    }


    @Override
    public void showCompanyArea(CompanyArea area, boolean allowEdit, boolean showProfile, boolean allowMessaging) {
        // A found area is shown. Otherwise, when a profile was requested and a user was chosen
        // earlier, that user's name is copied instead.
        if (area != null) {
            view.showCompanyArea(area);
        } else if (showProfile && lastUser != null) {
            view.copyText(lastUser.getName());
        }
    }

    /**
     * Order matters: the data manager and user data come first, then the arguments so the area id
     * is known, then the connection and link resolver. Pending share content is handled before the
     * local message store is loaded.
     */
    @Override
    public void showFragment(ChatFragmentView view, Bundle arguments) {
        this.view = view;

        if (dataManager == null) {
            dataManager = new ChatPresenterImpl(this.view.getActivity());
            dataManager.setView(this);
        }

        this.view.dismissDialog();
        this.userData = dataManager.getUserData();

        ServerExperiments.getInstace(this.view.getActivity());

        this.ticker = new ChatBaseScreen();

        restoreArguments(arguments);
        hideAttachments();

        initContactLoader();

        // Loading is shown only when the shared connection is already connected.
        if (connection != null && connection.isConnected()) {
            view.setLoading(true);
        }

        showPendingContent();
        messageStore = dataManager.getSettings();
    }

    @Override
    public void clearFiles() {
        view.clearAdapter();
    }

    /**
     * The worker thread only posts back to the UI thread, where the first stored message, if any,
     * goes to onMessageAdded. onSendSuccess and onMessageSuccess call this again, so stored
     * messages are retried one after another.
     */
    @Override
    public synchronized void showOptions() {
        new Thread() {
            @Override
            public void run() {
                if (view.getActivity() != null) {
                    view.getActivity().runOnUiThread(() -> {
                        if (messageStore.getMessages().size() > 0) onMessageAdded(messageStore.getMessages().get(0));
                    });
                }
            }
        }.start();

    }

    @Override
    public void addContact(Uri uri) {
        Contact contact = dataManager.getContactFromUri(uri);
        if (contact != null) {
            view.addReaction(contact.getName(), contact.getPhone());
        }
    }

    @Override
    public void hideOptions() {
        markIndividualRead();
    }

    @Override
    public int getMaxFileSize() {
        return MAX_FILE_SIZE_MB;
    }

    @Override
    public boolean hasPendingFiles() {
        return pendingAction != null;
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    /**
     * Clears the image URLs and sizes collected by onMessageSent before a new upload batch.
     * onAllSent sends them as one message.
     */
    @Override
    public void addFiles(ArrayList<String> fileList) {
        imageUrls.clear();
        imageSizes.clear();
        dataManager.uploadFiles(fileList);
    }

    @Override
    public boolean isSameUser(String message, String userID) {
        // True only when the message is "4" or "5" and the id equals the current area id, e.g.
        // ("4", current area id) gives true.
        boolean isChar = String.valueOf(4).equals(message) ||
                String.valueOf(5).equals(message);
        return isChar && userID.equals(getAreaId());
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }


    @Override
    public void refreshList() {
        if (lastUser != null) dataManager.requestChatDetail(lastUser.getId());
    }

    /**
     * Needs an existing adapter; its count is kept so scrollToPosition can place the view after
     * the larger page loads.
     */
    @Override
    public void showSendingState() {
        previousItemCount = adapter.getItemCount();
        loadMessages(pageSize * 2, true);
    }

    @Override
    public String getGroupId() {
        return getAreaId();
    }

    /**
     * Retries a stored message. An empty duration becomes "0" (a non-numeric one makes parseInt
     * throw), the date is set to now in UTC and the deleted flag follows pendingRemove. The old
     * row is removed by guid, then the message is either resent or deleted for everyone.
     */
    @Override
    public void onMessageAdded(MsgChat item) {
        int duration = 0;
        if (!TextUtils.isEmpty(item.getAudioDuration())) {
            duration = Integer.parseInt(item.getAudioDuration());
        }
        item.setDate(DateUtils.formatUtc(new Date()));
        boolean isDelete = item.getPendingRemove();
        item.setAudioDuration(String.valueOf(duration));
        item.setDeleted(isDelete ? 1 : 0);
        adapter.removeByGuid(item.getGuid());
        if (!isDelete) {
            dataManager.resendFailedMessage(item);
        } else {
            dataManager.deleteMessageForAll(item);
        }
    }

    @Override
    public void onSendSuccess() {
        showOptions();
    }

    @Override
    public void addCompanyArea(CompanyArea area) {
        view.showCompanyArea(area);
    }

    @Override
    public void onMessageSuccess(MsgChat item) {
        // Drops the message from the local store and list before it is shown in its final state.
        removeMessage(item);
        if (item.getPendingRemove()) {
            item.setDeleted(1);
            item.setDeletedUser(userData.getName());
            item.setDeletedDate(DateUtils.currentTimestamp());
        }
        // showForAll true moves the message to the end of the list if it is still found there;
        // showOptions then retries the next stored message.
        canDeleteMessage(item, true);
        showOptions();
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public int getUnreadCount() {
        return ticker.getCount();
    }

    @Override
    public void onMessageFailed(String id) {
        // Opens the profile for the given id; onCoworkerClicked still applies the profile setting
        // and skips the current user.
        final Coworker coworker = new Coworker();
        coworker.setId(id);
        onCoworkerClicked(coworker, null);
    }


    @Override
    public void showToast(String message) {
        // Messages containing a fixed marker are resolved as links in the background and
        // redirected only while user data is present; any other text is shown as a mention.
        if (message.contains(f.b.a.a_2.a(-415489906108444L))) {
            linkResolver.resolve(link -> {
                if (userData != null) {
                    new UniversalLink(f.b.a.a_2.a(-415588690356252L), link).redirection(getActivity(), userData);
                }
            }, message);

        } else {
            view.showMention(message);
        }
    }

    @Override
    public void openFile(Uri uri) {
        dataManager.uploadFile(uri, f.b.a.a_2.a(-414351739775004L));
    }

    /**
     * Handles a message update and returns false, doing nothing, for another area. A live, unread,
     * error-free message becomes the last-seen value. A message found by guid is moved to the end
     * when showForAll is true, otherwise replaced in place. An unread, undeleted message not found
     * is appended. An unread message from someone else is marked read and reported.
     */
    @Override
    public boolean canDeleteMessage(final MsgChat item, boolean showForAll) {
        if (belongsToArea(item)) {
            if (!item.isDeleted() && !item.isRead() && !item.hasError()) {
                dataManager.saveCachedValue(getAreaId(), item.getGuid());
            }

            int index = 0;
            boolean updated = false;

            // Stops at the first guid match.
            while (index < messageList.getMessages().size() && !updated) {
                if (messageList.getMessages().get(index).getGuid().equals(item.getGuid())) {
                    updated = true;

                    if (showForAll) {
                        messageList.getMessages().remove(index);
                        messageList.getMessages().add(item);
                    } else {
                        messageList.getMessages().set(index, item);
                    }

                    if (view.isAdded()) {
                        view.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The display list is rebuilt on the UI thread so the adapter sees
                                // the list after the edit above.
                                ArrayList<MsgChat> chatItems = buildDisplayList(false);
                                int position = chatItems.indexOf(item);
                                adapter.updateList(chatItems, position);

                                // A non-empty draft keeps the current scroll position.
                                if (!view.isDraftEmpty()) {
                                    return;
                                }

                                position = 0;
                                if (messageList.getMessages().size() > 0) {
                                    position = adapter.getItemCount() - 1;
                                }

                                view.onItemSelected(position);
                            }
                        });
                    }
                }
                index++;
            }

            if (!updated && !item.isRead() && !item.isDeleted()) {
                messageList.getMessages().add(item);

                // Unlike the branch above, this runs without checking that the fragment is added.
                view.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<MsgChat> chatItems = buildDisplayList(false);
                        int position = chatItems.indexOf(item);
                        adapter.updateList(chatItems, position);

                        // With an empty draft the view jumps to the last row; otherwise the unread
                        // badge grows by one.
                        if (view.isDraftEmpty()) {
                            position = 0;
                            if (messageList.getMessages().size() > 0) {
                                position = adapter.getItemCount() - 1;
                            }
                            view.onItemSelected(position);
                        } else {
                            newMessageCount++;
                            view.setMentionCount(newMessageCount);
                        }
                    }
                });
            }

            if (!item.getUser().getId().equals(userData.getId()) && !item.isRead()) {
                // Read status 1 is set locally before the receipt is posted, so the same message
                // is not reported twice by this method.
                item.setReadStatus(1);
                ArrayList<String> ids = new ArrayList<>();
                ids.add(item.getGuid());
                markRead(ids);
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void updateStatus(MsgChat item, boolean isMine) {
        // A failed message is dropped from the list and store and its row is updated. Any other
        // message goes to createMessage with a non-null item, which marks it deleted by the
        // current user, so persistMessage then deletes it.
        if (item.hasError()) {
            removeMessage(item);
            adapter.updateItem(item);
        } else {
            MsgChat reload = createMessage(item, buildSenderTitle(item, isMine), null,
                    null, f.b.a.a_2.a(-414274430363676L), f.b.a.a_2.a(-414278725330972L), 0, null,
                    null, f.b.a.a_2.a(-414283020298268L), f.b.a.a_2.a(-414287315265564L), false, false);
            persistMessage(reload);
        }
    }

    @Override
    public ArticleData getCoworker(String coworkerId) {
        return dataManager.loadCachedObject(coworkerId);
    }

    @Override
    public void onMessageDeleted(MsgChat item) {
        // Only type-1 messages from other users open this menu.
        if(item.getType() == 1 &&
                !item.getUser().getId().equals(userData.getId())) {
            view.showMessageMenu(item);
        }
    }

    @Override
    public void clearAttachments() {
        // Drafts exist only for areas with a category. A stored draft is shown and its cached
        // value removed only when no share is pending; otherwise the chat is refreshed.
        if (category != null) {
            Draft draft = dataManager.loadDraft(getAreaId(), getCategoryId());

            if (draft != null && pendingAction == null) {
                view.showDraft(draft);
                dataManager.removeCachedValue(getAreaId(), getCategoryId());
            } else {
                view.refreshChat();
            }
        }
    }

    /**
     * addHeader first merges stored messages via getSortedMessages. A date header goes before the
     * first item and wherever two neighbours fall on different UTC days; a repeated guid is kept
     * only the first time. Mon, Mon, Tue gives header, m1, m2, header, t1. A null list yields an
     * empty list.
     */
    protected ArrayList<MsgChat> buildDisplayList(boolean addHeader) {
        ArrayList<MsgChat> chatItems;

        if (addHeader) {
            chatItems = getSortedMessages();
        } else {
            chatItems = messageList.getMessages();
        }

        ArrayList<MsgChat> filteredItems = new ArrayList<>();
        ArrayList<String> guids = new ArrayList<>();

        if (chatItems != null) {
            for (int i = 0; i < chatItems.size(); i++) {
                MsgChat item = chatItems.get(i);

                if (i == 0) {
                    filteredItems.add(createHeader(item.getDate()));
                } else if (DateUtils.isDifferentDayUtc(chatItems.get(i - 1).getDate(), item.getDate())) {
                    filteredItems.add(createHeader(item.getDate()));
                }

                if (!guids.contains(item.getGuid())) {
                    filteredItems.add(item);
                    guids.add(item.getGuid());
                }
            }
        }

        return filteredItems;
    }

    @Override
    public void showMessageMenu(Activity context, View anchor, MsgChat item, boolean isMine) {
        ArrayList<Object> items = buildPopupOptions(item, isMine);
        view.showPopupMenu(new ArrayList<>(items), anchor, item, isMine);
    }

    @Override
    public void showRecording() {
        // Cancels any pending reply.
        replyMessage = null;
    }

    @Override
    public Fragment getFragment() {
        return view.asFragment();
    }

    @Override
    public void showTitle(String title) {
        // Empty titles are ignored; isReplying true attaches any pending reply.
        if (!TextUtils.isEmpty(title)) {
            MsgChat message = createMessage(null, title, null,
                    null, f.b.a.a_2.a(-415227913103388L), f.b.a.a_2.a(-415232208070684L), 0,
                    null, null, f.b.a.a_2.a(-415236503037980L), f.b.a.a_2.a(-415240798005276L), false, true);
            persistMessage(message);
        }
    }

    /**
     * Works in three modes. Forwarding needs a non-null item and gives it a new guid, the current
     * date, the current user and this area. Any other non-null item is marked deleted by the
     * current user. A null item builds a new message from the arguments and the view's mentions.
     * The caller passes the result to persistMessage.
     */
    protected MsgChat createMessage(MsgChat item, String title, ArrayList<ImageSize> imageSizes, ArrayList<String>
            imageUrl, String message, String tag, int audioTime, LocationEvent location, Contact contact, String attachment, String resolvedLink,
                                    boolean isForwarding, boolean isReplying) {

        UserChat user;
        MsgChat data;
        boolean isDeleted = false;
        if (isForwarding) {
            user = new UserChat(userData.getId(), userData.getFullName(), userData.getImage());
            item.setGuid(UUID.randomUUID().toString());
            item.setDate(DateUtils.formatUtc(new Date()));
            item.setUser(user);
            item.setAreaId(getAreaId());
            item.setForwarded(true);
            data = item;
        } else if (item != null) {
            isDeleted = true;
            item.setDeleted(1);
            item.setDeletedUser(userData.getName());
            item.setDeletedDate(DateUtils.currentTimestamp());
            data = item;
        } else {
            user = new UserChat(userData.getId(), userData.getFullName(), userData.getImage());
            data = new MsgChat(UUID.randomUUID().toString(), getAreaId(), user, title, imageSizes,
                    imageUrl, message, tag, audioTime, location, contact, attachment, resolvedLink,
                    0, DateUtils.formatUtc(new Date()), false, 0, view.getMentions());
        }

        // Normalises the duration: empty becomes "0"; a non-numeric value makes parseInt throw.
        int time = 0;
        if (!TextUtils.isEmpty(data.getAudioDuration())) {
            time = Integer.parseInt(data.getAudioDuration());
        }
        data.setAudioDuration(String.valueOf(time));
        // Only the deletion mode sets 1; a forwarded message is always reset to not deleted.
        data.setDeleted(isDeleted ? 1 : 0);

        if (replyMessage != null && isReplying) {
            // Clears the replied message's own reply so only one level is nested.
            replyMessage.setReplyMsg(null);
            data.setReplyMsg(replyMessage);
        }

        // Only new messages are appended, with the input reset and the view scrolled to the last
        // row; forwarded and deleted items rely on later list updates.
        if (item == null) {
            replyMessage = null;
            view.closeScreen();
            view.showKeyboard();

            messageList.getMessages().add(data);
            refreshAdapter(true, false, false);

            view.onItemSelected(adapter.getItemCount() - 1);
        }

        return data;
    }

    @Override
    public void setLoading(boolean loading) {
        view.setLoading(loading);
    }

    @Override
    public void onMessageClicked(MsgChat item) {
        int position = adapter.getPositionOf(item.getGuid());

        // -1 means the guid is not in the adapter, so the view does not move.
        if (position != -1) {
            view.onItemSelected(position);
        }
    }

    protected ArrayList<Object> buildPopupOptions(MsgChat item, boolean isMine) {
        ArrayList<Object> list = new ArrayList<>();
        // The message cells pass false for every message, so ownership comes from the author.
        boolean own = item.getUser() != null && userData.getId().equals(item.getUser().getId());

        // The id-0 entry is offered only for messages without audio, location or contact.
        if (TextUtils.isEmpty(item.getAudioUrl()) && item.getLocationEvent() == null && item.getContact() == null) {
            list.add(new PopupOption(0,
                    StringResources.getString(f.b.a.a_2.a(-415245092972572L)),
                    String.valueOf(R.drawable.edit_icon),
                    f.b.a.a_2.a(-415266567809052L),
                    TextFormatUtils.colorPrimary));
        }

        list.add(new PopupOption(8,
                StringResources.getString(f.b.a.a_2.a(-415270862776348L)),
                String.valueOf(R.drawable.chat_icon_forward),
                f.b.a.a_2.a(-415305222514716L),
                TextFormatUtils.colorPrimary));

        list.add(new PopupOption(9,
                StringResources.getString(f.b.a.a_2.a(-415309517482012L)),
                String.valueOf(R.drawable.chat_icon_reply),
                f.b.a.a_2.a(-415348172187676L),
                TextFormatUtils.colorPrimary));

        // Deleting requires interactive mode and that the list allows creating messages. It is
        // also limited to the user's own messages unless the user is an area admin.
        if (userData.getConfig().isInteractiveEnabled() && messageList.isCreateEnabled() &&
                (own || (area != null && area.isAdmin()))) {
            list.add(new PopupOption(2,
                    StringResources.getString(f.b.a.a_2.a(-415352467154972L)),
                    String.valueOf(R.drawable.wow_icon_delete),
                    f.b.a.a_2.a(-415382531926044L),
                    R.color.survey_finished));
        }

        // A private chat is offered only for other users' messages outside shared areas.
        if (!own && !isSharedArea) {
            list.add(new PopupOption(10,
                    StringResources.getString(f.b.a.a_2.a(-415386826893340L)),
                    String.valueOf(R.drawable.grouppickercell_icon_conversations),
                    f.b.a.a_2.a(-415485611141148L),
                    TextFormatUtils.colorPrimary));
        }

        return list;
    }


    @Override
    public void onCoworkerClicked(Coworker coworker, View photo) {
        // Opens profiles only when the config allows it and never for the current user.
        if (userData.getConfig().isProfileEnabled() && !coworker.getId().equals(userData.getId())) {
            view.openCoworker(coworker);
        }
    }

    @Override
    public void startLoading(String message, boolean allowBlur) {
        // The blur flag is not used.
        view.showTitle(message);
    }

    public int getTotalCount() {
        // Read by getMessageText to choose its text.
        return messageList.getCreateRestriction();
    }

    public void clearDraft() {
        // Asks the data manager for the area's message status.
        dataManager.requestMessageStatus(getAreaId());
    }

    public void saveDraft() {
        Draft draft = new Draft();
        // The view's chat id is stored as the draft text, together with its mentions, under the
        // area and category ids.
        draft.setComment(view.getChatId());
        draft.setMentions(view.getMentions());
        dataManager.saveDraft(draft, getAreaId(), getCategoryId());
    }

    @Override
    public String getTitle() {
        String title = f.b.a.a_2.a(-415202143299612L);

        if (area != null) {
            title = area.getName();
        }

        return title;
    }

    protected String getAreaId() {
        // A fixed fallback is used when no area was restored, so id comparisons never see null
        // from here.
        String areaId = f.b.a.a_2.a(-413926538012700L);

        if (area != null) {
            areaId = area.getId();
        }

        return areaId;
    }

    public boolean isListLoaded() {
        return messageList != null && messageList.isCreateEnabled();
    }

    protected void persistMessage(MsgChat item) {
        // Deleted messages are removed through the data manager; all others are sent.
        if (item.isDeleted()) {
            dataManager.deleteMessage(item);
        } else {
            dataManager.sendChatMessage(item);
        }
    }

    public boolean isSharedAreaFlag() {
        return isSharedArea;
    }

    @Override
    public boolean isOwnMessage(MsgChat item) {
        return false;
    }
}
