/*
 * Binds the vote_footer layout, whose LinearLayout root doubles as the content layout and holds
 * one ButtonViewCF vote button. inflate builds the tree and passes it to bind. bind returns the
 * holder or throws, naming the vote id if it is absent.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ButtonViewCF;

public final class VoteFooterBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes both from the one root view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ButtonViewCF voteButton;

  private VoteFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ButtonViewCF voteButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.voteButton = voteButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vote_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteFooterBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a LinearLayout therefore throws a
    // ClassCastException even when the vote button exists.
    LinearLayout contentLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.vote;
      ButtonViewCF voteButton = rootView.findViewById(id);
      if (voteButton == null) {
        break missingId;
      }

      return new VoteFooterBinding((LinearLayout) rootView, contentLayout, voteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
