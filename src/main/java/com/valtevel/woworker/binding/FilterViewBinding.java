package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.hlab.fabrevealmenu.view.FABRevealMenu;

/**
 * Binding for filter_view; the root is not stored and there is no getRoot(), so callers that need
 * it must keep the view they bound.
 */
public final class FilterViewBinding {
  public final RelativeLayout backgroundIcon;

  public final FABRevealMenu fabMenu;

  public final ImageView icon;

  public final LinearLayout layoutTextFab;

  public final TextView text;

  /**
   * Same view as layoutTextFab, under the name callers use.
   */
  public final LinearLayout container;

  /**
   * Same view as backgroundIcon (the round button behind the icon), under the name callers use.
   */
  public final RelativeLayout filterButton;

  /**
   * Same view as text, under the name callers use.
   */
  public final TextView label;

  /**
   * Same view as rootView, under the name callers use.
   */
  public final RelativeLayout root;

  private FilterViewBinding(RelativeLayout rootView,
      RelativeLayout backgroundIcon, FABRevealMenu fabMenu,
      ImageView icon, LinearLayout layoutTextFab, TextView text) {
    this.container = layoutTextFab;
    this.filterButton = backgroundIcon;
    this.label = text;
    this.root = rootView;
    this.backgroundIcon = backgroundIcon;
    this.fabMenu = fabMenu;
    this.icon = icon;
    this.layoutTextFab = layoutTextFab;
    this.text = text;
  }

  public static FilterViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the parent must be non-null, and the root is
    // then reachable only through it.
    View root = inflater.inflate(R.layout.filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterViewBinding bind(View rootView) {
    // Looks up each required view; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.background_icon;
      RelativeLayout backgroundIcon = rootView.findViewById(id);
      if (backgroundIcon == null) {
        break missingId;
      }

      id = R.id.fabMenuFilter;
      FABRevealMenu fabMenu = rootView.findViewById(id);
      if (fabMenu == null) {
        break missingId;
      }

      // The icon and text ids come from butterknife.R, so the layout's views must carry those ids.
      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_text_fab;
      LinearLayout layoutTextFab = rootView.findViewById(id);
      if (layoutTextFab == null) {
        break missingId;
      }

      id = butterknife.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FilterViewBinding((RelativeLayout) rootView, backgroundIcon, fabMenu, icon,
          layoutTextFab, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
