/*
 * Holds the views of one level-section row, looked up once from a LevelItemBinding. This lets the
 * adapter show either the level spinner with its icon and empty label, or just the title and empty
 * label, without repeated lookups.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.binding.LevelItemBinding;
import com.valtevel.woworker.customviews.TextViewCF;

class LevelSpinnerViewHolder extends RecyclerView.ViewHolder {

    TextViewCF titleLabel, emptyLabel;
    LinearLayout container;
    Spinner levelSpinner;
    ImageView icon;

    public LevelSpinnerViewHolder(LevelItemBinding view) {
        super(view.getRoot());
        this.emptyLabel = view.emptyText;
        this.titleLabel = view.titleMessage;
        this.container = view.spinnerContainer;
        this.levelSpinner = view.spinner;
        this.icon = view.lastMessageIcon;
    }
}
