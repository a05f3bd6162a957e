/*
 * Binds the create_group_add_members layout to typed references for a member viewer, a searchable
 * text field, a recycler view, an empty-state label, a clickable container with its label, and a
 * toolbar. inflate builds the tree and passes its root to bind. bind resolves eight child ids in a
 * fixed order and either constructs the binding or throws, naming the first missing id. Four views
 * also get alias fields that hold the same reference as their primary fields.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.add_member.AddMemberViewer;

public final class CreateGroupAddMembersBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the project's AddMemberViewer type, so the layout must declare add_member_viewer as that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AddMemberViewer addMemberViewer;

  @NonNull
  public final TextViewCF empty;

  @NonNull
  public final RelativeLayout next;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final ClearableEditText searchCoworker;

  @NonNull
  public final TextViewCF textButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same view as empty, under the name callers use.
   */
  public final TextViewCF emptyText;

  /**
   * Same view as next, under the name callers use.
   */
  public final RelativeLayout nextLayout;

  /**
   * Same view as recView, under the name callers use.
   */
  public final RecyclerView recyclerView;

  /**
   * Same view as searchCoworker, under the name callers use.
   */
  public final ClearableEditText searchInput;

  /**
   * Aliases are assigned the same objects as their primary fields, for example recyclerView and
   * recView both receive the RecView view; layoutSearch is accepted but kept in no field.
   */
  private CreateGroupAddMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddMemberViewer addMemberViewer, @NonNull TextViewCF empty,
      @NonNull LinearLayout layoutSearch, @NonNull RelativeLayout next,
      @NonNull RecyclerView recView, @NonNull ClearableEditText searchCoworker,
      @NonNull TextViewCF textButton, @NonNull Toolbar toolbar) {
    this.emptyText = empty;
    this.nextLayout = next;
    this.recyclerView = recView;
    this.searchInput = searchCoworker;
    this.rootView = rootView;
    this.addMemberViewer = addMemberViewer;
    this.empty = empty;
    this.next = next;
    this.recView = recView;
    this.searchCoworker = searchCoworker;
    this.textButton = textButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateGroupAddMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateGroupAddMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with false the inflater leaves the root
    // unattached, and the addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.create_group_add_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateGroupAddMembersBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id just searched, so the throw below
    // names whichever required view is found missing first.
    missingId: {
      // RecView is checked first, so when it and others are absent the message names RecView.
      id = R.id.RecView;
      RecyclerView recView = rootView.findViewById(R.id.RecView);
      if (recView == null) {
        break missingId;
      }

      id = R.id.add_member_viewer;
      AddMemberViewer addMemberViewer = rootView.findViewById(R.id.add_member_viewer);
      if (addMemberViewer == null) {
        break missingId;
      }

      id = R.id.empty;
      TextViewCF empty = rootView.findViewById(R.id.empty);
      if (empty == null) {
        break missingId;
      }

      // layout_search must exist for binding to succeed, even though the binding keeps no field
      // for it.
      id = R.id.layout_search;
      LinearLayout layoutSearch = rootView.findViewById(R.id.layout_search);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.next;
      RelativeLayout next = rootView.findViewById(R.id.next);
      if (next == null) {
        break missingId;
      }

      id = R.id.searchCoworker;
      ClearableEditText searchCoworker = rootView.findViewById(R.id.searchCoworker);
      if (searchCoworker == null) {
        break missingId;
      }

      id = R.id.text_button;
      TextViewCF textButton = rootView.findViewById(R.id.text_button);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other root type fails with
      // ClassCastException rather than the missing-view message.
      return new CreateGroupAddMembersBinding((ConstraintLayout) rootView, addMemberViewer, empty,
          layoutSearch, next, recView, searchCoworker, textButton, toolbar);
    }
    // getResourceName gives the package:type/entry form of the failing id, so a missing search
    // field yields a message ending in ":id/searchCoworker".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
