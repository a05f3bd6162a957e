package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.R;

import com.valtevel.woworker.customviews.TextViewCF;

/**
 * A view binding class for the "@layout/option_image_selector" layout resource file.
 */
public final class OptionImageSelectorBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with the ID "@id/icon".
   */
  @NonNull
  public final ImageView icon;

  /**
   * The view with the ID "@id/text".
   */
  @NonNull
  public final TextViewCF text;

  private OptionImageSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextViewCF text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionImageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the app's R by its full name, because R in this file refers to
    // the imported butterknife.R.
    View root = inflater.inflate(com.cristianlay.celeste.R.layout.option_image_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionImageSelectorBinding bind(@NonNull View rootView) {
    // Lookups stop at the first null, and id then names that view.
    int id;
    missingId: {
      // icon and text are looked up by ids from the imported butterknife.R.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCF text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new OptionImageSelectorBinding((LinearLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
