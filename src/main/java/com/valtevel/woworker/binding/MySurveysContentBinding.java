/*
 * Binds fragment_my_surveys_content: a RelativeLayout root with a RecyclerView, a
 * SwipeRefreshLayout, an emptyView LinearLayout and two TextViewCF labels. bind looks up RecView,
 * emptyTextView, emptyView, swipeRefreshLayout and titleEmpty in that order and throws on the
 * first missing one. The root cast happens between the first and second lookups. The binding keeps
 * the root, recView, emptyView and swipeRefreshLayout; the two labels must exist but are not held.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class MySurveysContentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * rootView and rootViewRef both receive the same cast root from bind; rootViewRef, emptyTextView
   * and titleEmpty are not assigned.
   */
  private MySurveysContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recView, @NonNull RelativeLayout rootViewRef,
      @NonNull TextViewCF emptyTextView, @NonNull LinearLayout emptyView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextViewCF titleEmpty) {
    this.rootView = rootView;
    this.recView = recView;
    this.emptyView = emptyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySurveysContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout's root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_surveys_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySurveysContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.RecView;
      RecyclerView recView = rootView.findViewById(id);
      if (recView == null) {
        break missingId;
      }

      // Because the cast follows the RecView lookup, a missing RecView is reported before a wrong
      // root type. With RecView present, a non-RelativeLayout root throws ClassCastException here,
      // before the remaining ids are checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.emptyTextView;
      TextViewCF emptyTextView = rootView.findViewById(id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleEmpty;
      TextViewCF titleEmpty = rootView.findViewById(id);
      if (titleEmpty == null) {
        break missingId;
      }

      // rootView_ fills both the rootView and rootViewRef slots.
      return new MySurveysContentBinding(rootView_, recView, rootView_, emptyTextView, emptyView, swipeRefreshLayout, titleEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
