/*
 * Turns the working_hours_detail_activity layout into a toolbar reference plus a nested binding
 * for an included layout. inflate builds the tree and passes the root to bind. bind finds the
 * included root by id and binds it with RecyclerRefreshBinding, then looks up the toolbar. It
 * returns the binding, or throws naming the first id it cannot find here.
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

public final class WorkingHoursDetailActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding object, not a view; its own fields reach the views inside the included
   * layout.
   */
  @NonNull
  public final RecyclerRefreshBinding layoutRoot;

  @NonNull
  public final Toolbar toolbar;

  private WorkingHoursDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerRefreshBinding layoutRoot, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkingHoursDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkingHoursDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.working_hours_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkingHoursDetailActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and leaving id set to
    // the missing view.
    missingId: {
      id = R.id.layout_root;
      // Looked up as a plain View because it is only handed on to the nested bind.
      View layoutRoot = rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar lookup, so anything it throws propagates ahead of
      // a missing-toolbar error.
      RecyclerRefreshBinding binding_layoutRoot = RecyclerRefreshBinding.bind(layoutRoot);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new WorkingHoursDetailActivityBinding((ConstraintLayout) rootView, binding_layoutRoot,
          toolbar);
    }
    // For example, with layout_root present but toolbar absent, the message ends with the resource
    // name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
