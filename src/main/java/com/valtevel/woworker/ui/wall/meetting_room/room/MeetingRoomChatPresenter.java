/*
 * Runs the chat screen for one meeting room on top of the shared chat presenter, adding room
 * state, room menus and member actions. The view passed in is used both as the generic chat view
 * and as a RoomChatView. A RoomChatController built from the view's host activity becomes the data
 * manager and calls back into this presenter. showRoom stores the room and runs loadRoom, which
 * sets readOnly from the room's join data; readOnly then controls the room menu, the coworker
 * popups and isRecording. isOwnMessage accepts incoming messages whose room id equals roomId,
 * appends them, refreshes the list on the UI thread and can switch the room to read-only on some
 * announcements.
 */
package com.valtevel.woworker.ui.wall.meetting_room.room;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.data.model.ChatMessagesResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.chat.ChatFragmentView;
import com.valtevel.woworker.ui.wall.chat.ChatFragmentPresenter;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import obfuscation.text.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The inherited view and dataManager fields are cast to RoomChatView and RoomChatInteractor
 * wherever room-specific calls are needed, so both objects must implement those interfaces.
 */
public class MeetingRoomChatPresenter extends ChatFragmentPresenter implements RoomChatPresenter{

    /**
     * loadRoom recomputes this flag from the join data, and isOwnMessage can also set it to true
     * from an announcement. When it is true, getOptions returns an empty list, coworker popups are
     * skipped and isRecording returns false.
     */
    private boolean readOnly = false;
    /**
     * This id is used for message loading, channel names, every interactor call and area matching;
     * restoreArguments can replace it from saved state.
     */
    private String roomId = StringDecoder.decode(-363426312546332L);
    /**
     * Stays null until showRoom runs. getRoomName, getRoomIcon, inviteCoworker, getOptions,
     * createMessage, refreshRoom and requestEntry dereference it without a check, so showRoom must
     * come first.
     */
    private MeetingRoom meetingRoom;
    /**
     * Makes sure the join-data dialog in loadRoom is shown on the first load only.
     */
    private boolean firstLoad = true;

    /**
     * The view has to be assigned first because the controller is built from its host activity;
     * setView then registers this presenter with the controller for callbacks.
     */
    public MeetingRoomChatPresenter(RoomChatView view){
         this.view = (ChatFragmentView) view;
         this.dataManager = new RoomChatController(this.view.getHostActivity());
         this.dataManager.setView(this);
    }

