/*
 * Contract for cell binders: fill a holder from an untyped item, either with or without an extra
 * flag.
 */
package com.valtevel.woworker.ui.wall.cell;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewBinder {

    void bind(Object item, RecyclerView.ViewHolder viewHolder);

    void bindWithFlag(Object item, RecyclerView.ViewHolder viewHolder, boolean flag);
}
