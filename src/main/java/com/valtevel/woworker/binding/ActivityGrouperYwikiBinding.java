/*
 * Gives typed access to the views of the activity_grouper_ywiki layout. inflate loads the layout
 * and hands its root to bind. bind looks up layout_root and toolbar, wraps layout_root in its own
 * FragmentWallListBinding, and builds the holder from the root cast to ConstraintLayout. A missing
 * view makes bind throw a NullPointerException that names it, so a caller gets either a complete
 * holder or none.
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

public final class ActivityGrouperYwikiBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentWallListBinding layoutRoot;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGrouperYwikiBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentWallListBinding layoutRoot, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityGrouperYwikiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrouperYwikiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while parent still supplies layout
    // params; the attach happens once below, so the root is never added twice.
    View root = inflater.inflate(R.layout.activity_grouper_ywiki, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrouperYwikiBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.layout_root;
      View layoutRoot = rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }
      // layout_root is an included layout, so its own binding runs before the toolbar lookup, and
      // anything it throws propagates from here.
      FragmentWallListBinding binding_layoutRoot = FragmentWallListBinding.bind(layoutRoot);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityGrouperYwikiBinding((ConstraintLayout) rootView, binding_layoutRoot,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
