/*
 * Binds the chat screen: the message list inside a swipe-to-refresh container, the comment input,
 * the typing indicator, the connecting bar, the new-message counter and the background image.
 * inflate builds the tree from fragment_chat and passes the root to bind, which must find all ten
 * children, including a progress bar it does not keep, before building the instance. Three
 * children are also published under a second field name that refers to the same view object.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.chat.chat_writing.WritingView;

public final class FragmentChatBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout autoScroll;

  @NonNull
  public final ImageView background;

  @NonNull
  public final CommentView commentText;

  @NonNull
  public final LinearLayout connecting;

  @NonNull
  public final TextViewCF countNewMsg;

  @NonNull
  public final LinearLayout layoutCommentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final WritingView writing;

  /**
   * Same view as recyclerView, under the name callers use.
   */
  public final RecyclerView messagesList;

  /**
   * Same view as background, under the name callers use.
   */
  public final ImageView roomImage;

  /**
   * Same view as connecting, under the name callers use.
   */
  public final LinearLayout topBar;

  /**
   * progressBar is required by bind but not stored, so callers cannot reach it through this class.
   */
  private FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout autoScroll,
      @NonNull ImageView background, @NonNull CommentView commentText,
      @NonNull LinearLayout connecting, @NonNull TextViewCF countNewMsg,
      @NonNull LinearLayout layoutCommentView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull WritingView writing) {
    // The aliases are set from the same parameters as recyclerView, background and connecting, so
    // each pair always refers to one view.
    this.messagesList = recyclerView;
    this.roomImage = background;
    this.topBar = connecting;
    this.rootView = rootView;
    this.autoScroll = autoScroll;
    this.background = background;
    this.commentText = commentText;
    this.connecting = connecting;
    this.countNewMsg = countNewMsg;
    this.layoutCommentView = layoutCommentView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.writing = writing;
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auto_scroll;
      LinearLayout autoScroll = rootView.findViewById(R.id.auto_scroll);
      if (autoScroll == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = rootView.findViewById(R.id.background);
      if (background == null) {
        break missingId;
      }

      id = R.id.comment_text;
      CommentView commentText = rootView.findViewById(R.id.comment_text);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.connecting;
      LinearLayout connecting = rootView.findViewById(R.id.connecting);
      if (connecting == null) {
        break missingId;
      }

      id = R.id.count_new_msg;
      TextViewCF countNewMsg = rootView.findViewById(R.id.count_new_msg);
      if (countNewMsg == null) {
        break missingId;
      }

      id = R.id.layout_comment_view;
      LinearLayout layoutCommentView = rootView.findViewById(R.id.layout_comment_view);
      if (layoutCommentView == null) {
        break missingId;
      }

      // This lookup makes the progress bar mandatory: a layout without progressBar2 throws here
      // even though the view is never kept.
      id = R.id.progressBar2;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar2);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.writing;
      WritingView writing = rootView.findViewById(R.id.writing);
      if (writing == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails on this cast with ClassCastException, after
      // every lookup has passed.
      return new FragmentChatBinding((RelativeLayout) rootView, autoScroll, background, commentText,
          connecting, countNewMsg, layoutCommentView, progressBar, recyclerView, swipeRefresh,
          writing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root so bind can search it; parent is
    // still used for layout params and, when attachToParent is true, for addView below.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same RelativeLayout as getRoot.
   */
  public RelativeLayout getRootView() {
    return rootView;
  }
}
