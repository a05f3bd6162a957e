/*
 * Binds the dialog_meeting_room layout. inflate creates the tree detached, adds it to a parent if
 * asked, and passes it to bind. bind checks eight ids in a fixed order and keeps seven of the
 * views plus the root. If any view is absent, bind throws an exception naming the first missing
 * id.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogMeetingRoomBinding {
  private final ConstraintLayout rootView;

  public final CircleImageView icon;

  public final ImageView imageBackground;

  public final ImageView closeButton;

  public final TextView maxTimeInRoom;

  public final TextView roomDescription;

  public final TextView roomName;

  public final TextView statusDoor;

  /**
   * The barrier has to be present for bind to succeed, but it is dropped here and no field exposes
   * it.
   */
  private DialogMeetingRoomBinding(ConstraintLayout rootView, Barrier barrier,
      CircleImageView icon, ImageView imageBackground, ImageView closeButton,
      TextView maxTimeInRoom, TextView roomDescription, TextView roomName, TextView statusDoor) {
    this.rootView = rootView;
    this.icon = icon;
    this.imageBackground = imageBackground;
    this.closeButton = closeButton;
    this.maxTimeInRoom = maxTimeInRoom;
    this.roomDescription = roomDescription;
    this.roomName = roomName;
    this.statusDoor = statusDoor;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static DialogMeetingRoomBinding inflate(LayoutInflater inflater) {
    // Uses a null parent: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  public static DialogMeetingRoomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_meeting_room, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMeetingRoomBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id the exception reports when several are missing. A layout
      // without both iv_close and room_name reports iv_close.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      // This id comes from the butterknife library's R class, not from the app's R. The icon view
      // in the layout must carry that id.
      id = butterknife.R.id.icon;
      CircleImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = rootView.findViewById(id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.max_time_in_room;
      TextView maxTimeInRoom = rootView.findViewById(id);
      if (maxTimeInRoom == null) {
        break missingId;
      }

      id = R.id.room_description;
      TextView roomDescription = rootView.findViewById(id);
      if (roomDescription == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = rootView.findViewById(id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.status_door;
      TextView statusDoor = rootView.findViewById(id);
      if (statusDoor == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // here.
      return new DialogMeetingRoomBinding((ConstraintLayout) rootView, barrier, icon, imageBackground,
          closeButton, maxTimeInRoom, roomDescription, roomName, statusDoor);
    }
    // Runs only after a break, with id still holding the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
