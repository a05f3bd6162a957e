/*
 * Gives typed access to the activity_list_profile_info layout under a CoordinatorLayout root: an
 * app bar with a collapsing toolbar, an expandable list, an empty-state layout and two floating
 * buttons. inflate inflates the layout and passes the root to bind. bind checks ten child ids in
 * fixed order and throws a NullPointerException naming the first one it cannot find. Only after
 * all ten succeed does it cast the root and build the binding. The log button is exposed under two
 * field names that share one object.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.customviews.CustomExpandableListView;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ListProfileInfoBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CustomExpandableListView list;

  @NonNull
  public final FloatingActionButton log;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Same view as log, under the name callers use.
   */
  public final FloatingActionButton logFab;

  /**
   * logFab and log receive the same argument, so a click listener set through either applies to
   * the one button.
   */
  private ListProfileInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView emptyIcon,
      @NonNull LinearLayout emptyView, @NonNull FloatingActionButton fab,
      @NonNull CustomExpandableListView list, @NonNull FloatingActionButton log,
      @NonNull NestedScrollView nestedScroll, @NonNull TextViewCF textViewEmpty,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.logFab = log;
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyView = emptyView;
    this.fab = fab;
    this.list = list;
    this.log = log;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_list_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProfileInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run from app_bar to toolbar_layout in a fixed order, and id always holds the one
      // being searched. For example, if both fab and toolbar are absent, the error names fab.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // empty_icon, nested_scroll and text_view_empty must all be present for bind to succeed,
      // even though no field exposes them.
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

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.list;
      CustomExpandableListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.log;
      FloatingActionButton log = rootView.findViewById(id);
      if (log == null) {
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

      // The root is cast only here, after every lookup. A layout with all ten ids but a root other
      // than CoordinatorLayout fails with a ClassCastException.
      return new ListProfileInfoBinding((CoordinatorLayout) rootView, appBar, emptyIcon,
          emptyView, fab, list, log, nestedScroll, textViewEmpty, toolbar, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
