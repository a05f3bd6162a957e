/*
 * Binds the group_notification layout, a LinearLayout with a CircleImageView and a title TextView,
 * exposing both plus the root via getRoot. The R imported here is butterknife.R, so the view ids
 * in bind come from that class. inflate names the layout through the app's own R explicitly. bind
 * checks icon then title and throws with the first missing id's name.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GroupNotificationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final TextView title;

  private GroupNotificationBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because the short name R refers to butterknife.R in this
    // file.
    View root = inflater.inflate(com.cristianlay.celeste.R.layout.group_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // icon and title are resolved against butterknife.R ids, so views in the layout must carry
      // those ids or bind throws.
      id = R.id.icon;
      CircleImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new GroupNotificationBinding((LinearLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
