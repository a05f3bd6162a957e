/*
 * Binds the activity_full_screen_image_gallery layout: a RelativeLayout root holding a comment
 * view, a page indicator and a ViewPager. Either inflate overload builds the tree and routes it
 * through bind, which checks the three ids in order and throws a NullPointerException naming the
 * first absent one; getRoot then exposes the root for display.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.ComponentViewPagerPoints;

public final class FullScreenImageGalleryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommentView commentView;

  @NonNull
  public final ComponentViewPagerPoints indicator;

  @NonNull
  public final ViewPager viewPager;

  private FullScreenImageGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull CommentView commentView, @NonNull ComponentViewPagerPoints indicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was inflated or passed to bind, never a copy looked up again.
    return rootView;
  }

  @NonNull
  public static FullScreenImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is not attached; the caller
    // must attach or display getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_screen_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageGalleryBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Lookups run comment_view, indicator, view_pager; if both indicator and view_pager are
    // absent, the message names indicator.
    missingId: {
      id = R.id.comment_view;
      CommentView commentView = rootView.findViewById(R.id.comment_view);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The layout must declare this id with a ComponentViewPagerPoints or a subclass, or the
      // assignment throws a ClassCastException.
      ComponentViewPagerPoints indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after all three views are found, so a wrong root type surfaces
      // here as a ClassCastException.
      return new FullScreenImageGalleryBinding((RelativeLayout) rootView, commentView, indicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
