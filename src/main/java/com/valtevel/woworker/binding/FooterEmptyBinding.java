/*
 * Binds the footer_empty layout, which requires no child views. The holder keeps only the
 * LinearLayout root and returns it from getRoot.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class FooterEmptyBinding {
  @NonNull
  private final LinearLayout rootView;

  private FooterEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterEmptyBinding bind(@NonNull View rootView) {
    // Binding fails only for a null root, here, or for a root that is not a LinearLayout, on the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FooterEmptyBinding((LinearLayout) rootView);
  }
}
