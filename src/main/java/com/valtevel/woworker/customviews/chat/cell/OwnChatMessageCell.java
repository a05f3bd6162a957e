/*
 * Binds one outgoing chat message into a ChatCellHolder built from the right-aligned bubble
 * layout. The constructor stores the display flags and then calls bind, so the cell is fully bound
 * when construction returns. bind sets the date, lets updateStatusIcon add or remove the error
 * icon and sending spinner by view id, and hands content, margins, mentions and the forwarded
 * label to inherited ChatMessageBinder methods. It ends with updateReadIcon. Because holders are
 * reused, several steps clear what an earlier binding may have left, such as long-click listeners
 * and status views.
 */
package com.valtevel.woworker.customviews.chat.cell;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.binding.ChatBubbleRightBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.share.ShareListener;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.chat.ChatActionListener;
import com.valtevel.woworker.ui.wall.chat.ChatView;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;

import decoder.StringDecoder;

import java.util.ArrayList;

public class OwnChatMessageCell extends ChatMessageBinder {

  private final ChatCellHolder holder;
  private final boolean showStatus;
  private final boolean showAvatar;
  private final boolean noAnchor;

  public OwnChatMessageCell(
      Activity activity,
      SessionResponse userSession,
      MsgChat message,
      ArrayList<MsgChat> msgs,
      ChatCellHolder holder,
      boolean showStatus,
      boolean showAvatar,
      boolean noAnchor,
      boolean withHeader,
      ChatView chat,
      ChatActionListener chatListener,
      ShareListener shareListener) {

    super(activity, userSession, message, msgs, chat, chatListener, shareListener, withHeader);
    this.holder = holder;
    this.showStatus = showStatus;
    this.showAvatar = showAvatar;
    this.noAnchor = noAnchor;
    // bind must stay after the field assignments, since it reads showStatus, showAvatar and
    // noAnchor.
    this.bind();
  }

  /**
   * Inserts the view at index 0 of messageContainer as a size-by-size square with a 5dp right
   * margin, and gives it the id so later findViewById calls can detect and remove it.
   */
  private void addIconView(View icon, int size, int id) {
    final LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(size, size);
    final int margin = DimenUtils.dpToPx(5);
    lParams.setMargins(0, 0, margin, 0);
    icon.setLayoutParams(lParams);
    icon.setId(id);
    holder.messageContainer.addView(icon, 0);
  }

