/*
 * Binds the views of the whatsup dialog layout. Both inflate overloads build the layout and end in
 * bind, which requires close, container, icon_whatsup, scroll_layout, scroll_view, subtitle and
 * title in that order, throwing with the first missing ID's name. Here container is a child
 * LinearLayout with ID container, not the root. getRoot returns the RelativeLayout that bind
 * received.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * A view binding class for the "@layout/dialog_whatsup" layout resource file.
 */
public final class WhatsupDialogBinding {
  /**
   * Same object bind received; the cast in bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with the ID "@id/close".
   */
  @NonNull
  public final ImageView close;

  /**
   * The view with the ID "@id/container".
   */
  @NonNull
  public final LinearLayout container;

  /**
   * The view with the ID "@id/icon_whatsup".
   */
  @NonNull
  public final ImageView iconWhatsup;

  /**
   * The view with the ID "@id/scroll_layout".
   */
  @NonNull
  public final ConstraintLayout scrollLayout;

  /**
   * The view with the ID "@id/scroll_view".
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * subtitle and title must be found by bind but are not exposed as fields.
   */
  private WhatsupDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout container, @NonNull ImageView iconWhatsup,
      @NonNull ConstraintLayout scrollLayout, @NonNull ScrollView scrollView,
      @NonNull TextViewCF subtitle, @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.iconWhatsup = iconWhatsup;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the dialog's own root is returned; addView attaches it
    // afterwards if asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_whatsup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsupDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the failed lookup's ID for the message after the block.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_whatsup;
      ImageView iconWhatsup = rootView.findViewById(id);
      if (iconWhatsup == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ConstraintLayout scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCF subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The title ID comes from butterknife.R; a root with no view under that ID makes bind throw
      // naming it.
      id = butterknife.R.id.title;
      TextViewCF title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all seven lookups succeed.
      return new WhatsupDialogBinding((RelativeLayout) rootView, close, container, iconWhatsup,
          scrollLayout, scrollView, subtitle, title);
    }
    // Only the first absent ID is reported; if close and title are both missing, the message names
    // close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
