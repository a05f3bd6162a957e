/*
 * Wraps a layout whose root is itself the GridLayout the caller needs, so no child lookups are
 * done. bind only checks for null and casts the root, and inflate builds the layout, optionally
 * adds it to the parent, then binds it.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class DashboardBodyViewContainerBinding {
  @NonNull
  public final GridLayout rootLayout;

  private DashboardBodyViewContainerBinding(@NonNull GridLayout rootView,
      @NonNull GridLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static DashboardBodyViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_body_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBodyViewContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException. The same object is then passed as both
    // constructor arguments.
    GridLayout rootLayout = (GridLayout) rootView;

    return new DashboardBodyViewContainerBinding(rootLayout, rootLayout);
  }
}
