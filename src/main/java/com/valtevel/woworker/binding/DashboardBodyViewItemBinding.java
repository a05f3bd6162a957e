/*
 * Binds one dashboard option tile made of an icon, a label, a shadow frame and an inner
 * RelativeLayout. inflate builds it from dashboard_body_view_item and hands the root to bind,
 * which looks up the children in turn and casts the root partway through. Only the four children
 * are kept; the root is not retained.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cristianlay.celeste.R;

public final class DashboardBodyViewItemBinding {
  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final RelativeLayout layoutProfileOption;

  @NonNull
  public final FrameLayout shadow;

  @NonNull
  public final TextView tvOption;

  /**
   * rootView and root both arrive as the same RelativeLayout and neither is stored, so the tile's
   * outer view is only available to whoever called bind or inflate.
   */
  private DashboardBodyViewItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOption,
      @NonNull RelativeLayout layoutProfileOption, @NonNull RelativeLayout root,
      @NonNull FrameLayout shadow, @NonNull TextView tvOption) {
    this.ivOption = ivOption;
    this.layoutProfileOption = layoutProfileOption;
    this.shadow = shadow;
    this.tvOption = tvOption;
  }

  @NonNull
  public static DashboardBodyViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_option;
      ImageView ivOption = rootView.findViewById(R.id.iv_option);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.layout_profile_option;
      RelativeLayout layoutProfileOption = rootView.findViewById(R.id.layout_profile_option);
      if (layoutProfileOption == null) {
        break missingId;
      }

      // The root is cast only after the first two lookups succeed, so a missing icon or inner
      // layout is reported before a wrong root type would surface as ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.shadow;
      FrameLayout shadow = rootView.findViewById(R.id.shadow);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = rootView.findViewById(R.id.tv_option);
      if (tvOption == null) {
        break missingId;
      }

      return new DashboardBodyViewItemBinding((RelativeLayout) rootView, ivOption,
          layoutProfileOption, root, shadow, tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DashboardBodyViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root rather than the parent;
    // parent.addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.dashboard_body_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
