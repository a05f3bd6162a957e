/*
 * Gives typed access to the gallery_picker_view layout, which holds a ViewPager, a TabLayout and a
 * Toolbar under a RelativeLayout root. inflate inflates the layout and passes the root to bind.
 * bind checks the root type, then finds each child by id. If a child is absent, bind throws a
 * NullPointerException naming its id. Otherwise it returns a binding whose fields hold the found
 * views.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cristianlay.celeste.R;
import com.google.android.material.tabs.TabLayout;

public final class GalleryPickerViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private GalleryPickerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout galleryContainer, @NonNull ViewPager pager,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done below only when asked; that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.gallery_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPickerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // This cast runs before any id is assigned. A root that is not a RelativeLayout fails with a
      // ClassCastException and never reaches the missing-id message.
      RelativeLayout galleryContainer = (RelativeLayout) rootView;

      // pager is checked first, then tab_layout, then toolbar. If several are absent, only the
      // first in that order is named.
      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new GalleryPickerViewBinding((RelativeLayout) rootView, galleryContainer, pager,
          tabLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
