/*
 * Binds one meeting_room_item row: a ConstraintLayout root holding a closed label, a square icon,
 * an info image, a leave button text, a name text and a users text. inflate builds the row and
 * bind resolves the children by id in a fixed order. Most ids come from the application R class.
 * If any view is missing, bind throws a NullPointerException naming the first missing id, so a
 * partly bound row never reaches the caller.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.utils.SquareImageView;

public final class MeetingRoomItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closedView;

  /**
   * SquareImageView is a project class. The lookup below casts to it at assignment, so a plain
   * ImageView under the icon id throws a ClassCastException.
   */
  @NonNull
  public final SquareImageView iconView;

  @NonNull
  public final ImageView infoView;

  @NonNull
  public final TextView leaveButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView usersText;

  private MeetingRoomItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closedView,
      @NonNull SquareImageView iconView, @NonNull ImageView infoView,
      @NonNull TextView leaveButton, @NonNull TextView nameText, @NonNull TextView usersText) {
    this.rootView = rootView;
    this.closedView = closedView;
    this.iconView = iconView;
    this.infoView = infoView;
    this.leaveButton = leaveButton;
    this.nameText = nameText;
    this.usersText = usersText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order closed, icon, info, leave_button, name, users. The id reported on
      // failure is the first one in that order that is not found.
      id = R.id.closed;
      TextView closedView = rootView.findViewById(id);
      if (closedView == null) {
        break missingId;
      }

      // icon and info ids come from the butterknife resources
      id = butterknife.R.id.icon;
      SquareImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = butterknife.R.id.info;
      ImageView infoView = rootView.findViewById(id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.leave_button;
      TextView leaveButton = rootView.findViewById(id);
      if (leaveButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.users;
      TextView usersText = rootView.findViewById(id);
      if (usersText == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a ConstraintLayout. The children found above
      // are handed over in constructor order.
      return new MeetingRoomItemBinding((ConstraintLayout) rootView, closedView, iconView, infoView,
          leaveButton, nameText, usersText);
    }
    // getResourceName looks the id up in the resources of the root's context, so ids taken from
    // either R class are turned into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
