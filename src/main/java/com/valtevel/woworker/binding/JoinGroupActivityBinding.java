/*
 * Binds the join_group_activity layout, rooted at a ConstraintLayout, to typed fields. inflate
 * creates the tree, with or without a parent, and passes it to bind. bind resolves six IDs in
 * order and throws a NullPointerException naming the first one absent; otherwise it constructs the
 * binding from all of them, and getRoot returns the root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;

public final class JoinGroupActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClearableEditText searchCoworker;

  @NonNull
  public final TextViewCF textEmpty;

  @NonNull
  public final Toolbar toolbar;

  /**
   * layoutSearch is required by bind and passed in here, but it has no field, so callers cannot
   * reach it through this binding.
   */
  private JoinGroupActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout empty, @NonNull LinearLayout layoutSearch,
      @NonNull RecyclerView recyclerView, @NonNull ClearableEditText searchCoworker,
      @NonNull TextViewCF textEmpty, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.searchCoworker = searchCoworker;
    this.textEmpty = textEmpty;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut uses a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.join_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinGroupActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      // layout_search must exist even though no field keeps it. If it is absent, bind throws and
      // no binding is returned.
      id = R.id.layout_search;
      LinearLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // fragment_coworkers uses the same ID name, but findViewById only looks under this root, so
      // the two layouts do not clash.
      id = R.id.searchCoworker;
      ClearableEditText searchCoworker = rootView.findViewById(id);
      if (searchCoworker == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextViewCF textEmpty = rootView.findViewById(id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // empty and layoutSearch share the type LinearLayout, so a swap would still compile. The
      // argument order must match the constructor's parameter order.
      return new JoinGroupActivityBinding((ConstraintLayout) rootView, empty, layoutSearch,
          recyclerView, searchCoworker, textEmpty, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
