/*
 * Binds the detail_block layout, a ConstraintLayout holding a floating action button, a
 * RecyclerView and a Toolbar. Callers either inflate it, with or without a parent, or bind an
 * existing tree, and both paths end in bind. bind resolves fab, recycler_view and toolbar in that
 * order and throws on the first one absent. The one-argument inflate creates a detached tree with
 * no parent layout params.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DetailBlockBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private DetailBlockBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root and nothing is attached, so the
    // caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root. Attaching is done separately
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBlockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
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

      // The cast throws ClassCastException if the tree passed to bind has a root other than a
      // ConstraintLayout, even when all three children are found.
      return new DetailBlockBinding((ConstraintLayout) rootView, fab, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
