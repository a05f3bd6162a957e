/*
 * Binds the activity_generic_list_products layout into a holder for a product list screen: a
 * RecyclerView, a clearable search field, an empty-state text and a toolbar. Both inflate
 * overloads go through bind. bind checks each id in turn and throws, naming the first missing id,
 * before any holder exists. The root is a ConstraintLayout kept privately and returned by getRoot.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;

public final class GenericListProductsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listProducts;

  @NonNull
  public final ClearableEditText searchField;

  @NonNull
  public final TextViewCF emptyText;

  @NonNull
  public final Toolbar toolbar;

  private GenericListProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listProducts, @NonNull LinearLayout searchBox,
      @NonNull ClearableEditText searchField, @NonNull TextViewCF emptyText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.listProducts = listProducts;
    this.searchField = searchField;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericListProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // A short form for callers that attach the root themselves. No parent is given, so no layout
    // params are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericListProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. Attaching, when requested, is a separate addView
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_generic_list_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericListProductsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when the block is left early, id is the one just
    // tried. If searchField is missing, for example, list_products and searchBox were found and
    // the message names searchField.
    missingId: {
      id = R.id.list_products;
      RecyclerView listProducts = rootView.findViewById(id);
      if (listProducts == null) {
        break missingId;
      }

      id = R.id.searchBox;
      LinearLayout searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.searchField;
      ClearableEditText searchField = rootView.findViewById(id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      // TextViewCF is a project view class. The assignment casts the found view to it, so a plain
      // TextView under this id throws a ClassCastException here.
      TextViewCF emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new GenericListProductsBinding((ConstraintLayout) rootView, listProducts, searchBox,
          searchField, emptyText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
