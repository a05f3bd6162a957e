/*
 * Binds profile_fragment so the list, its empty-state text and the action button are found once
 * and kept as final fields. Both inflate overloads produce a view and pass its root to bind. bind
 * searches that root for the three children in order, throwing with the first missing id, and
 * otherwise wraps them with the root that getRoot returns.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binds profile_fragment: the list, the text shown when it is empty and the action button.
 */
public final class ProfileFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCF emptyView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind is its only caller, so all four fields are set to views that were found.
   */
  private ProfileFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewCF emptyView, @NonNull FloatingActionButton fab, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fab = fab;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is returned unattached, and the root's layout_ attributes get no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params; it receives the view only when attachToParent is true.
   */
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the inflated view rather than the parent; when attachToParent is true
    // the parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    missingId: {
      // If empty_view is missing, the break happens at once with id set to R.id.empty_view, so fab
      // and recycler_view are not searched.
      id = R.id.empty_view;
      TextViewCF emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      // recycler_view is also an id in other layouts, but findViewById searches only rootView's
      // subtree.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException after all three
      // children were found.
      return new ProfileFragmentBinding((ConstraintLayout) rootView, emptyView, fab, recyclerView);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the
    // package:type/name text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
