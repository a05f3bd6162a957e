/*
 * Turns the action_bar_layout_left layout into typed references to its five child views. inflate
 * builds the view tree and hands its root to bind. bind looks up each child by id in a fixed order
 * and returns a binding with every field filled, or throws naming the first id it could not find.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActionBarLayoutLeftBinding {
  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final ImageView availability;

  @NonNull
  public final TextViewCF subtitle;

  @NonNull
  public final TextViewCF title;

  public final ImageView action;

  private ActionBarLayoutLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView action,
      @NonNull CircleImageView icon, @NonNull ImageView availability,
      @NonNull TextViewCF subtitle, @NonNull TextViewCF title) {
    this.action = action;
    this.icon = icon;
    this.availability = availability;
    this.subtitle = subtitle;
    this.title = title;
  }

  public static ActionBarLayoutLeftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root rather than parent, which bind
    // needs; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.action_bar_layout_left, parent, false);
    // Adding the root afterwards gives the same tree as inflating straight into parent, but keeps
    // the reference to the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionBarLayoutLeftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw below with id still set to the view that was absent.
    missingId: {
      id = R.id.action;
      ImageView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CircleImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_user_availability;
      ImageView availability = rootView.findViewById(id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextViewCF subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextViewCF title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout; the
      // root is passed in but not kept.
      return new ActionBarLayoutLeftBinding((LinearLayout) rootView, action, icon, availability,
          subtitle, title);
    }
    // For example, if action is found but iv_icon is not, id holds R.id.iv_icon and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
