/*
 * Wraps the generic_field_image layout, whose root is itself an AddPhotoView, so binding needs no
 * child lookups. bind only guards against null and casts the root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.story.AddPhotoView;

public final class GenericFieldImageBinding {
  @NonNull
  public final AddPhotoView addPhotoView;

  private GenericFieldImageBinding(@NonNull AddPhotoView rootView,
      @NonNull AddPhotoView addPhotoView) {
    this.addPhotoView = addPhotoView;
  }

  @NonNull
  public static GenericFieldImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_field_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericFieldImageBinding bind(@NonNull View rootView) {
    // Without this guard, a null root would cast without error and leave addPhotoView null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    AddPhotoView addPhotoView = (AddPhotoView) rootView;

    return new GenericFieldImageBinding((AddPhotoView) rootView, addPhotoView);
  }
}
