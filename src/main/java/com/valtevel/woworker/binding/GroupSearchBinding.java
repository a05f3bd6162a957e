/*
 * Binds the group_search layout, whose LinearLayout root holds one TextViewCF title. inflate
 * builds the tree and passes it to bind. bind either returns the holder or throws, naming the
 * title id if it is absent.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.R;

import com.valtevel.woworker.customviews.TextViewCF;

public final class GroupSearchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF titleText;

  private GroupSearchBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified application R class, because the R imported
    // in this file belongs to butterknife.
    View root = inflater.inflate(com.cristianlay.celeste.R.layout.group_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title id is taken from the imported butterknife R. findViewById matches only the
      // integer value, so the lookup succeeds only if the layout's title view carries that same
      // value.
      id = R.id.title;
      TextViewCF titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new GroupSearchBinding((LinearLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
