/*
 * Binds activity_tabs_catalog, a ConstraintLayout holding a toolbar and a view with id
 * layout_root. bind finds layout_root, wraps it in a FragmentNotificationsBinding through that
 * class's bind, then finds toolbar. As a result, the outer binding exposes the nested binding
 * rather than the raw view.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;

public final class TabsCatalogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object, not a view; the views under layout_root are reached through its
   * fields.
   */
  @NonNull
  public final FragmentNotificationsBinding layoutRoot;

  @NonNull
  public final Toolbar toolbar;

  private TabsCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentNotificationsBinding layoutRoot, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tabs_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsCatalogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_root;
      // Looked up as a plain View because it is handed straight to the nested bind.
      View layoutRoot = rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates here, before toolbar is checked, so problems
      // inside layout_root surface ahead of a missing toolbar.
      FragmentNotificationsBinding binding_layoutRoot = FragmentNotificationsBinding.bind(layoutRoot);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new TabsCatalogBinding((ConstraintLayout) rootView, binding_layoutRoot, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
