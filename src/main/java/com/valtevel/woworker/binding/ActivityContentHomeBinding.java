/*
 * Inflates or wraps the activity_content_home layout and holds typed references to its root
 * ConstraintLayout, its content LinearLayout and its Toolbar. Both inflate overloads lead into
 * bind, which looks each child up by id once, so callers should read the returned fields instead
 * of searching the tree again. bind throws if either child is absent.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;

public final class ActivityContentHomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityContentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because with attachToRoot true LayoutInflater returns the parent
    // instead of the layout root that bind needs; the parent only supplies layout params here. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_content_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentHomeBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break the code below the block can name the view that
    // was not found.
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityContentHomeBinding((ConstraintLayout) rootView, layoutContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
