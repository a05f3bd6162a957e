/*
 * Binds a list layout with an empty-state view, a recycler view and a swipe refresh layout. There
 * is no inflate method and no layout resource is named, so callers inflate the layout themselves
 * and pass its root to bind. bind requires empty_image, empty_view, recycler_view and
 * swipeRefreshLayout in that order and throws with the first missing ID's name. The root is not
 * kept, so there is no getRoot.
 */
package com.valtevel.woworker.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cristianlay.celeste.R;

/**
 * A view binding class for a layout with an empty view, a recycler view and a swipe refresh
 * layout.
 */
public final class RecyclerRefreshBinding {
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

  /**
   * The view with the ID "@id/swipeRefreshLayout".
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so within this class instances come only from bind once all four views are found.
   */
  private RecyclerRefreshBinding(@SuppressWarnings("UnusedVariable") @NonNull RelativeLayout rootView,
      @SuppressWarnings("UnusedVariable") @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static RecyclerRefreshBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the ID that failed, which the message after the block names.
    missingId: {
      // empty_image is not exposed as a field, yet bind throws if it is absent.
      id = R.id.empty_image;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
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

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root passed in must be a RelativeLayout, or this cast throws ClassCastException.
      return new RecyclerRefreshBinding((RelativeLayout) rootView, emptyImage, emptyView,
          recyclerView, swipeRefreshLayout);
    }
    // If empty_view and swipeRefreshLayout are both missing, empty_view is named, since lookups
    // stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
