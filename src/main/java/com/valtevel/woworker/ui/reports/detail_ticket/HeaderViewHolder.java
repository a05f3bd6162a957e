/*
 * Wraps the ticket card row of a RecyclerView so an adapter can fill it through public fields.
 * Both constructors end in the ItemTicketBinding one, which copies each bound view into a field
 * once. The header_item variant reaches the same card by binding the first child of its root.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.binding.HeaderItemBinding;
import com.valtevel.woworker.binding.ItemTicketBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Hides the superclass's itemView field but holds the same root view, so setTag and callers of
	 * either field reach one view.
	 */
	public final View itemView;
	public RelativeLayout header, footer;
	public ImageView icon;
	public TextView titleText, dateText, countText;
	public TextViewEllipsable descriptionText;
	public TextView statusText;
	public TextViewCF levelText, documentText;
	public LinearLayout actionsLayout, documentsLayout;

	/**
	 * Field names follow the roles the adapter gives them, not the binding ids: dateText is the
	 * username view, countText the statusText view, statusText the dateLastMessage view and
	 * levelText the documentsInfoTitle view. Check this mapping before using a field.
	 */
	public HeaderViewHolder (ItemTicketBinding binding) {
		super (binding.getRoot());
		itemView =  binding.getRoot();
		header = binding.ticketRoot;
		icon = binding.status;
		titleText = binding.typeTicket;
		dateText = binding.username;
		countText = binding.statusText;
		descriptionText = binding.lastMessage;
		statusText = binding.dateLastMessage;
		footer = binding.imagesLayout;
		levelText = binding.documentsInfoTitle;
		actionsLayout = binding.documentsInfoContainer;
		documentText = binding.documentsUserTitle;
		documentsLayout = binding.documentsInfoLayout;
	}

	/**
	 * The header row of the ticket detail list: header_item holds the ticket card views.
	 */
	public HeaderViewHolder (HeaderItemBinding binding) {
		// The root of header_item must be a ViewGroup whose first child is the ticket card layout,
		// or the bind call fails.
		this(ItemTicketBinding.bind(binding.getRoot().getChildAt(0)));
	}

	/**
	 * Puts the tag on the row's root view so a click handler can read it back from the view it
	 * gets.
	 */
	public void setTag (Object tag) {
		itemView.setTag(tag);
	}
}
