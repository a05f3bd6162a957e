/*
 * Gives typed access to the main app bar layout: its CoordinatorLayout root and the toolbar inside
 * it. inflate builds the tree without attaching and passes it to bind. bind needs only the toolbar
 * id to be present.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cristianlay.celeste.R;

public final class AppBarMainLeftBinding {
  private final CoordinatorLayout rootView;

  public final Toolbar toolbar;

  private AppBarMainLeftBinding(CoordinatorLayout rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static AppBarMainLeftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppBarMainLeftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps bind working on the inflated root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.app_bar_main_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppBarMainLeftBinding bind(View rootView) {
    // Looks up each required view; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after the toolbar
      // has been found.
      return new AppBarMainLeftBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
