/*
 * Binds the awards_footer_view layout, a LinearLayout holding a coin image and a coin name text.
 * Only the three-argument inflate is offered, so callers choose the parent and whether to attach.
 * bind checks both children by id before building the binding. The root itself is reachable three
 * ways: getRoot, coinLayout and layoutCoin.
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

public final class AwardsFooterViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final LinearLayout coinLayout;

  /**
   * Same view as rootView, under the name callers use.
   */
  public final LinearLayout layoutCoin;

  private AwardsFooterViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView coinImage,
      @NonNull TextView coinName, @NonNull LinearLayout coinLayout) {
    this.layoutCoin = rootView;
    this.rootView = rootView;
    this.coinImage = coinImage;
    this.coinName = coinName;
    this.coinLayout = coinLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardsFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not the parent, reaches bind; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.awards_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwardsFooterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coin_image;
      ImageView coinImage = rootView.findViewById(id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.coin_name;
      TextView coinName = rootView.findViewById(id);
      if (coinName == null) {
        break missingId;
      }

      // coinLayout is the root itself rather than a child lookup, so it cannot be missing. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout coinLayout = (LinearLayout) rootView;

      return new AwardsFooterViewBinding((LinearLayout) rootView, coinImage, coinName, coinLayout);
    }
    // Reached only through a break, with id holding the first child id that findViewById could not
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
