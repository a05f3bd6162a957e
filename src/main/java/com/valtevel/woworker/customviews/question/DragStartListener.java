/*
 * Callback through which a list row asks for a drag of its RecyclerView holder to begin.
 */
package com.valtevel.woworker.customviews.question;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStartListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
