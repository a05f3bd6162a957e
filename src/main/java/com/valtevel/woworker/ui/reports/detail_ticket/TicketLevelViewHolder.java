/*
 * Holds the views of a comment-layout row reused for ticket levels. The constructor copies views
 * from the binding's nested optionComment layout into package-private fields for the adapter to
 * fill.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.binding.ItemCommentBinding;
import com.valtevel.woworker.customviews.TextViewCF;

class TicketLevelViewHolder extends RecyclerView.ViewHolder {

	LinearLayout layout;
	TextViewCF title, subtitle, dateText, statusText;
	ImageView icon, avatar;
	RelativeLayout rootLayout;

	/**
	 * Field names differ from the layout ids: subtitle is the date view, dateText the body,
	 * statusText the answer, icon the user image and avatar the status image.
	 */
	public TicketLevelViewHolder (ItemCommentBinding binding) {
		super (binding.getRoot());

		layout = binding.optionComment.commentLayout;
		title = binding.optionComment.userName;
		subtitle = binding.optionComment.date;
		icon = binding.optionComment.userImage;
		avatar = binding.optionComment.statusImage;
		rootLayout = binding.optionComment.imagesLayout;
		dateText = binding.optionComment.body;
		statusText = binding.optionComment.answer;
	}
}
