package com.valtevel.woworker.ui.events.invitations_list;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.binding.FooterRecyclerviewBinding;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Row types shared by the invitation lists (managers_attendance.InvitationAdapter uses its
 * footer).
 */
public class InvitationsListAdapter {

    /**
     * The "load more" / "end of list" row at the bottom of an invitation list.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextViewCF footerText;

        public FooterViewHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRoot());
            this.footerText = binding.text;
        }
    }
}
