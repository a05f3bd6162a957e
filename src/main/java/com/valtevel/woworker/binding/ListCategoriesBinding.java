/*
 * Binds the activity_list_categories layout: a CoordinatorLayout root with a collapsing app bar
 * and toolbar, a grid layout, and a view shown when there is nothing to list. An instance comes
 * from inflate, either with no parent or with a parent and an attach flag, or from bind on an
 * existing tree. bind checks eight ids in a fixed order and throws naming the first one absent.
 * Only the app bar, toolbar views, grid and empty view are exposed as fields.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.cristianlay.celeste.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ListCategoriesBinding {
  /**
   * Root of the bound tree, the same view passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private ListCategoriesBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView emptyIcon, @NonNull LinearLayout emptyView, @NonNull GridLayout gridLayout,
      @NonNull NestedScrollView nestedScroll, @NonNull TextViewCF textViewEmpty,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyView = emptyView;
    this.gridLayout = gridLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is detached and
   * the caller must place it in a hierarchy.
   */
  @NonNull
  public static ListCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds to parent only when asked; passing attachToParent
   * true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ListCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // empty_icon, nested_scroll and text_view_empty have no public field but are still required,
      // so a layout lacking one of them fails to bind.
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

      id = R.id.grid_layout;
      GridLayout gridLayout = rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextViewCF textViewEmpty = rootView.findViewById(id);
      if (textViewEmpty == null) {
        break missingId;
      }

      // toolbar and toolbar_layout are looked up separately; both must be present for binding to
      // succeed.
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

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ListCategoriesBinding((CoordinatorLayout) rootView, appBar, emptyIcon, emptyView,
          gridLayout, nestedScroll, textViewEmpty, toolbar, toolbarLayout);
    }
    // id holds the failed lookup's value, so a missing grid_layout gives a message ending in
    // id/grid_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
