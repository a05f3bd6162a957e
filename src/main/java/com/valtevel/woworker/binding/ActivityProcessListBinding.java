/*
 * Binds the activity_process_list layout, whose root is a CoordinatorLayout, to typed references
 * for its app bar, collapsing toolbar layout, toolbar and a FrameLayout container. inflate creates
 * the tree and hands it to bind. bind resolves the four children in order and either builds the
 * binding or throws, naming the first missing id.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cristianlay.celeste.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityProcessListBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityProcessListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout container, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProcessListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProcessListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; false keeps the root unattached until the explicit
    // addView, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_process_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProcessListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id just searched, so the throw below
    // names the first missing view in this order: app_bar, container, toolbar, then
    // toolbar_layout.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other type throws
      // ClassCastException instead of the missing-view message.
      return new ActivityProcessListBinding((CoordinatorLayout) rootView, appBar, container,
          toolbar, toolbarLayout);
    }
    // getResourceName converts the failing id to package:type/entry text, so for example a missing
    // container yields a message ending in ":id/container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public CoordinatorLayout getRootLayout() {
    return rootView;
  }
}
