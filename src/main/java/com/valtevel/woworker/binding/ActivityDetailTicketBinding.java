/*
 * Gives typed, non-null access to the views of the activity_detail_ticket layout. Callers get an
 * instance from inflate, which builds the view tree and passes it to bind, or from bind on a tree
 * that already exists; the constructor is private. bind looks up five views by ID and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding always holds
 * every view.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.CommentView;

public final class ActivityDetailTicketBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentView commentText;

  @NonNull
  public final LinearLayout footerComment;

  @NonNull
  public final ImageView observations;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDetailTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentView commentText, @NonNull LinearLayout footerComment,
      @NonNull ImageView observations, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.footerComment = footerComment;
    this.observations = observations;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand afterwards so that bind gets the inflated root rather than the parent, which an
    // attaching inflate would return. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_detail_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailTicketBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. If
    // several views are missing, the one reported is the first in this order.
    missingId: {
      id = R.id.comment_text;
      CommentView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.footer_comment;
      LinearLayout footerComment = rootView.findViewById(id);
      if (footerComment == null) {
        break missingId;
      }

      id = R.id.observations;
      ImageView observations = rootView.findViewById(id);
      if (observations == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityDetailTicketBinding((ConstraintLayout) rootView, commentText, footerComment,
          observations, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
