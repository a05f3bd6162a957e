/*
 * Binds the tabs_tickets_fragment layout: its tabs_tickets child is itself bound as a
 * FragmentNotificationsBinding, and it also holds a Toolbar. inflate builds the tree, and bind
 * resolves both parts before building the binding.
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

public final class TabsTicketsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentNotificationsBinding tabsTickets;

  @NonNull
  public final Toolbar toolbar;

  private TabsTicketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentNotificationsBinding tabsTickets, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.tabsTickets = tabsTickets;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tabs_tickets_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsTicketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabs_tickets;
      // The included child is looked up as a plain View, because its own binding is built from it
      // below.
      View tabsTickets = rootView.findViewById(R.id.tabs_tickets);
      if (tabsTickets == null) {
        break missingId;
      }
      // The included view is bound before the toolbar lookup, so any exception thrown by
      // FragmentNotificationsBinding.bind propagates before a missing toolbar can be reported.
      FragmentNotificationsBinding binding_tabsTickets = FragmentNotificationsBinding.bind(tabsTickets);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new TabsTicketsBinding((ConstraintLayout) rootView, binding_tabsTickets, toolbar);
    }
    // id here is either tabs_tickets or toolbar, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
