/*
 * Binds the group_story layout's icon, lock image and name from a RelativeLayout root. inflate
 * inflates without attaching, adds the root to the parent when asked and calls bind. bind looks up
 * three ids in order and throws a NullPointerException naming the first one missing. The holder
 * keeps only the three child views and has no root accessor.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GroupStoryBinding {
  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextViewCF name;

  private GroupStoryBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView icon,
      @NonNull ImageView lock, @NonNull TextViewCF name) {
    this.icon = icon;
    this.lock = lock;
    this.name = name;
  }

  @NonNull
  public static GroupStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the step below; parent is still used for layout params.
    View root = inflater.inflate(R.layout.group_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupStoryBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    missingId: {
      // The icon id comes from butterknife's R class, and the view must be a CircleImageView, or
      // the assignment throws ClassCastException.
      id = butterknife.R.id.icon;
      CircleImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewCF name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new GroupStoryBinding((RelativeLayout) rootView, icon, lock, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
