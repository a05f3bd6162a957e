/*
 * Binds the invitations screen layout: a toolbar, a RecyclerView for the list and a TextViewCF for
 * an empty-state message. inflate builds the layout and passes its root to bind. bind looks up the
 * three views by ID in order and throws on the first one absent. The text and the list can each
 * also be reached under a second name.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class InvitationsEventBinding {
  private final ConstraintLayout rootView;

  public final TextViewCF empty;

  public final RecyclerView recView;

  public final Toolbar toolbar;

  /**
   * Same view as empty, under the name callers use.
   */
  public final TextViewCF emptyText;

  /**
   * Same view as recView, under the name callers use.
   */
  public final RecyclerView recyclerView;

  private InvitationsEventBinding(ConstraintLayout rootView, TextViewCF empty,
      RecyclerView recView, Toolbar toolbar) {
    this.emptyText = empty;
    this.recyclerView = recView;
    this.rootView = rootView;
    this.empty = empty;
    this.recView = recView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers without a container: a null parent with false means addView is never reached, and
   * the root gets no layout params from a parent.
   */
  public static InvitationsEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InvitationsEventBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_invitations_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so if both empty and recView were missing, the exception would
   * name empty.
   */
  public static InvitationsEventBinding bind(View rootView) {
    final TextViewCF empty;
    final RecyclerView recView;
    final Toolbar toolbar;
    empty = rootView.findViewById(R.id.empty);
    if (empty == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.empty)));
    }
    recView = rootView.findViewById(R.id.recView);
    if (recView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.recView)));
    }
    toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbar)));
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new InvitationsEventBinding((ConstraintLayout) rootView, empty, recView, toolbar);
  }
}
