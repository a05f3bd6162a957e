/*
 * Wraps the period_container_view layout, whose root FrameLayout is also the container field, so
 * getRoot and container return the same view. bind performs no id lookups.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class PeriodContainerViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private PeriodContainerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.period_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodContainerViewBinding bind(@NonNull View rootView) {
    // Without this guard, a null root would pass both casts and the binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself; a root of any other type throws ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new PeriodContainerViewBinding((FrameLayout) rootView, container);
  }
}
