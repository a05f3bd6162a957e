/*
 * Binds the activity_general_search layout, a LinearLayout with a list container, a clearable
 * search field, a toolbar and empty-state views. bind checks six ids in order and throws on the
 * first one missing. The constructor keeps only containerList, etSearch and toolbar in fields, so
 * the empty-state views are verified to exist but are not reachable through the binding.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;

public final class GeneralSearchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerList;

  @NonNull
  public final ClearableEditText etSearch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * emptyTextView, emptyView and titleEmpty are received but not assigned. The binding therefore
   * holds four references: the root, the list container, the search field and the toolbar.
   */
  private GeneralSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout containerList,
      @NonNull TextViewCF emptyTextView, @NonNull LinearLayout emptyView,
      @NonNull ClearableEditText etSearch, @NonNull TextViewCF titleEmpty,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerList = containerList;
    this.etSearch = etSearch;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated root, not parent, is what bind receives.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_general_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container_list;
      FrameLayout containerList = rootView.findViewById(id);
      if (containerList == null) {
        break missingId;
      }

      // The three empty-state ids are required for bind to succeed even though none is stored, so
      // dropping any of them from the layout makes bind throw.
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

      id = R.id.et_search;
      ClearableEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // findViewById returns the declared type through an unchecked cast, so a view of another
      // class under this id fails with ClassCastException at this assignment.
      id = R.id.titleEmpty;
      TextViewCF titleEmpty = rootView.findViewById(id);
      if (titleEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new GeneralSearchBinding((LinearLayout) rootView, containerList, emptyTextView,
          emptyView, etSearch, titleEmpty, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
