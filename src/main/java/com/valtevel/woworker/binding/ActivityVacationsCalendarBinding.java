/*
 * Holds the views of the activity_vacations_calendar layout behind a CoordinatorLayout root: an
 * app bar with a collapsing toolbar, a FAB with a reveal menu, a nested scroll with a recycler, an
 * empty-state view and a requests button. inflate creates the layout without attaching it,
 * optionally adds it to the parent, then calls bind. bind looks up eleven ids in a fixed order and
 * stops at the first one missing, naming it in a NullPointerException. Otherwise it passes every
 * view it found to the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class ActivityVacationsCalendarBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ButtonView requestsButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each stored field is
   * non-null as annotated.
   */
  private ActivityVacationsCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView emptyIcon, @NonNull LinearLayout emptyView,
      @NonNull FloatingActionButton fab, @NonNull FABRevealMenu fabMenu,
      @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView recyclerView,
      @NonNull ButtonView requestsButton, @NonNull TextViewCF textViewEmpty,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyView = emptyView;
    this.fab = fab;
    this.fabMenu = fabMenu;
    this.nestedScroll = nestedScroll;
    this.recyclerView = recyclerView;
    this.requestsButton = requestsButton;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityVacationsCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: with a null parent the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacationsCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; parent only supplies layout params, and the
    // optional attach below is the single place the root is added.
    View root = inflater.inflate(R.layout.activity_vacations_calendar, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVacationsCalendarBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    // Order matters for the report: if both fab and toolbar are absent, the fab lookup breaks
    // first with id equal to R.id.fab, so only fab is named and toolbar is never searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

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

      id = R.id.fabMenu;
      FABRevealMenu fabMenu = rootView.findViewById(id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.requests_button;
      ButtonView requestsButton = rootView.findViewById(id);
      if (requestsButton == null) {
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

      // The cast requires the layout's root to be a CoordinatorLayout; a root of another type
      // throws ClassCastException here, after all lookups have passed.
      return new ActivityVacationsCalendarBinding((CoordinatorLayout) rootView, appBar, emptyIcon,
          emptyView, fab, fabMenu, nestedScroll, recyclerView, requestsButton, textViewEmpty,
          toolbar, toolbarLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/fab rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
