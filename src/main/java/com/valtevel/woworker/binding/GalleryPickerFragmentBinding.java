/*
 * Binds the gallery_picker_fragment layout: a ConstraintLayout root with a grid of items and a
 * floating send button. inflate builds the layout detached, optionally adds it to parent, and
 * passes the root to bind. bind requires both ids and otherwise throws naming the first missing
 * one.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class GalleryPickerFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabSend;

  @NonNull
  public final GridView gridView;

  private GalleryPickerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabSend, @NonNull GridView gridView) {
    this.rootView = rootView;
    this.fabSend = fabSend;
    this.gridView = gridView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Attachment is done manually after inflating with attachToRoot false, so a null parent with
   * attachToParent true throws NullPointerException.
   */
  @NonNull
  public static GalleryPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPickerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fab_send is checked before grid_view, so if both are absent the error names fab_send.
      id = R.id.fab_send;
      FloatingActionButton fabSend = rootView.findViewById(id);
      if (fabSend == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new GalleryPickerFragmentBinding((ConstraintLayout) rootView, fabSend, gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
