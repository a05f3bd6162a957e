/*
 * Binds the fragment_events layout, which holds a FABRevealMenu, a FloatingActionButton and a
 * RecyclerView under a RelativeLayout root. inflate builds the tree, and bind resolves the three
 * children by ID, throwing if any of them is absent.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;

public final class EventsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final FloatingActionButton newEvent;

  @NonNull
  public final RecyclerView recyclerView;

  private EventsBinding(@NonNull RelativeLayout rootView, @NonNull FABRevealMenu fabMenu,
      @NonNull FloatingActionButton newEvent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fabMenu = fabMenu;
    this.newEvent = newEvent;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the new root, while a non-null parent still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsBinding bind(@NonNull View rootView) {
    int id;
    // When a view is missing, control jumps past the return to the throw below, with id naming the
    // first absent child. fabMenu is checked first, then new_event, then recyclerView.
    missingId: {
      id = R.id.fabMenu;
      FABRevealMenu fabMenu = rootView.findViewById(R.id.fabMenu);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.new_event;
      FloatingActionButton newEvent = rootView.findViewById(R.id.new_event);
      if (newEvent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a RelativeLayout.
      return new EventsBinding((RelativeLayout) rootView, fabMenu, newEvent, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
