/*
 * Gives typed access to the views of the chat-reply notification layout. inflate builds that
 * layout, adds it to a parent if asked, and passes the root to bind. bind resolves each child by
 * ID in a fixed order and throws on the first one that is absent. Every view is exposed under two
 * field names that point at the same object. The root is also exposed as both messageLayout and
 * contentLayout, so writing through any of these names reaches the same widget.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatReplyBinding {
  private final ConstraintLayout rootView;

  public final View buttonShowReply;

  public final EditText etReply;

  public final ImageView ivBigImage;

  public final CircleImageView ivUserImage;

  /**
   * Not looked up by ID: bind sets it to the root itself, so it is the same object that getRoot()
   * returns.
   */
  public final ConstraintLayout messageLayout;

  public final TextView tvText;

  public final TextView tvUserName;

  /**
   * Same view as ivBigImage, under the name callers use.
   */
  public final ImageView bigImage;

  /**
   * Same view as etReply, under the name callers use.
   */
  public final EditText replyEditText;

  /**
   * Same view as buttonShowReply, under the name callers use.
   */
  public final View showReplyButton;

  /**
   * Same view as tvText, under the name callers use.
   */
  public final TextView text;

  /**
   * Same view as ivUserImage, under the name callers use.
   */
  public final CircleImageView userImage;

  /**
   * Same view as tvUserName, under the name callers use.
   */
  public final TextView userNameText;

  /**
   * Same view as rootView, under the name callers use.
   */
  public final ConstraintLayout contentLayout;

  /**
   * Both sets of names are assigned from the same arguments, and every field is final, so a
   * binding never changes which widget a name refers to.
   */
  private ChatReplyBinding(ConstraintLayout rootView, View buttonShowReply, EditText etReply,
      ImageView ivBigImage, CircleImageView ivUserImage, ConstraintLayout messageLayout,
      TextView tvText, TextView tvUserName) {
    this.bigImage = ivBigImage;
    this.replyEditText = etReply;
    this.showReplyButton = buttonShowReply;
    this.text = tvText;
    this.userImage = ivUserImage;
    this.userNameText = tvUserName;
    this.contentLayout = rootView;
    this.rootView = rootView;
    this.buttonShowReply = buttonShowReply;
    this.etReply = etReply;
    this.ivBigImage = ivBigImage;
    this.ivUserImage = ivUserImage;
    this.messageLayout = messageLayout;
    this.tvText = tvText;
    this.tvUserName = tvUserName;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no container: a null parent with attachToParent false never reaches
   * parent.addView, and the root gets no layout params from a parent.
   */
  public static ChatReplyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  public static ChatReplyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than parent,
    // which bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.notification_chat_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout, since each lookup searches only rootView
   * and its descendants. The first missing ID aborts with a NullPointerException naming that
   * resource. For example, a layout without et_reply fails at the second check, before the image
   * lookups run.
   */
  public static ChatReplyBinding bind(View rootView) {
    final View buttonShowReply;
    final EditText etReply;
    final ImageView ivBigImage;
    final CircleImageView ivUserImage;
    final ConstraintLayout messageLayout;
    final TextView tvText;
    final TextView tvUserName;
    buttonShowReply = rootView.findViewById(R.id.button_show_reply);
    if (buttonShowReply == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.button_show_reply)));
    }
    etReply = rootView.findViewById(R.id.et_reply);
    if (etReply == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.et_reply)));
    }
    ivBigImage = rootView.findViewById(R.id.iv_big_image);
    if (ivBigImage == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.iv_big_image)));
    }
    ivUserImage = rootView.findViewById(R.id.iv_user_image);
    if (ivUserImage == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.iv_user_image)));
    }
    // A ClassCastException here means the layout's root is not a ConstraintLayout; this cast runs
    // before the tv_text and tv_user_name checks.
    messageLayout = (ConstraintLayout) rootView;
    tvText = rootView.findViewById(R.id.tv_text);
    if (tvText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_text)));
    }
    tvUserName = rootView.findViewById(R.id.tv_user_name);
    if (tvUserName == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_user_name)));
    }
    return new ChatReplyBinding((ConstraintLayout) rootView, buttonShowReply, etReply, ivBigImage,
        ivUserImage, messageLayout, tvText, tvUserName);
  }
}
