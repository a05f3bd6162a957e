/*
 * Binds the gallery picker screen: a toolbar plus a nested binding for the subtree under
 * layout_root. bind finds layout_root, lets GalleryPickerFragmentBinding bind that subtree, then
 * requires the toolbar, and throws with the missing ID's name if either lookup here fails. getRoot
 * returns the ConstraintLayout given to bind.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;

/**
 * A view binding class for the "@layout/gallery_picker_activity" layout resource file.
 */
public final class GalleryPickerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with the ID "@id/layout_root".
   */
  @NonNull
  public final GalleryPickerFragmentBinding layoutRoot;

  /**
   * The view with the ID "@id/toolbar".
   */
  @NonNull
  public final Toolbar toolbar;

  private GalleryPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalleryPickerFragmentBinding layoutRoot, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the root is returned; attaching is done by addView and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_picker_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_root;
      // Looked up as a plain View because the nested binding's bind takes the view itself.
      View layoutRoot = rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }
      // Runs before the toolbar lookup and is not wrapped in any catch, so whatever the nested
      // bind throws propagates unchanged, ahead of any report about the toolbar.
      GalleryPickerFragmentBinding layoutRoot_ = GalleryPickerFragmentBinding.bind(layoutRoot);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GalleryPickerBinding((ConstraintLayout) rootView, layoutRoot_, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