  /**
   * An error takes precedence over a pending send. An errored message gets the tappable error icon
   * and loses the spinner. Otherwise the error and resend views are removed, and the spinner
   * exists only while the message is unsent. The date is visible only for messages that are
   * error-free and sent. Each add is guarded by a findViewById check, so repeated binds on the
   * same holder do not stack duplicate icons.
   */
  private void updateStatusIcon() {
    if (message.hasError()) {
      if (holder.messageContainer.findViewById(R.id.chat_msg_error) == null) {
        ImageView icon = new ImageView(activity);
        icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.chatcell_icon_error));
        int size = DimenUtils.dpToPx(25);
        addIconView(icon, size, R.id.chat_msg_error);

        // Tapping the error icon hands the same message back to chatListener.onMessageAdded.
        icon.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            chatListener.onMessageAdded(message);
          }
        });
      }
      View sendingIcon = holder.messageContainer.findViewById(R.id.chat_msg_sending);
      removeIconIfPresent(sendingIcon);
      holder.dateText.setVisibility(View.GONE);
    } else {
      View errorIcon = holder.messageContainer.findViewById(R.id.chat_msg_error);
      View resendIcon = holder.messageContainer.findViewById(R.id.chat_msg_resend);
      removeIconIfPresent(errorIcon);
      removeIconIfPresent(resendIcon);
      holder.dateText.setVisibility(View.VISIBLE);
      if (message.isSended()) {
        View sendingIcon = holder.messageContainer.findViewById(R.id.chat_msg_sending);
        removeIconIfPresent(sendingIcon);
        holder.dateText.setVisibility(View.VISIBLE);
      } else {
        if (holder.messageContainer.findViewById(R.id.chat_msg_sending) == null) {
          ProgressBar pbar = new ProgressBar(activity);
          int size = DimenUtils.dpToPx(25);
          addIconView(pbar, size, R.id.chat_msg_sending);
        }
        holder.dateText.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Read is checked before sent. A read message shows only the read icon tinted with
   * CommonUtils.colorPrimary, a sent but unread one shows the sent icon in the
   * text_color_skill_validations color, and anything else hides the icon.
   */
  private void updateReadIcon() {
    // With showStatus false, the status icon is hidden.
    if (showStatus) {
      if (message.isRead()) {
        holder.statusIcon.setImageDrawable(
            activity.getResources().getDrawable(R.drawable.chatcell_icon_read));
        holder.statusIcon.setVisibility(View.VISIBLE);
        holder.statusIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
      } else if (message.isSended()) {
        holder.statusIcon.setImageDrawable(
            activity.getResources().getDrawable(R.drawable.chatcell_icon_sent));
        holder.statusIcon.setVisibility(View.VISIBLE);
        holder.statusIcon.setColorFilter(activity.getResources().getColor(R.color.text_color_skill_validations), PorterDuff.Mode.SRC_ATOP);
      } else {
        holder.statusIcon.setVisibility(View.GONE);
      }
    } else {
      holder.statusIcon.setVisibility(View.GONE);
    }
  }

  /**
   * Accepts null so callers can pass a findViewById result directly.
   */
  private void removeIconIfPresent(View view) {
    if (view != null) holder.messageContainer.removeView(view);
  }

  /**
   * The date is formatted with a decoded pattern and coloured with the same resource as the sent
   * icon. Status icons are placed before bindMessage receives contentLayout and messageText.
   */
  private void bind() {
    String date =
        DateUtils.formatDate(message.getDate(), StringDecoder.decode(-200445188565020L));
    holder.dateText.setText(date);
    holder.dateText.setTextColor(activity.getResources().getColor(R.color.text_color_skill_validations));
    updateStatusIcon();
    bindMessage(message, holder.contentLayout, holder.messageText);
    // noAnchor picks the bubble drawable variant without an anchor; the same flag is passed to
    // applyMargins.
    if (noAnchor) {
      holder.bubble.setBackground(
          activity.getResources().getDrawable(R.drawable.chat_bubble_right_noanchor));
    } else {
      holder.bubble.setBackground(
          activity.getResources().getDrawable(R.drawable.chat_bubble_right));
    }
    applyMargins(holder.messageContainer, showAvatar, noAnchor);

    // Deleted messages get their long-click listeners set to null, which also drops listeners that
    // a reused holder kept from an earlier message.
    if (message.isDeleted()) {
      holder.messageContainer.setOnLongClickListener(null);
      holder.messageText.setOnLongClickListener(null);
    } else {
      // Returning true consumes the long press, so it is not also handled as a click.
      holder.messageContainer.setOnLongClickListener(new View.OnLongClickListener() {
        @Override public boolean onLongClick(View v) {
          chatListener.showMessageMenu(activity, v, message, false);
          return true;
        }
      });

      holder.messageText.setOnLongClickListener(new View.OnLongClickListener() {
        @Override public boolean onLongClick(View v) {
          // Anchor the menu on the enclosing message row, not on the text itself
          chatListener.showMessageMenu(activity, (View) v.getParent().getParent(), message, false);
          return true;
        }
      });
    }
    // The newMsg container is hidden on every bind of an own message.
    holder.root.setVisibility(View.GONE);

    bindMentions(holder.messageText);
    updateReadIcon();
    bindForwarded(holder.senderText);
  }

  /**
   * Caches views from ChatBubbleRightBinding. root is the newMsg child, not the binding's root
   * view, which goes to RecyclerView.ViewHolder instead. senderText maps to the forwarded view
   * that bindForwarded uses.
   */
  public static class ChatCellHolder extends RecyclerView.ViewHolder {

    LinearLayout root;
    LinearLayout bubble;
    public LinearLayout contentLayout;
    LinearLayout messageContainer;
    TextViewCF messageText;
    ImageView statusIcon;
    TextView dateText;
    TextView senderText;

    public ChatCellHolder(final com.valtevel.woworker.binding.ChatBubbleRightBinding binding) {
      super(binding.getRoot());

      root = binding.newMsg;
      dateText = binding.msgDate;
      contentLayout = binding.content;
      messageText = binding.msg;
      bubble = binding.bubble;
      messageContainer = binding.containerChat;
      statusIcon = binding.readStatus;
      senderText = binding.forwarded;
    }
  }
}
