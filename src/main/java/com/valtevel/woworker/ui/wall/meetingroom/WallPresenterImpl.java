/*
 * Drives a meeting-room list screen. It reads the category from the screen's extras, asks the
 * interactor for that category's rooms and feeds them into one adapter, which it creates on the
 * first non-empty data and refreshes afterwards. Data arrives either returned by loadRooms() or
 * delivered later through onRoomLoaded(), and both paths end in updateAdapter(). Tapping a room
 * card goes through the private onRoomSelected(Object). The public onRoomSelected(MeetingRoom)
 * hands a room to the interactor's joinRoom(), and onRoomJoined() then opens that room's chat.
 */
package com.valtevel.woworker.ui.wall.meetingroom;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.data.model.MeetingRoomsResponse;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import obfuscation.strings.decoder.StringDecoder;

/**
 * Presenter for the meeting-room list. onRoomsRestored() must run with a category before
 * onRefresh() or loadRooms(), since both read the category id.
 */
public class WallPresenterImpl implements MeetingRoomPresenter {

    private final MeetingRoomListView view;
    private final MeetingRoomInteractor interactor;

    /**
     * Created on the first non-empty response so the view gets setAdapter() only once; later
     * responses only swap the adapter's data.
     */
    private MeetingRoomAdapter adapter;

    /**
     * Latest rooms response, set by either load path and read by updateAdapter().
     */
    private MeetingRoomsResponse wallData;

    private Category category;

    public WallPresenterImpl(MeetingRoomListView meetingRoomListView) {
        this.view = meetingRoomListView;
        this.interactor = new MeetingRoomInteractorImpl(this.view.getContext());
        // The interactor keeps this presenter so that onRoomLoaded(), errorService() and
        // finishLoading() can be called back on it.
        this.interactor.setPresenter(this);
    }

    @Override
    public void showLoading() {
        this.view.setupViews();
    }

    @Override
    public void showMessage(String query) {
        this.view.showTitle(query);
    }

    @Override
    public void onRoomsRestored(Bundle extras) {
        // With null extras nothing is read and category keeps its previous value, which is null on
        // a new presenter.
        if (extras != null) {
            this.category = (Category) extras.getSerializable(StringDecoder.decode(-367210178734108L));
            CompanyArea companyArea = (CompanyArea) extras.getSerializable(StringDecoder.decode(-367248833439772L));
        }
    }

    @Override
    public void onRefresh() {
        // Unlike loadRooms(), the returned response is not stored here, so new data reaches the
        // adapter only if it arrives through onRoomLoaded().
        this.interactor.loadRoom(this.category.getId());
    }

    @Override
    public void loadRooms() {
        // Synchronous path: the returned data is shown at once. onRoomLoaded() is the path for data
        // that arrives later.
        this.wallData = this.interactor.loadRoom(this.category.getId());
        updateAdapter();
    }

    @Override
    public void errorService(HappyException ex) {
        this.view.errorService(ex);
    }

    @Override
    public void onRoomSelected(MeetingRoom room) {
        this.interactor.joinRoom(room);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void onRoomJoined(MeetingRoom meetingRoom) {
        this.navigateToRoom(meetingRoom);
    }

    @Override
    public void onRoomLoaded(MeetingRoomsResponse wallData) {
        this.wallData = wallData;
        updateAdapter();
    }

    /**
     * Click handler for room cards: the card view's tag carries the room, and a tag of any other
     * type is ignored. A room with join data opens directly, a closed room gets a message, and any
     * other room gets a confirmation dialog.
     */
    private void onRoomSelected(Object tag) {
        if (tag instanceof MeetingRoom) {
            MeetingRoom room = (MeetingRoom) tag;
            if (!TextUtils.isEmpty(room.getJoinData())) {
                navigateToRoom(room);
            } else if (room.isClosed()) {
                view.showMessage(StringUtils.translate(StringDecoder.decode(-367274603243548L)), StringUtils.translate(StringDecoder.decode(-367308962981916L)));
            } else {
                String text = StringUtils.translate(StringDecoder.decode(-367463581804572L));
                // replaceOrDefault puts the room name into the translated template, and the room
                // is passed along so the dialog's answer can act on it.
                view.showConfirmDialog(CommonUtils.replaceOrDefault(text, room.getName()), room);
            }
        }
    }

    private void navigateToRoom(MeetingRoom meetingRoom) {
        Bundle args = new Bundle();
        // The room travels as a Serializable extra, so the chat screen receives it only while
        // MeetingRoom stays serializable.
        args.putSerializable(StringDecoder.decode(-367579545921564L), meetingRoom);
        this.view.openRoomChat(args);
    }

    private void updateAdapter() {
        MeetingRoomsResponse wallData = this.wallData;
        // A null or empty response leaves the adapter and its rows untouched, so an empty result
        // never clears a list already shown.
        if (wallData != null && !wallData.getMeetingRooms().isEmpty()) {
            if (this.adapter == null) {
                // The listener reads the clicked view's tag, so a click reaches onRoomSelected()
                // only if the adapter tags each card with its MeetingRoom.
                this.adapter = new MeetingRoomAdapter(this.view.getHostActivity(), this.wallData.getMeetingRooms(), this.view.getSpanCount(), view -> onRoomSelected(view.getTag()));
                this.view.setAdapter(this.adapter);
            } else {
                this.adapter.setData(this.wallData.getMeetingRooms());
            }
        }
    }
}
