/*
 * Binds the activity_share layout, a ConstraintLayout screen with an empty-state text, a
 * RecyclerView and a toolbar. Either inflate overload builds the tree and routes it through bind.
 * bind finds the three views by id in order and throws a NullPointerException naming the first
 * missing one; otherwise it returns a binding whose getRoot exposes the root for display.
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
import com.valtevel.woworker.customviews.TextViewCF;

public final class ShareBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCF emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewCF emptyView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-derived layout params and is not attached; the
    // caller shows it via getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true adds the root explicitly and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Order is empty_view, recycler_view, toolbar; if recycler_view and toolbar are both absent
    // the message names recycler_view.
    missingId: {
      id = R.id.empty_view;
      TextViewCF emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar must be the AndroidX Toolbar class or a subclass; another Toolbar type under
      // this id throws a ClassCastException.
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type throws a ClassCastException
      // only once every child was found.
      return new ShareBinding((ConstraintLayout) rootView, emptyView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
