/*
 * Gives typed access to the views of the settings layout. inflate builds the view tree from
 * R.layout.settings and hands it to bind, which finds the app bar, toolbar and collapsing toolbar
 * layout by id under the root. The constructor is private, so each instance comes from bind, which
 * fails instead of returning a partial binding.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cristianlay.celeste.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binds settings: the app bar with its collapsing toolbar layout and toolbar.
 */
public final class SettingsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private SettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the view gets no layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params; it receives the view only when attachToParent is true.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned View is the layout root itself, not the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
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

      // Throws ClassCastException if the root view is not a CoordinatorLayout.
      return new SettingsBinding((CoordinatorLayout) rootView, appBar, toolbar, toolbarLayout);
    }
    // getResourceName gives the id's full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
