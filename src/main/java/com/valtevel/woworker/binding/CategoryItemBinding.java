package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binds category_item. rootView is the root itself, whose background the caller tints.
 */
public final class CategoryItemBinding {
  /**
   * The root view itself, under the name callers use.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final TextViewCF optionText;

  @NonNull
  public final TextViewCF pendingText;

  private CategoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView optionIcon, @NonNull TextViewCF optionText, @NonNull TextViewCF pendingText) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
    this.optionText = optionText;
    this.pendingText = pendingText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container.
   */
  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params; it receives the view only when attachToParent is true.
   */
  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.option_icon;
      ImageView optionIcon = rootView.findViewById(id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.option_text;
      TextViewCF optionText = rootView.findViewById(id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.pending_text;
      TextViewCF pendingText = rootView.findViewById(id);
      if (pendingText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new CategoryItemBinding((LinearLayout) rootView, optionIcon, optionText, pendingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
