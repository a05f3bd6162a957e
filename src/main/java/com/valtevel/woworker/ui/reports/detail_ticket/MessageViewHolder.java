package com.valtevel.woworker.ui.reports.detail_ticket;

import com.valtevel.woworker.binding.ItemCommentBinding;
import com.valtevel.woworker.binding.MessageItemBinding;

/**
 * A message row of the ticket detail list: the same comment row views as a level message
 * (message_item holds the item_comment views).
 */
class MessageViewHolder extends TicketLevelViewHolder {

    public MessageViewHolder(MessageItemBinding binding) {
        super(ItemCommentBinding.bind(binding.getRoot()));
    }
}
