/*
 * Feeds a list of DaysCounter items into a RecyclerView, one day_counter row per item.
 * onCreateViewHolder inflates the row and wraps it in ViewHolder, whose fields ButterKnife fills.
 * onBindViewHolder fetches the binder registered under 6 in a BinderRegistry and hands it the
 * counter and the holder. The list is held by reference, so setData swaps it and redraws all rows.
 */
package com.valtevel.woworker.ui.wall.counter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.cell.BinderRegistry;
import com.valtevel.woworker.ui.wall.cell.ViewBinder;

import java.util.ArrayList;

import image.loading.AvatarImageLoader;

public class DayCounterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final BinderRegistry delegates;
    private ArrayList<DaysCounter> counters;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public ImageView image;
        @BindView(butterknife.R.id.title)
        public TextViewCF title;
        @BindView(R.id.date)
        public TextViewCF date;
        @BindView(R.id.days)
        public TextViewCF days;
        @BindView(R.id.shadow)
        public View shadow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public DayCounterAdapter(Activity activity, ArrayList<DaysCounter> counters, SessionResponse session) {
        this.counters = counters;
        // The registry is built once per adapter from the activity, an AvatarImageLoader and the
        // session; its second argument is passed as null.
        this.delegates = new BinderRegistry(activity, null, new AvatarImageLoader(activity), session);
    }

    @Override
    public int getItemCount() {
        return counters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DaysCounter counter = counters.get(position);
        // Every row uses the same binder key, 6, whatever its position. If the registry has no
        // binder for that key, the row keeps whatever it showed when inflated or last bound.
        ViewBinder binder = delegates.getBinder(6);
        if (binder != null) {
            binder.bind(counter, holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are resolved against it.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_counter, parent, false);
        return new ViewHolder(root);
    }

    public void setData(ArrayList<DaysCounter> counters) {
        this.counters = counters;
        // notifyDataSetChanged rebinds every visible row, because the adapter does not track which
        // items changed.
        notifyDataSetChanged();
    }
}
