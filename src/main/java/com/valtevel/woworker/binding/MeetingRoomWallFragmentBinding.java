/*
 * Binds the meeting_room_wall_fragment layout, whose root is a SwipeRefreshLayout wrapping a
 * RecyclerView. Only the RecyclerView is found by id. The refresh layout is the root itself, so
 * bind fails with a ClassCastException if the root is of any other type.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cristianlay.celeste.R;

public final class MeetingRoomWallFragmentBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Always the same object as rootView, because bind derives both from the one root view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private MeetingRoomWallFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomWallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_room_wall_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomWallFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is made for the refresh layout. Because the root is cast directly, a missing
      // recycler_view is the only case that reaches the shared NullPointerException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new MeetingRoomWallFragmentBinding((SwipeRefreshLayout) rootView, recyclerView,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
