/*
 * Binds the activity_legal_settings screen and exposes its toolbar, expandable list and
 * empty-state container. The one-argument inflate delegates with no parent, the three-argument one
 * inflates and calls bind, and bind checks each required id in turn, throwing with the resource
 * name of the first one that is missing.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class LegalSettingsBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout emptyView;

  public final ExpandableListView list;

  public final Toolbar toolbar;

  private LegalSettingsBinding(ConstraintLayout rootView, ImageView emptyIcon,
      LinearLayout emptyView, ExpandableListView list, TextViewCF textViewEmpty, Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.list = list;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent works here because attachToParent is false, so addView is never reached; the
   * inflated root then has no layout params from a parent.
   */
  public static LegalSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LegalSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_legal_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires all five ids, including empty_icon and text_view_empty, to be present under rootView,
   * and rootView must itself be a ConstraintLayout.
   */
  public static LegalSettingsBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      ExpandableListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextViewCF textViewEmpty = rootView.findViewById(id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The declared type is the AndroidX Toolbar, so a framework android.widget.Toolbar under
      // this id fails the assignment with ClassCastException.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new LegalSettingsBinding((ConstraintLayout) rootView, emptyIcon, emptyView, list,
          textViewEmpty, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
