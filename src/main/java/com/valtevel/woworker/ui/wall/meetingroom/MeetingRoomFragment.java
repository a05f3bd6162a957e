/*
 * Fragment that lists meeting rooms in a two-column staggered grid and acts as the view for the
 * presenter it creates in onCreateView. onCreateView asks the presenter to show loading and then
 * passes it the arguments packed by newInstance. Rooms reload on each onResume and on a
 * ROOMS_UPDATED bus event. The presenter's refresh runs on pull-to-refresh and on a push with
 * subtype 21. The fragment is registered with EventBus and AnalyticsTracker only from onStart to
 * onStop. Dialog and error calls go through the hosting activity, which must be a BaseActivity.
 */
package com.valtevel.woworker.ui.wall.meetingroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.MeetingRoomWallFragmentBinding;
import com.valtevel.woworker.events.AnalyticsTracker;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.ui.wall.fragment.StoryListener;
import com.valtevel.woworker.ui.wall.fragment.WallListener;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.events.EventBus;
import com.valtevel.woworker.utils.events.EventListener;
import com.valtevel.woworker.utils.events.BusEventType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import f.b.a.a_2;

public class MeetingRoomFragment extends BaseFragment implements MeetingRoomListView, StoryListener, EventListener, com.valtevel.woworker.events.EventListener {

    //region ATTRIBUTES
    private MeetingRoomPresenter presenter;
    private MeetingRoomWallFragmentBinding binding;
    /**
     * Set in setupViews to the screen width minus 22dp in pixels; it stays 0 until that runs while
     * a context is available.
     */
    private int columnWidth = 0;
    //endregion

    //region CONSTRUCTOR
    public MeetingRoomFragment() {
        // required. Use newInstance
    }
    //endregion

    //region METHODS
    public static BaseFragment newInstance(Category category, CompanyArea companyArea) {
        MeetingRoomFragment meetingRoomFragment = new MeetingRoomFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(a_2.a(-367704099973148L), category);
        arguments.putSerializable(a_2.a(-367742754678812L), companyArea);
        meetingRoomFragment.setArguments(arguments);
        return meetingRoomFragment;
    }

    //endregion

    //region OVERRIDE METHODS
    @Override
    public int getSpanCount() {
        // Returns half of columnWidth, in pixels. For example, a 1080 px screen with dpToPx(22)
        // giving 66 yields 1014 / 2 = 507. The grid itself is built with a fixed span of 2.
        return columnWidth / 2;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void showMessage(String title, String message) {
        // The cast requires the host activity to be a BaseActivity.
        BaseActivity baseActivity = ((BaseActivity) getActivity());
        DialogUtils.showMessageDialog(baseActivity, title, message);
    }

    @Override
    public void showTitle(String message) {
        // The text is set before the progress indicator is shown, so it appears with the current
        // message.
        setProgressText(message);
        showProgress();
    }

    @Override
    public void errorService(HappyException exception) {
        // Errors that arrive after the fragment is detached are dropped, because getActivity is
        // null then.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    @Override
    public void finishLoading() {
        // This clears both loading indicators: the progress dialog and the swipe spinner.
        dismissProgressDialog();
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setupViews() {
        // Without a context, none of the setup runs: no layout manager, no refresh listener, and
        // columnWidth stays 0.
        if (getContext() != null) {
            columnWidth = DisplayUtils.screenWidth(getContext()) - DimenUtils.dpToPx(22);
            binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
            binding.swipeRefresh.setColorSchemeColors(TextFormatUtils.primaryColor);
            // A pull gesture is forwarded to the presenter's onRefresh.
            binding.swipeRefresh.setOnRefreshListener(() -> presenter.onRefresh());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated before the presenter is created and driven, because this class's
        // view methods read it.
        binding = MeetingRoomWallFragmentBinding.inflate(inflater, container, false);
        // The presenter is created with this fragment as its view.
        presenter = new WallPresenterImpl(this);
        presenter.showLoading();
        presenter.onRoomsRestored(getArguments());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rooms reload every time the fragment resumes, not only the first time it is shown.
        presenter.loadRooms();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so events and pushes only
        // reach a started fragment.
        EventBus.register(this);
        AnalyticsTracker.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
        AnalyticsTracker.unregister(this);
    }

    @Override
    public void openRoomChat(Bundle arguments) {
        Intent intent = new Intent(getActivity(), RoomChatActivity.class);
        // The extras are whatever Bundle the presenter prepared for the chat screen.
        intent.putExtras(arguments);
        startActivity(intent);
    }

    @Override
    public void setWallListener(WallListener wallListener) {
        //DO NOT REMOVE. Interface implementation in StoryListener
    }

    @Override
    public void onStoryOpened(Story story) {
        //DO NOT REMOVE. Interface implementation in StoryListener
    }


    @Override
    public boolean onEvent(BusEventType eventType, Bundle params) {
        // This returns true only for ROOMS_UPDATED, which it handles by reloading rooms; other
        // event types return false.
        if (eventType == BusEventType.ROOMS_UPDATED) {
            presenter.loadRooms();
            return true;
        }
        return false;
    }

    //endregion

    //region INTERFACE TRACKER

    @Override
    public boolean onPushReceived(String type, String subType, int count) {
        // The subtype is compared with the string form of 21. On a match the list refreshes and
        // the method returns false; any other subtype returns true.
        if (String.valueOf(21).equals(subType)) {
            presenter.onRefresh();
            return false;
        }
        return true;
    }

    //endregion

    //region OVERRIDE VIEW METHODS

    @Override
    public void showConfirmDialog(String message, MeetingRoom meetingRoom) {
        // Only the dialog's positive action calls onRoomSelected, with the room that was captured
        // when the dialog was built.
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(),
                a_2.a(-367768524482588L),
                message,
                StringResources.getString(a_2.a(-367772819449884L)),
                StringResources.getString(a_2.a(-367802884220956L)),
                (dialog, which) -> presenter.onRoomSelected(meetingRoom));
    }

    @Override
    public void setAdapter(MeetingRoomAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    //endregion
}
