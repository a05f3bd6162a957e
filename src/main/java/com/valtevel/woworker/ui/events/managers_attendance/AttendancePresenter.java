/*
 * Drives the attendance list for one event date. It asks the interactor for pages of 20
 * invitations, keeps the loaded invitations in a list shared with InvitationAdapter, and sends
 * attendance changes from row taps or scanned codes. The presenter is both the interactor's
 * AttendanceView and the adapter's listener, so results and user actions arrive here and are
 * passed on to the ManagersAttendanceScreen. The story field is set only by restoreState and
 * supplies the event and date ids for every request, so restoreState must run first. offset counts
 * pages, not rows.
 */
package com.valtevel.woworker.ui.events.managers_attendance;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.data.model.InvitationsPage;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendancePresenter implements AttendanceView, InvitationAdapter.AdapterListener {
    private final ManagersAttendanceScreen view;
    private final AttendanceDataSource interactor;
    private InvitationAdapter adapter;

    /**
     * This is the same list instance the adapter renders; the presenter changes it and then calls
     * setTotalCount to redraw.
     */
    ArrayList<Invitation> invitations = new ArrayList<>();
    private int offset = 0;
    /**
     * Total reported by the last page; the adapter compares it with the list size to decide
     * whether more can be loaded.
     */
    private int totalCount = 0;
    /**
     * Kept so that loadMore pages through the same search filter; startLoading and
     * reloadInvitations clear it.
     */
    private String searchText = "";

    private Story story;

    public AttendancePresenter(ManagersAttendanceScreen view) {
        this.view = view;

        this.interactor = new AttendanceInteractor(view.getContext());
        // Registering this presenter as the interactor's view is what routes network results back
        // to onInvitationsLoaded and the other callbacks.
        this.interactor.setView(this);
    }

    /**
     * Encodes the event id and the event date id as a JSON object, which showQrCode hands to the
     * screen.
     */
    private String buildEventJson() {
        JSONObject json = new JSONObject();
        String jsonData = "";
        try {
            json.put("event_id", story.getEventId());
            json.put("id_event_date", story.getIdEventDate());
            jsonData = json.toString();
        } catch (JSONException e) {
        }
        return jsonData;
    }

    private void updateList() {

        // The first loaded page creates the adapter and gives it to the screen; later pages only
        // need a refresh, because the adapter already holds this list.
        if (adapter == null) {

            adapter = new InvitationAdapter(invitations, totalCount, this);
            view.setAdapter(adapter);

        } else {
            adapter.setTotalCount(totalCount);
        }

    }

    private void openEventDay() {
        view.openEventDay(story.getGroupId(), story.getEventId(), story.getIdEventDate());
    }

    private void openScanner() {
        view.openScanner();
    }

    private void showQrCode() {
        String jsonData = buildEventJson();
        view.showQrCode(jsonData);
    }

    @Override
    public void showException(HappyException e) {
        view.errorService(e);
        // Redrawing rebinds every row, which also removes any saving spinner left on a status
        // icon.
        if (adapter != null) {
            adapter.setTotalCount(totalCount);
        }
    }

    @Override
    public void startLoading() {
        view.showLoading();
        view.clearList();
        searchText = "";
        interactor.loadInvitations(story.getEventId(), story.getIdEventDate(), offset, 20, "");
    }

    @Override
    public void reloadInvitations() {
        offset = 0;
        searchText = "";
        interactor.loadInvitations(story.getEventId(), story.getIdEventDate(), offset, 20, "");
    }

    @Override
    public void showLoadingMessage(String message) {
        view.showTitle(message);
    }

    @Override
    public void onInvitationsLoaded(InvitationsPage invitationsPage) {

        // Page 0 replaces the list, as after a reload or a new search; later pages append.
        // Example: page 0 returns 20 of 45, loadMore sets offset to 1, and the next 20 bring the
        // list to 40, with the footer still offering more.
        if (offset == 0) {
            invitations.clear();
        }

        invitations.addAll(invitationsPage.getInvitations());
        totalCount = invitationsPage.getTotalCount();

        updateList();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            story = (Story) savedInstanceState.getSerializable("story");
        }
    }

    @Override
    public void onAssistanceChanged(String userId, boolean fromScan) {

        // Change view
        for (Invitation i : invitations) {
            // Every invitation belonging to this user flips, except that a scan leaves one already
            // attending as it is; the redraw below then removes its spinner.
            if (i.getCoworker().getId().equals(userId) && !(fromScan && i.isStateAssistance())) {
                i.changeStateInvitation();
            }
        }

        if (adapter != null) {
            adapter.setTotalCount(totalCount);
        }

        if (fromScan) {
            view.showAssistanceAdded();
        }
    }

    @Override
    public void onUserScanned(String code) {
        // The code may be JSON holding the user id
        String userId;
        try{
            JSONObject json = new JSONObject(code);
            userId = (String) json.get("user_id");
        }catch (JSONException e){
            // Otherwise the code itself is the user id
            userId = code;
        }

        // Scans always request attendance value 2 with fromScan true, so the interactor shows a
        // validating message and a successful reply ends in showAssistanceAdded.
        interactor.changeAssistance(userId,
                story.getEventId(),
                story.getIdEventDate(),
                2,
                true);
    }

    @Override
    public ArrayList<PopupItem> getMenuItems() {
        ArrayList<PopupItem> items = new ArrayList<>();
        // Each item's action ignores its Bundle and runs the matching private action: QR code,
        // scanner or event day.
        items.add(new PopupItem(12, null, bundle -> showQrCode()));
        items.add(new PopupItem(13, null, bundle -> openScanner()));
        items.add(new PopupItem(14, null, bundle -> openEventDay()));

        return items;
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void searchInvitations(String charSequence, boolean limpieza) {
        // A search restarts at page 0, so its result replaces the list instead of being appended.
        offset = 0;
        searchText = charSequence;
        interactor.loadInvitations(story.getEventId(), story.getIdEventDate(), offset, 20, charSequence);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void loadMore() {
        // Moves to the next page and keeps the current search text; the adapter's footer calls
        // this only while totalCount exceeds the number of loaded rows.
        offset++;
        interactor.loadInvitations(story.getEventId(), story.getIdEventDate(), offset, 20, searchText);
    }

    @Override
    public Activity getContext() {
        return view.getActivity();
    }

    @Override
    public void toggleAssistance(Invitation invitation) {
        // Requests 0 for an invitation that is already attending and 3 otherwise; the row's state
        // changes locally only once onAssistanceChanged reports an OK reply.
        int assistanceState = invitation.isStateAssistance() ? 0 : 3;
        interactor.changeAssistance(invitation.getCoworker().getId(),
                story.getEventId(),
                story.getIdEventDate(),
                assistanceState,
                false);
    }
}
