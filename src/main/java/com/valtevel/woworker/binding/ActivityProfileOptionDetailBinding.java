/*
 * Binds the activity_profile_option_detail layout, whose root is a CoordinatorLayout, to typed
 * fields for the app bar, floating button, list, toolbar and collapsing toolbar. inflate builds
 * the tree and passes its root to bind, which checks the five ids in order and throws a
 * NullPointerException naming the first one missing. Only a full set reaches the private
 * constructor. The collapsing toolbar is exposed twice, as toolbarLayout and collapsingToolbar,
 * which always reference one object.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityProfileOptionDetailBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Same view as toolbarLayout, under the name callers use.
   */
  public final CollapsingToolbarLayout collapsingToolbar;

  private ActivityProfileOptionDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FloatingActionButton fab,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    // Both alias fields receive the same argument, so changes made through either name affect one
    // view.
    this.collapsingToolbar = toolbarLayout;
    this.rootView = rootView;
    this.appBar = appBar;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileOptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and the caller must add its root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileOptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the value returned is the layout
    // root and not the parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_profile_option_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileOptionDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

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

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityProfileOptionDetailBinding((CoordinatorLayout) rootView, appBar, fab,
          recyclerView, toolbar, toolbarLayout);
    }
    // Reached only by a break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
