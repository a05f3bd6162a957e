/*
 * Holds the views of one chat row taken from a ChatMarkerBinding. The binding root becomes the
 * item view, avatarView gets binding.lineLeft, bubbleView gets binding.lineRight and messageText
 * gets binding.text.
 */
package com.valtevel.woworker.ui.wall.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.binding.ChatMarkerBinding;
import com.valtevel.woworker.customviews.TextViewCF;

public class MessageViewHolder extends RecyclerView.ViewHolder
{
    public View avatarView;
    public TextViewCF messageText;
    public View bubbleView;

    public MessageViewHolder(ChatMarkerBinding binding) {
        super(binding.getRoot());
        avatarView = binding.lineLeft;
        bubbleView = binding.lineRight;
        messageText = binding.text;
    }
}
