/*
 * Binds the messenger main layout, whose root is a LinearLayout, and exposes that root and its
 * toolbar. bind checks that a contentMain frame and a toolbar exist below the root before it
 * builds the binding. If either is missing, bind throws a NullPointerException that names its id.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.cristianlay.celeste.R;

public final class ActivityMainMessengerBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  private ActivityMainMessengerBinding(LinearLayout rootView,
      LinearLayout appBarMainMessengerRoot, FrameLayout contentMain,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainMessengerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainMessengerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. Attaching, when asked
    // for, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_messenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainMessengerBinding bind(View rootView) {
    // Looks up each required view; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even if both children exist.
      LinearLayout appBarMainMessenger = (LinearLayout) rootView;

      id = R.id.contentMain;
      FrameLayout contentMain = rootView.findViewById(id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The same root object fills both the rootView and appBarMainMessengerRoot parameters.
      return new ActivityMainMessengerBinding((LinearLayout) rootView, appBarMainMessenger,
          contentMain, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
