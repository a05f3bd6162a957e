/*
 * Binds fragment_notifications: a ConstraintLayout root with a content frame, an empty-state
 * layout, a whatsup icon and tabs. inflate inflates without attaching, optionally adds the root to
 * the parent and calls bind. bind checks five ids in order and throws on the first one missing.
 * The constructor also publishes contentWallNotif, emptyView and tabs under alias fields, and
 * getRoot and getRootView both return the root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentNotificationsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentWallNotif;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView iconWhatsup;

  @NonNull
  public final TabLayout tabs;

  /**
   * Same view as contentWallNotif, under the name callers use.
   */
  public final FrameLayout contentView;

  /**
   * Same view as emptyView, under the name callers use.
   */
  public final LinearLayout placeholderView;

  /**
   * Same view as tabs, under the name callers use.
   */
  public final TabLayout tabLayout;

  /**
   * The aliases are assigned before the other fields but from the same arguments, so the order
   * changes nothing; each alias is the same object as its source field.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentWallNotif, @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyView, @NonNull ImageView iconWhatsup, @NonNull TabLayout tabs) {
    this.contentView = contentWallNotif;
    this.placeholderView = emptyView;
    this.tabLayout = tabs;
    this.rootView = rootView;
    this.contentWallNotif = contentWallNotif;
    this.emptyView = emptyView;
    this.iconWhatsup = iconWhatsup;
    this.tabs = tabs;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False defers the attach to the step below, while parent still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    // If tabs is absent, the four earlier lookups succeed, id ends as R.id.tabs, and the exception
    // names tabs.
    missingId: {
      id = R.id.contentWallNotif;
      FrameLayout contentWallNotif = rootView.findViewById(id);
      if (contentWallNotif == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.icon_whatsup;
      ImageView iconWhatsup = rootView.findViewById(id);
      if (iconWhatsup == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, contentWallNotif,
          emptyImage, emptyView, iconWhatsup, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same root as getRootView.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
