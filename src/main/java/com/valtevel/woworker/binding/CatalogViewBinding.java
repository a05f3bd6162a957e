/*
 * Binds the catalog_view layout: a RelativeLayout root holding a category frame with an image and
 * a tag, a coin row with an image and a name, and a product image and title. inflate inflates
 * without attaching, optionally adds the root to the parent, then delegates to bind. bind checks
 * ten ids in order and throws on the first missing one, so a holder only exists for a complete
 * layout.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.cristianlay.celeste.R;

public final class CatalogViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout category;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryTag;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final LinearLayout layoutCoin;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productTitle;

  private CatalogViewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout category,
      @NonNull ImageView categoryImage, @NonNull TextView categoryTag,
      @NonNull ImageView coinImage, @NonNull TextView coinName, @NonNull LinearLayout layoutCoin,
      @NonNull LinearLayout layoutInfo, @NonNull ImageView productImage,
      @NonNull CardView productImageCard, @NonNull TextView productTitle) {
    this.rootView = rootView;
    this.category = category;
    this.categoryImage = categoryImage;
    this.categoryTag = categoryTag;
    this.coinImage = coinImage;
    this.coinName = coinName;
    this.layoutCoin = layoutCoin;
    this.productImage = productImage;
    this.productTitle = productTitle;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * There is no parentless overload, so callers always pass parent; it may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static CatalogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False defers attaching to the step below; parent is still used to produce the root's layout
    // params.
    View root = inflater.inflate(R.layout.catalog_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogViewBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    // id is set before each lookup, so a layout lacking coin_name passes the first four checks and
    // breaks with id equal to R.id.coin_name, and the message reports coin_name.
    missingId: {
      id = R.id.category;
      FrameLayout category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      id = R.id.category_image;
      ImageView categoryImage = rootView.findViewById(id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_tag;
      TextView categoryTag = rootView.findViewById(id);
      if (categoryTag == null) {
        break missingId;
      }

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

      id = R.id.layout_coin;
      LinearLayout layoutCoin = rootView.findViewById(id);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_image_card;
      CardView productImageCard = rootView.findViewById(id);
      if (productImageCard == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = rootView.findViewById(id);
      if (productTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // after every lookup has succeeded.
      return new CatalogViewBinding((RelativeLayout) rootView, category, categoryImage, categoryTag,
          coinImage, coinName, layoutCoin, layoutInfo, productImage, productImageCard,
          productTitle);
    }
    // The message carries the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
