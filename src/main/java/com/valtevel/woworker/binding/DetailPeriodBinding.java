/*
 * Wraps the detail_period layout: a ConstraintLayout root with a notes floating action button, a
 * RecyclerView and a Toolbar. Both inflate overloads funnel into bind, which looks the children up
 * by id in declaration order. bind returns a binding with all three set, or throws a
 * NullPointerException naming the first id not found. getRoot returns the root for placing the
 * tree on screen.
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

public final class DetailPeriodBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton notesButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private DetailPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton notesButton, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.notesButton = notesButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root instead of parent. If
    // attachToParent is true the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.detail_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPeriodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order notes_button, recycler_view, toolbar. If both notes_button and
      // toolbar are missing, the message names notes_button.
      id = R.id.notes_button;
      FloatingActionButton notesButton = rootView.findViewById(id);
      if (notesButton == null) {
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

      // Every reference passed here was checked non-null above, which is what backs the NonNull
      // annotations on the fields.
      return new DetailPeriodBinding((ConstraintLayout) rootView, notesButton, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
