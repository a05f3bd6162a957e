/*
 * Binds a working-hours detail layout that exposes a ViewPager and a TabLayout. inflate builds the
 * layout and passes its root to bind, which requires empty_image, empty_view, pager and tabs in
 * that order and throws with the first missing ID's name. getRoot returns the RelativeLayout that
 * bind received.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cristianlay.celeste.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding class for the "@layout/working_hours_detail" layout resource file.
 */
public final class WorkingHoursDetailBinding {
  /**
   * Same object bind received; the cast in bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with the ID "@id/pager".
   */
  @NonNull
  public final ViewPager pager;

  /**
   * The view with the ID "@id/tabs".
   */
  @NonNull
  public final TabLayout tabs;

  /**
   * emptyImage and emptyView must be found by bind but are not exposed as fields.
   */
  private WorkingHoursDetailBinding(@NonNull RelativeLayout rootView,
      @SuppressWarnings("UnusedVariable") @NonNull ImageView emptyImage,
      @SuppressWarnings("UnusedVariable") @NonNull LinearLayout emptyView,
      @NonNull ViewPager pager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabs = tabs;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkingHoursDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true, addView attaches the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.working_hours_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkingHoursDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and leaves id at the ID that failed.
    missingId: {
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

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all four
      // lookups succeed.
      return new WorkingHoursDetailBinding((RelativeLayout) rootView, emptyImage, emptyView, pager,
          tabs);
    }
    // Only the first absent ID is named; if pager and tabs are both missing, the message names
    // pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
