/*
 * Gives typed access to the views of the awards list screen's layout. inflate builds the view tree
 * without attaching it, adds it to the parent only when asked, and passes the root to bind. bind
 * finds every required child by id and builds the instance through the private constructor. It
 * checks nine ids in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names that resource. All view fields are final and set once, so an
 * instance always points into the single tree it was bound to.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.cristianlay.celeste.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class ActivityListAwardsBinding {
  /**
   * The inflated layout root, kept private and reached through getRoot. bind casts it to
   * CoordinatorLayout, so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ButtonView catalogButton;

  @NonNull
  public final RelativeLayout containerList;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Only bind calls this, after checking every view, so no argument can be null here.
   */
  private ActivityListAwardsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ButtonView catalogButton,
      @NonNull RelativeLayout containerList, @NonNull ImageView emptyIcon,
      @NonNull LinearLayout emptyView, @NonNull NestedScrollView nestedScroll,
      @NonNull TextView textViewEmpty, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.catalogButton = catalogButton;
    this.containerList = containerList;
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.nestedScroll = nestedScroll;
    this.textViewEmpty = textViewEmpty;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListAwardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to generate layout params from, so the root's
    // layout_ attributes are ignored and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListAwardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than the parent. Attaching, when wanted, is done by addView below, and bind must receive
    // this root.
    View root = inflater.inflate(R.layout.activity_list_awards, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListAwardsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each break jumps past the return to the code after this block, with id still holding the id
    // that was not found. For example, if the toolbar is missing, the exception names
    // R.id.toolbar.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.catalog_button;
      ButtonView catalogButton = (ButtonView) rootView.findViewById(id);
      if (catalogButton == null) {
        break missingId;
      }

      id = R.id.container_list;
      RelativeLayout containerList = (RelativeLayout) rootView.findViewById(id);
      if (containerList == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = (ImageView) rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = (NestedScrollView) rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextView textViewEmpty = (TextView) rootView.findViewById(id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new ActivityListAwardsBinding((CoordinatorLayout) rootView, appBar, catalogButton,
          containerList, emptyIcon, emptyView, nestedScroll, textViewEmpty, toolbar,
          toolbarLayout);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
