/*
 * Gives typed access to the activity_profile_card layout: a ViewPager of cards with its
 * page-points indicator, a close image, an empty-card text, and a code image inside its own
 * container. inflate builds the layout detached, optionally adds it to a parent, then hands it to
 * bind. bind resolves six children by id in a fixed order and fails on the first one it cannot
 * find. The root RelativeLayout is exposed twice, through getRoot and through cardContainer.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ComponentViewPagerPoints;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ActivityProfileCardBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager cards;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout cardContainer;

  @NonNull
  public final TextViewCF emptyCard;

  @NonNull
  public final ImageView imageCode;

  @NonNull
  public final RelativeLayout imageCodeContainer;

  @NonNull
  public final ComponentViewPagerPoints indicator;

  private ActivityProfileCardBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager cards,
      @NonNull ImageView close, @NonNull RelativeLayout cardContainer,
      @NonNull TextViewCF emptyCard, @NonNull ImageView imageCode,
      @NonNull RelativeLayout imageCodeContainer,
      @NonNull ComponentViewPagerPoints indicator) {
    this.rootView = rootView;
    this.cards = cards;
    this.close = close;
    this.cardContainer = cardContainer;
    this.emptyCard = emptyCard;
    this.imageCode = imageCode;
    this.imageCodeContainer = imageCodeContainer;
    this.indicator = indicator;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root and not the parent; attaching is
    // done by addView only when requested.
    View root = inflater.inflate(R.layout.activity_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileCardBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in declaration order, and the first absent child breaks out with id still set
    // to it. For example, if cards exists but close does not, the block exits at close and nothing
    // after it is looked up or cast.
    missingId: {
      id = R.id.cards;
      ViewPager cards = rootView.findViewById(id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // The card container is the root view itself.
      RelativeLayout cardContainer = (RelativeLayout) rootView;

      id = R.id.empty_card;
      TextViewCF emptyCard = rootView.findViewById(id);
      if (emptyCard == null) {
        break missingId;
      }

      id = R.id.image_code;
      ImageView imageCode = rootView.findViewById(id);
      if (imageCode == null) {
        break missingId;
      }

      id = R.id.image_code_container;
      RelativeLayout imageCodeContainer = rootView.findViewById(id);
      if (imageCodeContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      ComponentViewPagerPoints indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // Both this cast and the earlier cardContainer cast require a RelativeLayout root; the
      // earlier one runs first, after cards and close were found.
      return new ActivityProfileCardBinding((RelativeLayout) rootView, cards, close, cardContainer,
          emptyCard, imageCode, imageCodeContainer, indicator);
    }
    // getResourceName gives the full package:type/entry form of the failing id, so the message
    // names the view entry that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
