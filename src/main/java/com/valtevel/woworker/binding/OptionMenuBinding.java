/*
 * Binds the option_menu layout, a LinearLayout row that exposes its icon and title. inflate, in
 * its no-parent or parent-and-flag form, builds the layout and passes it to bind. bind requires
 * five ids, including a complementary icon, a notification count and a subtitle that no field
 * exposes, and throws naming the first one missing.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class OptionMenuBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewCF title;

  private OptionMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView complementaryIcon, @NonNull TextView countNotification,
      @NonNull ImageView icon, @NonNull TextViewCF subtitle, @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root is returned detached for the caller to place.
   */
  @NonNull
  public static OptionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adding the root to parent by hand keeps the binding's root equal to the layout root;
   * attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static OptionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // complementary_icon, count_notification and subtitle must exist even though only icon and
      // title are kept.
      id = R.id.complementary_icon;
      ImageView complementaryIcon = rootView.findViewById(id);
      if (complementaryIcon == null) {
        break missingId;
      }

      id = R.id.count_notification;
      TextView countNotification = rootView.findViewById(id);
      if (countNotification == null) {
        break missingId;
      }

      // The icon and title ids are read from butterknife.R rather than the app's R, so the
      // layout's views must carry those same integer ids for the lookups to match.
      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCF subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextViewCF title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new OptionMenuBinding((LinearLayout) rootView, complementaryIcon, countNotification,
          icon, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
