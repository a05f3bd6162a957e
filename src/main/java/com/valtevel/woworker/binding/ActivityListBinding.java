/*
 * Turns the activity_list layout into typed references to its list, search field and toolbar.
 * inflate builds the tree and passes its root to bind. bind takes the root itself as a
 * ConstraintLayout, then checks four child ids in order and returns a binding, or throws at the
 * first id it cannot find. getRoot returns that same root view.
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

public final class ActivityListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClearableEditText searchField;

  @NonNull
  public final Toolbar toolbar;

  private ActivityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchBox, @NonNull ClearableEditText searchField,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params, and attachToParent has to stay false
    // because there is nothing to add the root to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws; the one-argument
    // inflate avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // layoutRoot is the root view itself, not a child lookup, so it can never be the reported
      // missing id; the cast throws ClassCastException if the root is some other type.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // searchBox must be present for bind to succeed, even though the binding exposes no field
      // for it.
      id = R.id.searchBox;
      LinearLayout searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.searchField;
      ClearableEditText searchField = rootView.findViewById(id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityListBinding((ConstraintLayout) rootView, layoutRoot, recyclerView,
          searchBox, searchField, toolbar);
    }
    // For example, if recycler_view and searchBox exist but searchField does not, id is
    // R.id.searchField and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
