/*
 * Binds the catalog list screen, exposing its root both through getRoot and as container, together
 * with the empty-state layout and the recycler view. bind casts the root first, then requires
 * empty_icon, empty_view, recycler_view and text_view_empty in that order, throwing with the name
 * of the first missing ID. Instances come from inflate or from calling bind on an existing root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * A view binding class for the "@layout/activity_list_catalog" layout resource file.
 */
public final class CatalogListBinding {
  /**
   * Same RelativeLayout object as container, because bind passes one reference for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view of the layout.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * The view with the ID "@id/empty_view".
   */
  @NonNull
  public final LinearLayout emptyView;

  /**
   * The view with the ID "@id/recycler_view".
   */
  @NonNull
  public final RecyclerView recyclerView;

  private CatalogListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @SuppressWarnings("UnusedVariable") @NonNull ImageView emptyIcon,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView recyclerView,
      @SuppressWarnings("UnusedVariable") @NonNull TextViewCF textViewEmpty) {
    this.rootView = rootView;
    this.container = container;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root comes back instead of the parent; attaching
    // is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogListBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when every ID is present.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    missingId: {
      // empty_icon and text_view_empty are not exposed as fields, but bind still throws if either
      // is absent.
      id = R.id.empty_icon;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextViewCF textViewEmpty = rootView.findViewById(id);
      if (textViewEmpty == null) {
        break missingId;
      }

      // container fills both the rootView and container parameters.
      return new CatalogListBinding(container, container, emptyIcon, emptyView,
          recyclerView, textViewEmpty);
    }
    // Only the first absent ID in lookup order is named; if empty_view and recycler_view are both
    // missing, the message names empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
