/*
 * Binds the activity_search_period layout, whose ConstraintLayout root getRoot exposes. Either
 * inflate overload inflates the layout and passes its root to bind, which requires seven child
 * views and keeps five of them in public fields. A binding is built only after every lookup
 * succeeds; otherwise bind throws, naming the first missing ID.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;

public final class SearchPeriodBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ClearableEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private SearchPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCF emptyTextView, @NonNull LinearLayout emptyView,
      @NonNull ClearableEditText etSearch, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root instead of parent. Attaching, when
    // requested, is done next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_search_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPeriodBinding bind(@NonNull View rootView) {
    int id;
    // The seven IDs are tried in the order below, emptyTextView first and toolbar last. id is
    // updated before every lookup, so the throw after the block names the view that was absent.
    missingId: {
      id = R.id.emptyTextView;
      TextViewCF emptyTextView = rootView.findViewById(R.id.emptyTextView);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = rootView.findViewById(R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_search;
      ClearableEditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = rootView.findViewById(R.id.search_layout);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // All seven views have been found at this point. The cast to ConstraintLayout fails with
      // ClassCastException if the root is some other type.
      return new SearchPeriodBinding((ConstraintLayout) rootView, emptyTextView, emptyView,
          etSearch, recyclerView, searchLayout, swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
