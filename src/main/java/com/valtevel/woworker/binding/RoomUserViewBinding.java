/*
 * Binds the room_user_view layout, exposing a LinearLayout that holds users and an ImageView for
 * the door status. inflate builds the tree and calls bind. bind requires container_users and then
 * status_door before it builds the holder. The LinearLayout root is not kept, so the binding
 * offers no getRoot.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class RoomUserViewBinding {
  @NonNull
  public final LinearLayout containerUsers;

  @NonNull
  public final ImageView statusDoor;

  private RoomUserViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerUsers, @NonNull ImageView statusDoor) {
    this.containerUsers = containerUsers;
    this.statusDoor = statusDoor;
  }

  @NonNull
  public static RoomUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here. addView attaches the root when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.room_user_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomUserViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // container_users is checked first. If both ids are absent, the error names container_users.
    missingId: {
      id = R.id.container_users;
      LinearLayout containerUsers = rootView.findViewById(id);
      if (containerUsers == null) {
        break missingId;
      }

      id = R.id.status_door;
      ImageView statusDoor = rootView.findViewById(id);
      if (statusDoor == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or it throws ClassCastException.
      return new RoomUserViewBinding((LinearLayout) rootView, containerUsers, statusDoor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
