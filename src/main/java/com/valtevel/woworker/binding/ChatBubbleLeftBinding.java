/*
 * Wraps the chat_bubble_left layout: inflate builds the view tree and hands it to bind, which
 * looks up each child by id. bind either returns a binding holding typed references to all of them
 * or throws with the name of the first id it could not find. All fields are final, so they keep
 * pointing at the same views for as long as the binding exists.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatBubbleLeftBinding {
  private final LinearLayout rootView;

  public final LinearLayout bubble;

  public final LinearLayout containerChat;

  public final LinearLayout content;

  public final TextView forwarded;

  public final TextViewCF msg;

  public final TextView msgDate;

  public final LinearLayout newMsg;

  public final CircleImageView userImage;

  public final TextViewCF userName;

  private ChatBubbleLeftBinding(LinearLayout rootView, LinearLayout bubble,
      LinearLayout containerChat, LinearLayout content, TextView forwarded, TextViewCF msg,
      TextView msgDate, LinearLayout newMsg, CircleImageView userImage, TextViewCF userName) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.containerChat = containerChat;
    this.content = content;
    this.forwarded = forwarded;
    this.msg = msg;
    this.msgDate = msgDate;
    this.newMsg = newMsg;
    this.userImage = userImage;
    this.userName = userName;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatBubbleLeftBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so the new root still gets the parent's layout params
    // without being added; adding is done by hand just below, so a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.chat_bubble_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, including one the caller inflated some other
   * way; the root itself must be a LinearLayout or the cast at the end throws ClassCastException.
   */
  public static ChatBubbleLeftBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id names exactly the view that
      // failed; the lookup order here decides which id is reported when several are missing.
      id = R.id.bubble;
      LinearLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.container_chat;
      LinearLayout containerChat = rootView.findViewById(id);
      if (containerChat == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.forwarded;
      TextView forwarded = rootView.findViewById(id);
      if (forwarded == null) {
        break missingId;
      }

      id = R.id.msg;
      TextViewCF msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msg_date;
      TextView msgDate = rootView.findViewById(id);
      if (msgDate == null) {
        break missingId;
      }

      id = R.id.new_msg;
      LinearLayout newMsg = rootView.findViewById(id);
      if (newMsg == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextViewCF userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new ChatBubbleLeftBinding((LinearLayout) rootView, bubble, containerChat, content,
          forwarded, msg, msgDate, newMsg, userImage, userName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // user_name gives a message ending in id/user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
