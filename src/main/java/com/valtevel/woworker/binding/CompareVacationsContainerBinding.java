/*
 * Wraps the compare_vacations_container layout, whose root FrameLayout is its only exposed view,
 * so container and getRoot return the same object.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class CompareVacationsContainerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private CompareVacationsContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareVacationsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compare_vacations_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompareVacationsContainerBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView. There are no
    // child lookups, so this check and the cast below are the only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails with a ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new CompareVacationsContainerBinding((FrameLayout) rootView, container);
  }
}
