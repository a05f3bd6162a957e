/*
 * Fills the fragment's four view fields from the inflated layout and clears them on unbind.
 * findRequiredViewAsType throws if an id is missing from the layout or has the wrong view type.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;

public class WorkingHoursDetailFragment_ViewBinding implements Unbinder {
    private WorkingHoursDetailFragment target;

    public WorkingHoursDetailFragment_ViewBinding(WorkingHoursDetailFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        WorkingHoursDetailFragment target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields stops the binding from keeping the fragment reachable.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.emptyImage = null;
    }
}
