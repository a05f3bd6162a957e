/*
 * Turns the detail_product layout into a holder of typed, final references to its buy button,
 * category and coin views, product texts and image, inner layouts and toolbar. Both inflate
 * overloads end in bind. bind walks the ids in one fixed order and either builds the holder with
 * every view it found or throws a NullPointerException naming the first id it could not resolve.
 * Nothing in the holder is ever reassigned, so one instance always refers to the single tree it
 * was bound to. To reuse the views for another tree, call bind again.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class DetailProductBinding {
  /**
   * Holds the top of the tree passed to bind. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView buyButton;

  @NonNull
  public final FrameLayout categoryLayout;

  @NonNull
  public final FrameLayout categoryConvertedLayout;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final ImageView categoryConvertedImage;

  @NonNull
  public final TextView categoryTag;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RelativeLayout headerConversionLayout;

  @NonNull
  public final LinearLayout instructionsLayout;

  @NonNull
  public final TextView productDate;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productInstructions;

  @NonNull
  public final TextView productStatus;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, which reaches this constructor
   * only after every lookup has returned a non-null view.
   */
  private DetailProductBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView buyButton,
      @NonNull FrameLayout categoryLayout, @NonNull FrameLayout categoryConvertedLayout,
      @NonNull ImageView categoryImage, @NonNull ImageView categoryConvertedImage,
      @NonNull TextView categoryTag, @NonNull ImageView coinImage, @NonNull TextView coinName,
      @NonNull LinearLayout coinLayout, @NonNull RelativeLayout containerLayout,
      @NonNull RelativeLayout headerConversionLayout, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout instructionsLayout, @NonNull TextView productDate,
      @NonNull TextView productDescription, @NonNull ImageView productImage,
      @NonNull CardView productImageCard, @NonNull TextView productInstructions,
      @NonNull TextView productStatus, @NonNull TextView productTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.categoryLayout = categoryLayout;
    this.categoryConvertedLayout = categoryConvertedLayout;
    this.categoryImage = categoryImage;
    this.categoryConvertedImage = categoryConvertedImage;
    this.categoryTag = categoryTag;
    this.coinImage = coinImage;
    this.coinName = coinName;
    this.containerLayout = containerLayout;
    this.headerConversionLayout = headerConversionLayout;
    this.instructionsLayout = instructionsLayout;
    this.productDate = productDate;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productInstructions = productInstructions;
    this.productStatus = productStatus;
    this.productTitle = productTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same ConstraintLayout object on every call. This is the view a caller places in
   * the window or in a container; the public fields are all its descendants or the root itself.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching. The inflated root then gets no layout params from a
   * parent, and the caller must add the returned root somewhere itself.
   */
  @NonNull
  public static DetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching, when asked for, is done by hand before
    // binding. Passing true with a null parent therefore fails at addView rather than inside the
    // inflater.
    View root = inflater.inflate(R.layout.detail_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailProductBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup take one shared exit. Whatever id was assigned
    // last is the one reported, so the order of these steps decides which id appears in the
    // message when more than one is missing.
    missingId: {
      id = R.id.buy_button;
      ButtonView buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.category;
      FrameLayout categoryLayout = rootView.findViewById(id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.category_converted;
      FrameLayout categoryConvertedLayout = rootView.findViewById(id);
      if (categoryConvertedLayout == null) {
        break missingId;
      }

      id = R.id.category_image;
      ImageView categoryImage = rootView.findViewById(id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_image_converted;
      ImageView categoryConvertedImage = rootView.findViewById(id);
      if (categoryConvertedImage == null) {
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
      LinearLayout coinLayout = rootView.findViewById(id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.layout_container;
      RelativeLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.layout_header_conversion;
      RelativeLayout headerConversionLayout = rootView.findViewById(id);
      if (headerConversionLayout == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.layout_instructions;
      LinearLayout instructionsLayout = rootView.findViewById(id);
      if (instructionsLayout == null) {
        break missingId;
      }

      id = R.id.product_date;
      TextView productDate = rootView.findViewById(id);
      if (productDate == null) {
        break missingId;
      }

      id = R.id.product_description;
      TextView productDescription = rootView.findViewById(id);
      if (productDescription == null) {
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

      id = R.id.product_instructions;
      TextView productInstructions = rootView.findViewById(id);
      if (productInstructions == null) {
        break missingId;
      }

      id = R.id.product_status;
      TextView productStatus = rootView.findViewById(id);
      if (productStatus == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = rootView.findViewById(id);
      if (productTitle == null) {
        break missingId;
      }

      // findViewById is generic, so the cast to the androidx Toolbar happens at this assignment. A
      // view of another class under this id fails here with a ClassCastException instead of
      // reaching the null check.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a ConstraintLayout. Binding a subtree
      // whose root is of another type throws a ClassCastException here even when every child id
      // was found.
      return new DetailProductBinding((ConstraintLayout) rootView, buyButton, categoryLayout,
          categoryConvertedLayout, categoryImage, categoryConvertedImage, categoryTag, coinImage,
          coinName, coinLayout, containerLayout, headerConversionLayout, infoLayout,
          instructionsLayout, productDate, productDescription, productImage, productImageCard,
          productInstructions, productStatus, productTitle, toolbar);
    }
    // getResourceName returns the full package:type/entry form of the id. For example, a missing
    // product_title yields a message ending in the id entry named product_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