    /**
     * Returns true only when the clipboard system service was found and the clip was set; the clip
     * label comes from a string resource.
     */
    private boolean copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(StringDecoder.decode(-363855809275932L));
        android.content.ClipData clip = android.content.ClipData.newPlainText(StringResources.getString(StringDecoder.decode(-363898758948892L)), text);
        boolean result = false;

        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            result = true;
        }
        return result;
    }

    /**
     * Wraps roomId in a UniversalLink together with a fixed action and type, and returns the URL
     * that link generates.
     */
    private String buildInviteUrl() {
        String action = StringDecoder.decode(-363967478425628L);
        UniversalLink ul = new UniversalLink(action, StringDecoder.decode(-364100622411804L), roomId);
        return ul.getGeneratedUrl();
    }

    /**
     * Does nothing until a room is set. The background image is loaded only when its value is
     * non-empty, and the top margin is adjusted after the other view updates.
     */
    private void bindRoomView() {
        if (meetingRoom != null) {
            ((RoomChatView)view).showSearchResults(meetingRoom.getId());
            ((RoomChatView)view).updateCoworkers(meetingRoom.getUsers(), meetingRoom.isClosed());
            if (!TextUtils.isEmpty(meetingRoom.getBackground())) {
                ((RoomChatView)view).loadRoomImage(meetingRoom.getBackground());
            }

            ((RoomChatView)view).adjustTopMargin();
        }
    }

    private void loadRoom() {
        // Reset on every load, so a room that now has join data becomes writable again after an
        // earlier read-only load.
        readOnly = false;

        if (TextUtils.isEmpty(meetingRoom.getJoinData())) {
            readOnly = true;
        }

        bindRoomView();
        ((RoomChatView)view).updateRoomToolbar(meetingRoom);
        // Loading finishes before any dialog below opens, so the dialog is shown over the loaded
        // screen.
        view.finishLoading();

        // Runs only on the first load of a room with no join data. A closed room shows a plain
        // message dialog; an open one shows a confirmation with the room name formatted into its
        // text and the room passed along.
        if (TextUtils.isEmpty(meetingRoom.getJoinData()) && firstLoad) {
            if (meetingRoom.isClosed()) {
                ((RoomChatView)view).showMessageDialog(
                        StringResources.getString(StringDecoder.decode(-363550866597916L)),
                        StringResources.getString(StringDecoder.decode(-363585226336284L))
                );
            }
            else {
                ((RoomChatView)view).showDeleteConfirm(
                        TextFormatUtils.format(
                                StringResources.getString(StringDecoder.decode(-363739845158940L)),
                                meetingRoom.getName()),
                        meetingRoom
                );
            }
        }

        // Cleared after the first call whether or not a dialog was shown, so later calls to
        // showRoom never repeat it.
        firstLoad = false;
    }


    /**
     * Objects.equals also counts a null roomId and a null message room id as a match;
     * Bundle.getString returns null for a missing key.
     */
    @Override
    protected boolean belongsToArea(MsgChat newMessage) {
        String msgAreaId = roomId;
        return Objects.equals(msgAreaId, newMessage.getMeetingRoomId());
    }

    @Override
    public String getMessageText() {
        return StringResources.getString(StringDecoder.decode(-364890896394268L));
    }

    /**
     * Reports recording exactly when the room is not read-only.
     */
    @Override
    public boolean isRecording() {
        return !readOnly;
    }

    /**
     * Calls the base version, then unsubscribes the connection, for the user's company, from a
     * channel named by a fixed prefix plus roomId. isOwnMessage calls this after read-only
     * announcements.
     */
    @Override
    protected void subscribeGroup() {
        super.subscribeGroup();
        connection.unsubscribe(userData.getCompany().getId(), StringDecoder.decode(-363490737055772L) + roomId);
    }

    /**
     * After the base version, subscribes the connection, for the user's company, to a channel
     * named by a fixed prefix plus roomId.
     */
    @Override
    public void hideAttachments() {
        super.hideAttachments();
        connection.subscribe(userData.getCompany().getId(), StringDecoder.decode(-363430607513628L) + roomId);
    }

    @Override
    protected void restoreArguments(Bundle savedInstanceState) {
        super.restoreArguments(savedInstanceState);

        // The id is replaced only when saved state exists; otherwise the field keeps its initial
        // value.
        if (savedInstanceState != null) {
            roomId = savedInstanceState.getString(StringDecoder.decode(-364345435547676L));
        }
    }

    @Override
    protected ChatMessagesResponse loadMessages(int limit, boolean force) {
        // Always loads from offset 0, so the count grows through limit rather than by paging.
        return dataManager.loadMessages(roomId, 0, limit, force);
    }

    /**
     * When the coworker is not blocked and the loaded room has join data, this calls
     * openCoworkerProfile and shows a confirmation instead of closing. In every other case,
     * including no room yet, the screen finishes and closes.
     */
    @Override
    public void onExit() {
        if (!((RoomChatInteractor)dataManager).isCoworkerBlocked(roomId)
               &&  meetingRoom != null && !TextUtils.isEmpty(meetingRoom.getJoinData()) ){
            ((RoomChatInteractor)dataManager).openCoworkerProfile(roomId);
            ((RoomChatView)view).showConfirmDialog(
                    StringResources.getString(StringDecoder.decode(-365028335347740L)),
                    StringResources.getString(StringDecoder.decode(-365049810184220L))
            );
        }
        else {
            ((RoomChatView)view).finishAndClose();
        }
    }

    /**
     * Whether the room-name update gives visual feedback is left to the caller; mute passes true
     * and isOwnMessage passes false.
     */
    @Override
    public void reloadRoomName(boolean withVisualFeedback) {
        ((RoomChatInteractor)dataManager).updateRoomName(roomId, withVisualFeedback);
    }

    @Override
    public void showSendButton() {
        // After the base behaviour, a loaded room with no join data also has openRoomChat
        // requested for roomId.
        super.showSendButton();

        if (meetingRoom != null && TextUtils.isEmpty(meetingRoom.getJoinData())) {
            ((RoomChatInteractor) dataManager).openRoomChat(roomId);
        }
    }

    @Override
    public String getRoomName() {
        return meetingRoom.getName();
    }

    @Override
    public void inviteCoworker(Coworker coworker) {
        // Depends on Coworker equality for the contains check. A coworker who is already a member
        // gets an informational message with their full name; anyone else is added through the
        // interactor.
        String title = "";
        String msg  = "";
        if (meetingRoom.getUsers().contains(coworker)) {
            title = StringResources.getString(StringDecoder.decode(-364152162019356L));
            msg   = TextFormatUtils.format(
                    StringResources.getString(StringDecoder.decode(-364186521757724L)),
                    coworker.getCompleteName()
            );

            view.showMessage(title, msg);
        }
        else {
            ((RoomChatInteractor)dataManager).addCoworkerToRoom(coworker, meetingRoom);
        }
    }

    @Override
    public void removeCoworker(Coworker coworker) {
        ((RoomChatInteractor)dataManager).removeCoworker(coworker.getId(), roomId);
    }

    @Override
    public String getRoomIcon() {
        return meetingRoom.getIcon();
    }

    /**
     * Mute has no separate path here and only refreshes the room name with visual feedback.
     */
    @Override
    public void mute() {
        reloadRoomName(true);
    }

    @Override
    public void clearMessages() {
        ((RoomChatInteractor)dataManager).deleteRoom(roomId);
    }

    @Override
    public void showFragment(ChatFragmentView fragment, Bundle savedInstanceState) {
        super.showFragment(fragment, savedInstanceState);
    }


    /**
     * openRoomChat is requested before the view closes.
     */
    @Override
    public void closeRoom() {
        ((RoomChatInteractor) dataManager).openRoomChat(roomId);
        ((RoomChatView)view).close();
    }

    @Override
    public void updateRoom(MeetingRoom updatedRoom) {
        ((RoomChatInteractor) dataManager).editRoom(updatedRoom);
    }

    @Override
    public ArrayList<Object> getOptions() {
        // Ids 1 to 6 match the branches of onOptionSelected. A writable room that allows closing
        // and is open gives ids 1, 2, 3, 5, 6; if it is closed, option 4 takes the place of 3. A
        // read-only room gives an empty list.
        ArrayList<Object> items = new ArrayList<>();
        if (!readOnly) {
            items.add(
                    new PopupOption(
                            1,
                            StringResources.getString(StringDecoder.decode(-364405565089820L)),
                            String.valueOf(R.drawable.meetingroom_option_invitation),
                            view.getContext().getResources().getColor(R.color.colorBlack),
                            25, StringDecoder.decode(-364487169468444L)
                    )
            );

            items.add(
                    new PopupOption(
                            2,
                            StringResources.getString(StringDecoder.decode(-364491464435740L)),
                            String.valueOf(R.drawable.meetingroom_option_url),
                            view.getContext().getResources().getColor(R.color.colorBlack),
                            25, StringDecoder.decode(-364560183912476L)
                    )
            );


            // The door option appears only when closing is allowed, and then exactly one of ids 3
            // and 4 is added, depending on isClosed.
            if (meetingRoom.isAllowClose()) {
                if (meetingRoom.isClosed()) {
                    items.add(
                            new PopupOption(
                                    4,
                                    StringResources.getString(StringDecoder.decode(-364564478879772L)),
                                    String.valueOf(R.drawable.meetingroom_option_door),
                                    view.getContext().getResources().getColor(R.color.colorBlack),
                                    25, StringDecoder.decode(-364637493323804L)
                            )
                    );
                }
                else {
                    items.add(
                            new PopupOption(
                                    3,
                                    StringResources.getString(StringDecoder.decode(-364641788291100L)),
                                    String.valueOf(R.drawable.meetingroom_option_door),
                                    view.getContext().getResources().getColor(R.color.colorBlack),
                                    25, StringDecoder.decode(-364719097702428L)
                            )
                    );
                }
            }

            // Options 5 and 6 use the survey_finished colour instead of black, which sets them
            // apart from the others.
            items.add(
                    new PopupOption(
                            5,
                            StringResources.getString(StringDecoder.decode(-364723392669724L)),
                            String.valueOf(R.drawable.meetingroom_option_empty),
                            view.getContext().getResources().getColor(R.color.survey_finished),
                            25, StringDecoder.decode(-364804997048348L)
                    )
            );

            items.add(
                    new PopupOption(
                            6,
                            StringResources.getString(StringDecoder.decode(-364809292015644L)),
                            String.valueOf(R.drawable.meetingroom_option_quit),
                            view.getContext().getResources().getColor(R.color.survey_finished),
                            25, StringDecoder.decode(-364886601426972L)
                    )
            );
        }

        return items;
    }


    /**
     * The checks are separate ifs on distinct ids, so at most one branch runs and an unknown id
     * does nothing.
     */
    @Override
    public void onOptionSelected(int optionId) {
        if (optionId == 1) {
            ((RoomChatView)view).showCoworkerPicker();
        }

        if (optionId == 2) {
            // Builds the room's invite URL and puts it on the clipboard; the toast is shown only
            // when copyToClipboard returns true.
            String url = buildInviteUrl();
            if (copyToClipboard(url)) {
                ((RoomChatView)view).showErrorToast();
            }
        }

        if (optionId == 3) {
            ((RoomChatView)view).showDeleteRoomDialog();
        }

        if (optionId == 4) {
            ((RoomChatView)view).showBlockCoworkerDialog();
        }

        if (optionId == 5) {
            ((RoomChatView)view).showRemoveCoworkerDialog();
        }

        if (optionId == 6) {
            ((RoomChatView)view).showLeaveRoomDialog();
        }
    }

    @Override
    public void showRoom(MeetingRoom room, boolean force) {
        // The room must be non-null. The send button is hidden only for a forced show of a room
        // that has join data; loadRoom then runs in every case.
        meetingRoom = room;
        if (!TextUtils.isEmpty(room.getJoinData()) && force) {
            hideSendButton();
        }
        loadRoom();
    }

    @Override
    public boolean isSameUser(String msgAreaId, String areaId) {
        // Returns true only when msgAreaId is the string "21" and areaId equals roomId through
        // getAreaId. For example, ("21", roomId) gives true and ("20", roomId) gives false. areaId
        // must be non-null whenever msgAreaId matches.
        String currentAreaId = String.valueOf(21);
        boolean result = false;

        if (currentAreaId.equals(msgAreaId))
        {
            result = areaId.equals(getAreaId());
        }

        return result;
    }


    /**
     * Calls changeRoomIcon with "0"; requestEntry makes the same call with "1".
     */
    @Override
    public void refreshRoom() {
        ((RoomChatInteractor)dataManager).changeRoomIcon(meetingRoom.getId(), String.valueOf(0));
    }

    @Override
    public SessionResponse getUserData() {
        return dataManager.getUserData();
    }

    @Override
    public void requestEntry() {
        ((RoomChatInteractor)dataManager).changeRoomIcon(meetingRoom.getId(), String.valueOf(1));
    }

    @Override
    public void requestExit() {
        ((RoomChatInteractor)dataManager).leaveRoom(roomId);
    }

    /**
     * Index 1 opens the coworker dialog. Index 2 calls the base onCoworkerClicked directly with no
     * button, which skips this class's popup and read-only checks.
     */
    @Override
    public void onCoworkerAction(int indexItemSelected, Coworker coworker) {
        if (indexItemSelected == 1) {
            ((RoomChatView)view).showCoworkerDialog(coworker);
        }

        if (indexItemSelected == 2) {
            super.onCoworkerClicked(coworker, null);
        }
    }

    /**
     * Before the base check runs, an audio message from another user is marked live; this changes
     * the message object passed in.
     */
    @Override
    public boolean canDeleteMessage(MsgChat newMessage, boolean force) {
        // Conditional specific for meeting room
        if (!(TextUtils.isEmpty(newMessage.getAudioUrl())) &&
            !userData.getId().equals(newMessage.getUser().getId())
        ) {
            newMessage.setLiveMsg(true);
        }

        return super.canDeleteMessage(newMessage, force);
    }

    @Override
    protected MsgChat createMessage(
            MsgChat destChat,
            String sourceText,
            ArrayList<ImageSize> sourceImages,
            ArrayList<String> sourceImagesIds,
            String photoPath,
            String sourceAudioPath,
            int repliedMessageID,
            LocationEvent locationEvent,
            Contact contact,
            String slug,
            String objectId,
            boolean isHiddenOption,
            boolean isPrivateComment
    ) {
        // The base builds the message, which is then stamped with a fixed area id and the current
        // room's id and name, so a room must already be loaded.
        MsgChat result = super.createMessage(destChat, sourceText, sourceImages, sourceImagesIds, photoPath, sourceAudioPath, repliedMessageID, locationEvent, contact, slug, objectId, isHiddenOption, isPrivateComment);
        result.setAreaId(StringDecoder.decode(-364401270122524L));
        result.setMeetingRoomId(meetingRoom.getId());
        result.setMeetingRoomName(meetingRoom.getName());
        return result;
    }

    @Override
    public boolean isOwnMessage(MsgChat newMessage) {
        // Anything outside this room is left untouched and reported as false. For a matching
        // message, the presenter posts a notification for its guid, appends it to the message list
        // and refreshes the room name without feedback.
        boolean sameArea = belongsToArea(newMessage);
        if (sameArea) {
            dataManager.postNotification(getAreaId(), new ArrayList<>(java.util.Collections.singletonList(newMessage.getGuid())));

            ArrayList<MsgChat> messages = messageList.getMessages();
            messages.add(newMessage);
            reloadRoomName(false);

            // Adapter and view changes are posted to the UI thread, as Android requires for view
            // updates.
            view.getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Building the chat elements list and get the index of the new message
                    ArrayList<MsgChat> elements = buildDisplayList(false);
                    // Finds where the new message lands in the rebuilt display list so the adapter
                    // can update at that position.
                    int newElementIndex = elements.indexOf(newMessage);
                    adapter.updateList(elements, newElementIndex);

                    // With an empty draft the list scrolls to its last item, or to 0 if the list
                    // is empty. Otherwise the list stays where it is and the unread counter grows
                    // by one.
                    if (view.isDraftEmpty()) {
                        int scrollTo = 0;

                        if (messageList.getMessages().size() > 0) {
                            scrollTo = adapter.getItemCount() - 1;
                        }

                        view.onItemSelected(scrollTo);
                    }
                    else {
                        newMessageCount++;
                        view.setMentionCount(newMessageCount);
                    }
                }
            });

            if (newMessage.getAnnouncement() != null) {
                // For announcement types 2 and 3, the room becomes read-only only when the
                // announcement's user is the current user, but subscribeGroup runs either way.
                // Type 8 always makes the room read-only. These changes last until the next
                // loadRoom resets readOnly.
                if (newMessage.getAnnouncement().getType() == 2 || newMessage.getAnnouncement().getType() == 3) {
                    String currentUserId = userData.getId();
                    if (currentUserId.equals(newMessage.getAnnouncement().getUser().getId())) {
                        readOnly = true;
                    }

                    subscribeGroup();
                }
                else if (newMessage.getAnnouncement().getType() == 8) {
                    readOnly = true;
                    subscribeGroup();
                }
            }
        }

        return sameArea;
    }

    @Override
    protected ArrayList<Object> buildPopupOptions(MsgChat selectedMessage, boolean isComment) {
        // Edit (id 0) is offered only for plain messages with no audio, location or contact.
        // Forward (8) and reply (9) are always added, and id 10 only for comments. For example, an
        // audio message that is not a comment gets [8, 9].
        ArrayList<Object> items = new ArrayList<>();

        if (TextUtils.isEmpty(selectedMessage.getAudioUrl()) &&
            selectedMessage.getLocationEvent() == null &&
            selectedMessage.getContact() == null
        ) {
            items.add(
                    new PopupOption(
                            0,
                            StringResources.getString(StringDecoder.decode(-365182954170396L)),
                            String.valueOf(R.drawable.edit_icon),
                            StringDecoder.decode(-365204429006876L),
                            TextFormatUtils.colorPrimary
                    )
            );
        }
        items.add(
                new PopupOption(
                        8,
                        StringResources.getString(StringDecoder.decode(-365208723974172L)),
                        String.valueOf(R.drawable.chat_icon_forward),
                        StringDecoder.decode(-365243083712540L),
                        TextFormatUtils.colorPrimary
                )
        );
        items.add(
                new PopupOption(
                        9,
                        StringResources.getString(StringDecoder.decode(-365247378679836L)),
                        String.valueOf(R.drawable.chat_icon_reply),
                        StringDecoder.decode(-365286033385500L),
                        TextFormatUtils.colorPrimary
                )
        );

        if ( isComment ) {
            items.add(
                    new PopupOption(
                            10,
                            StringResources.getString(StringDecoder.decode(-365290328352796L)),
                            String.valueOf(R.drawable.grouppickercell_icon_conversations),
                            StringDecoder.decode(-365389112600604L),
                            TextFormatUtils.colorPrimary
                    )
            );
        }

        return items;
    }

    @Override
    public void onCoworkerClicked(Coworker coworker, View optionsButton) {
        // Nothing happens when there is no session, when the user taps themselves or when the room
        // is read-only. With an options button, a popup offers ids 1 and 2, which onCoworkerAction
        // handles; without a button, the base behaviour runs.
        SessionResponse currentUser = dataManager.getUserData();

        if (currentUser != null) {
            if (!Objects.equals(coworker.getId(), currentUser.getId())) {
                if (!readOnly) {
                    if (optionsButton != null) {
                        ArrayList<Object> items = new ArrayList<>();
                        items.add(
                                new PopupOption(
                                        1,
                                        StringResources.getString(StringDecoder.decode(-365393407567900L)),
                                        StringDecoder.decode(-365432062273564L),
                                        StringDecoder.decode(-365436357240860L),
                                        TextFormatUtils.colorPrimary
                                )
                        );

                        items.add(
                                new PopupOption(
                                        2,
                                        StringResources.getString(StringDecoder.decode(-365440652208156L)),
                                        StringDecoder.decode(-365496486783004L),
                                        StringDecoder.decode(-365500781750300L),
                                        TextFormatUtils.colorPrimary
                                )
                        );

                        ((RoomChatView)view).showOptionsPopup(items, optionsButton, coworker);
                    }
                    else {
                        super.onCoworkerClicked(coworker, optionsButton);
                    }
                }
            }
        }
    }

    /**
     * The area id is the room id, which isSameUser and the notification post in isOwnMessage rely
     * on.
     */
    @Override
    protected String getAreaId() {
        return roomId;
    }
}
