/*
 * RecyclerView item for one meeting room that acts as the passive view of its own presenter. The
 * constructor creates a MeetingRoomPresenter, and bind or bindRoom hands each new room to it. The
 * presenter then calls the setters here to fill in the name, users line, open or closed label,
 * leave button and icon. Taps on the info area and the leave button go back to the presenter, and
 * the leave dialog's two buttons report confirm or cancel. Showing an error or the leave dialog
 * requires the activity to be a BaseActivity.
 */
package com.valtevel.woworker.customviews.meetingroom;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.binding.MeetingRoomItemBinding;
import com.valtevel.woworker.ui.wall.presenter.dialog.MeetingRoomDialog;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import f.b.a.a_2;

public class MeetingRoomViewHolder extends RecyclerView.ViewHolder implements MeetingRoomView {

    private final MeetingRoomItemBinding binding;


    private final MeetingRoomEvents presenter;
    private final Activity activity;

    public MeetingRoomViewHolder(Activity activity, MeetingRoomItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.activity = activity;
        // One presenter per holder, reused each time the holder is rebound.
        this.presenter = new MeetingRoomPresenter(this);

    }

    @Override
    public void setName(String name) {
        binding.nameText.setText(name);
    }

    @Override
    public void setUsers(boolean isClosed, String userNames) {
        // Hidden for closed rooms and for an empty names string, so an open room with no users
        // shows no users line.
        if (isClosed || TextUtils.isEmpty(userNames)) {
            binding.usersText.setVisibility(View.GONE);
        } else {
            binding.usersText.setVisibility(View.VISIBLE);
            binding.usersText.setText(userNames);
        }
    }

    @Override
    public void setClosed(boolean closed) {
        // Starts with the open label and color; both are replaced together when the room is
        // closed.
        String text = StringUtils.getString(a_2.a(-179520107898908L));
        int color = R.color.info_survey;
        if (closed) {
            text = StringUtils.getString(a_2.a(-179563057571868L));
            color = R.color.survey_finished;
        }
        binding.closedView.setText(text);
        // color holds a resource id, which is resolved to an actual color value here.
        binding.closedView.setTextColor(binding.getRoot().getContext().getResources().getColor(color));
    }

    @Override
    public void setJoinData(String joinDate) {
        if (TextUtils.isEmpty(joinDate)) {
            // With no join data the button collapses: it is invisible, 1 px high and has no click
            // handler, so it cannot open the leave dialog.
            binding.leaveButton.setVisibility(View.INVISIBLE);
            binding.leaveButton.setText(a_2.a(-179438503520284L));
            binding.leaveButton.setMinimumHeight(0);
            binding.leaveButton.setHeight(1);
            binding.leaveButton.setOnClickListener(null);
        } else {
            binding.leaveButton.setVisibility(View.VISIBLE);
            String text = StringUtils.getString(a_2.a(-179442798487580L));
            binding.leaveButton.setText(text);
            binding.leaveButton.setMinimumHeight(DimenUtils.dpToPx(38));
            binding.leaveButton.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Tints the button's background shape with the app's primary color.
            binding.leaveButton.getBackground().setColorFilter(CommonUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            // Repeated taps are filtered by the presenter's leaveDialogShown flag.
            binding.leaveButton.setOnClickListener(v -> presenter.onLeaveClick());

        }
    }

    @Override
    public void showIcon(String url, int maxRadius) {
        // Loads the icon center-cropped into a square maxRadius pixels wide, rounding only the two
        // top corners by 5 dp.
        Glide.with(binding.getRoot().getContext())
                .load(url)
                .centerCrop()
                .override(maxRadius, maxRadius)
                .transform(new GranularRoundedCorners(DimenUtils.dpToPx(5), DimenUtils.dpToPx(5), 0.0F, 0.0F))
                .into(binding.iconView);

        // Re-set each time showIcon runs, which setRoom triggers on every bind.
        binding.infoView.setOnClickListener(v -> this.presenter.onDetailClick());
    }

    public void bindRoom(MeetingRoom room, int maxRadius) {
        // The tag lets code that only has the root view find the bound room.
        binding.getRoot().setTag(room);
        presenter.setRoom(room, maxRadius);
    }

    /** Same as bindRoom, under the name MeetingRoomAdapter uses. */
    public void bind(MeetingRoom room, int maxRadius) {
        bindRoom(room, maxRadius);
    }

    @Override
    public void showDetails(MeetingRoom room) {
        new MeetingRoomDialog(binding.getRoot().getContext(), room).show();
    }

    @Override
    public void errorService(HappyException fail) {
        // The cast requires the activity to be a BaseActivity.
        if (activity != null) {
            ((BaseActivity) activity).handleError(fail);
        }
    }

    @Override
    public Context getContext() {
        return binding.getRoot().getContext();
    }

    @Override
    public void showLeaveDialog(String roomName) {
        // The message fills the room name into a string template; confirm calls onJoinClick, and
        // cancel calls onLeaveCancelled, which lets the dialog be shown again.
        DialogUtils.showDialog(((BaseActivity) activity), a_2.a(-179614597179420L),
                CommonUtils.replaceOrDefault(StringUtils.getString(a_2.a(-179618892146716L)), roomName),
                StringUtils.getString(a_2.a(-179756331100188L)),
                StringUtils.getString(a_2.a(-179786395871260L)),
                (dialog1, which) -> presenter.onJoinClick(),
                (dialog12, which) -> presenter.onLeaveCancelled()
                , false);
    }
}
