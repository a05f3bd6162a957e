/*
 * Binds the dialog_meeting_room_invitation layout, whose only required child is the view with id
 * root, wrapped as a ConfirmDialogBinding. getRoot returns the outer ConstraintLayout, while the
 * root and content fields both hold the nested binding.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;

public final class MeetingRoomInvitationBinding {
  private final ConstraintLayout rootView;

  /**
   * Named root but separate from getRoot: this is the nested dialog binding, not the outer layout.
   */
  public final ConfirmDialogBinding root;

  /**
   * Same view as root, under the name callers use.
   */
  public final ConfirmDialogBinding content;

  private MeetingRoomInvitationBinding(ConstraintLayout rootView, ConstraintLayout container,
      ConfirmDialogBinding root) {
    this.content = root;
    this.rootView = rootView;
    this.root = root;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MeetingRoomInvitationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MeetingRoomInvitationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_meeting_room_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeetingRoomInvitationBinding bind(View rootView) {
    // The cast comes before any lookup, so a root of another type throws ClassCastException
    // instead of the missing-view error.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.root;
      View root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }
      ConfirmDialogBinding binding_root = ConfirmDialogBinding.bind(root);

      // The same layout fills both the rootView and container parameters.
      return new MeetingRoomInvitationBinding(rootLayout, rootLayout, binding_root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
