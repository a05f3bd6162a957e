/*
 * Binds group_home_content_view, whose children are a Switch and a CircleImageView. bind resolves
 * group_visible then icon_group and builds the binding, or throws naming the first missing id. The
 * root LinearLayout is cast and passed on, but no field or getter keeps it, so the root is not
 * reachable from the binding.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GroupHomeContentBinding {
  @NonNull
  public final Switch groupVisible;

  @NonNull
  public final CircleImageView iconGroup;

  /**
   * Only the two children are stored; rootView is used solely through the cast in bind.
   */
  private GroupHomeContentBinding(@NonNull LinearLayout rootView, @NonNull Switch groupVisible,
      @NonNull CircleImageView iconGroup) {
    this.groupVisible = groupVisible;
    this.iconGroup = iconGroup;
  }

  @NonNull
  public static GroupHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Hands the inflated root to bind rather than parent. With attachToParent true the root is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.group_home_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupHomeContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.group_visible;
      Switch groupVisible = rootView.findViewById(id);
      if (groupVisible == null) {
        break missingId;
      }

      id = R.id.icon_group;
      CircleImageView iconGroup = rootView.findViewById(id);
      if (iconGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a LinearLayout, even though
      // the result is not kept.
      return new GroupHomeContentBinding((LinearLayout) rootView, groupVisible, iconGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
