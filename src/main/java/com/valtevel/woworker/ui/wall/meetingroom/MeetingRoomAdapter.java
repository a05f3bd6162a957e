/*
 * Adapter that shows meeting rooms and hands each row's content to MeetingRoomViewHolder.bind,
 * along with the layout type fixed at construction. All rows share one view type and the single
 * click listener attached to each row root. setData replaces the list and redraws the whole list.
 */
package com.valtevel.woworker.ui.wall.meetingroom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.binding.MeetingRoomItemBinding;
import com.valtevel.woworker.customviews.meetingroom.MeetingRoomViewHolder;

import f.b.a.a_2;

import java.util.ArrayList;

public class MeetingRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region ATTRIBUTES
    private final Activity activity;
    /**
     * This field is not final because setData swaps it. getItemCount reads it directly, so it must
     * not be null.
     */
    private ArrayList<MeetingRoom> rooms;
    private final int layoutType;
    private final View.OnClickListener clickListener;

    //endregion

    //region CONSTRUCTOR

    public MeetingRoomAdapter(Activity activity, ArrayList<MeetingRoom> rooms, int layoutType, View.OnClickListener clickListener) {
        this.activity = activity;
        this.rooms = rooms;
        this.layoutType = layoutType;
        this.clickListener = clickListener;
    }
    //endregion

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed value, so RecyclerView treats every row as the same kind and can reuse any
        // holder for any position.
        return 1450;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MeetingRoomViewHolder) {
            MeetingRoomViewHolder viewHolder = (MeetingRoomViewHolder) holder;
            MeetingRoom meetingRoom = rooms.get(position);
            viewHolder.bind(meetingRoom, layoutType);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is fetched from the activity as a system service instead of from the
        // parent's context.
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(a_2.a(-367635380496412L));
        MeetingRoomItemBinding binding = MeetingRoomItemBinding.inflate(layoutInflater, parent, false);
        // Every row root shares one listener, so it has to work out which room was tapped from the
        // view it receives.
        binding.getRoot().setOnClickListener(clickListener);
        return new MeetingRoomViewHolder(activity, binding);
    }

    public void setData(ArrayList<MeetingRoom> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }

}
