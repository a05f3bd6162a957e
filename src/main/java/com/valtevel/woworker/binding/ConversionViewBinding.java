/*
 * Binds one conversion row layout and exposes its coin icon and name, date, image, status, title
 * and coin container. There is only the three-argument inflate, so callers must supply a parent.
 * bind looks up eight ids in a fixed order, casts the root to RelativeLayout and builds the
 * binding. The first absent id aborts with a NullPointerException.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cristianlay.celeste.R;

public final class ConversionViewBinding {
  private final RelativeLayout rootView;

  public final ImageView coinImage;

  public final TextView coinName;

  public final TextView date;

  public final ImageView image;

  public final LinearLayout layoutCoin;

  public final TextView status;

  public final TextView title;

  private ConversionViewBinding(RelativeLayout rootView, ImageView coinImage,
      TextView coinName, TextView date, ImageView image,
      LinearLayout layoutCoin, CardView productImageCard,
      TextView status, TextView title) {
    this.rootView = rootView;
    this.coinImage = coinImage;
    this.coinName = coinName;
    this.date = date;
    this.image = image;
    this.layoutCoin = layoutCoin;
    this.status = status;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ConversionViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false keeps the result the row's own root, which
    // bind needs.
    View root = inflater.inflate(R.layout.conversion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConversionViewBinding bind(View rootView) {
    // Looks up each required view; on the first missing one, leaves the block with its id.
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

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_coin;
      LinearLayout layoutCoin = rootView.findViewById(id);
      if (layoutCoin == null) {
        break missingId;
      }

      // product_image_card must exist as a CardView for bind to succeed.
      id = R.id.product_image_card;
      CardView productImageCard = rootView.findViewById(id);
      if (productImageCard == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The title id comes from the butterknife library's R class rather than the app's. The
      // lookup matches whatever integer that constant holds.
      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ConversionViewBinding((RelativeLayout) rootView, coinImage, coinName, date, image,
          layoutCoin, productImageCard, status, title);
    }
    // id still holds the last id tried, so the message names exactly the absent view. For example,
    // it names status when every earlier lookup passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
