/*
 * Binds the awards_view layout, rooted in a RelativeLayout, to typed fields for an award image,
 * coin name, two dates, an image, a coin layout and a title. bind resolves eight ids in order and
 * throws a NullPointerException that names the first missing one. It builds the binding only when
 * all eight are present. The only inflate overload takes an explicit parent and attach flag, then
 * passes the inflated root to bind.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.cristianlay.celeste.R;

public final class AwardsViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView awardImage;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateExpire;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutCoin;

  @NonNull
  public final TextView title;

  private AwardsViewBinding(@NonNull RelativeLayout rootView, @NonNull CardView awardImageCard,
      @NonNull ImageView awardImage, @NonNull TextView coinName, @NonNull TextView date,
      @NonNull TextView dateExpire, @NonNull ImageView image, @NonNull LinearLayout layoutCoin,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.awardImage = awardImage;
    this.coinName = coinName;
    this.date = date;
    this.dateExpire = dateExpire;
    this.image = image;
    this.layoutCoin = layoutCoin;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static AwardsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately so bind receives the
    // award view itself.
    View root = inflater.inflate(R.layout.awards_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwardsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card must be present too: if award_image_card is missing, bind throws before any other
      // lookup runs.
      id = R.id.award_image_card;
      CardView awardImageCard = rootView.findViewById(id);
      if (awardImageCard == null) {
        break missingId;
      }

      // The awardImage field is filled from the coin_image id, not from an id matching its own
      // name.
      id = R.id.coin_image;
      ImageView awardImage = rootView.findViewById(id);
      if (awardImage == null) {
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

      id = R.id.date_expire;
      TextView dateExpire = rootView.findViewById(id);
      if (dateExpire == null) {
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

      // Unlike the other lookups, this id comes from the butterknife R class rather than the app's
      // R.
      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new AwardsViewBinding((RelativeLayout) rootView, awardImageCard, awardImage, coinName,
          date, dateExpire, image, layoutCoin, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return rootView;
  }
}
