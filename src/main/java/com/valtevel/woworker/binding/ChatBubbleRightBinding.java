/*
 * Binds the right-hand chat bubble layout to typed fields. inflate creates the tree detached, adds
 * it to the parent only when asked, and passes the root to bind. bind looks up eight views in a
 * fixed order and builds the instance. The first id not found ends the lookup and is reported by
 * resource name in a NullPointerException. A view with the right id but the wrong class fails its
 * cast instead.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ChatBubbleRightBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final LinearLayout containerChat;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView forwarded;

  /**
   * Uses the project's TextViewCF type, so the layout must declare that class for the msg id or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextViewCF msg;

  @NonNull
  public final TextView msgDate;

  @NonNull
  public final LinearLayout newMsg;

  @NonNull
  public final ImageView readStatus;

  /**
   * Reached only from bind, after every lookup succeeded.
   */
  private ChatBubbleRightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubble,
      @NonNull LinearLayout containerChat, @NonNull LinearLayout content,
      @NonNull TextView forwarded, @NonNull TextViewCF msg, @NonNull TextView msgDate,
      @NonNull LinearLayout newMsg, @NonNull ImageView readStatus) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.containerChat = containerChat;
    this.content = content;
    this.forwarded = forwarded;
    this.msg = msg;
    this.msgDate = msgDate;
    this.newMsg = newMsg;
    this.readStatus = readStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBubbleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the bubble root, which bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.chat_bubble_right, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBubbleRightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order the fields are declared. When several views are missing, only the
    // first is named: bubble before containerChat, and so on.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = (LinearLayout) rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.container_chat;
      LinearLayout containerChat = (LinearLayout) rootView.findViewById(id);
      if (containerChat == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.forwarded;
      TextView forwarded = (TextView) rootView.findViewById(id);
      if (forwarded == null) {
        break missingId;
      }

      id = R.id.msg;
      TextViewCF msg = (TextViewCF) rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msg_date;
      TextView msgDate = (TextView) rootView.findViewById(id);
      if (msgDate == null) {
        break missingId;
      }

      id = R.id.new_msg;
      LinearLayout newMsg = (LinearLayout) rootView.findViewById(id);
      if (newMsg == null) {
        break missingId;
      }

      id = R.id.read_status;
      ImageView readStatus = (ImageView) rootView.findViewById(id);
      if (readStatus == null) {
        break missingId;
      }

      return new ChatBubbleRightBinding((LinearLayout) rootView, bubble, containerChat, content,
          forwarded, msg, msgDate, newMsg, readStatus);
    }
    // Reached only by a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
