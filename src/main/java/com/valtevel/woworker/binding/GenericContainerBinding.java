/*
 * Binds the generic container layout: a ConstraintLayout root holding a FrameLayout host and a
 * toolbar. bind finds both by id and throws a NullPointerException naming the first one missing.
 * inflate builds the layout and passes its root to bind. The FrameLayout is reachable through two
 * fields.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;

public final class GenericContainerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same view as container, under the name callers use.
   */
  public final FrameLayout pager;

  private GenericContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull Toolbar toolbar) {
    this.pager = container;
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is attached to only if attachToParent is true,
    // and then it must be non-null.
    View root = inflater.inflate(R.layout.generic_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericContainerBinding bind(@NonNull View rootView) {
    int id;
    // container is checked before toolbar, so when both are absent the message names
    // R.id.container.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new GenericContainerBinding((ConstraintLayout) rootView, container, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
