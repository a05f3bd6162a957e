/*
 * Finds the block_user views once and keeps them as final fields for the screen that lists users.
 * inflate builds the layout and passes its root to bind, which looks up the empty-state text, the
 * list and the toolbar under that root in that order. Either all three are found and wrapped with
 * the root, or bind throws naming the first id it could not find.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binds block_user: the toolbar, the list of users and the text shown when it is empty.
 */
public final class BlockUserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCF emptyTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only through bind, so every field is set to a view already found under the root.
   */
  private BlockUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewCF emptyTextView, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached and the caller places it.
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params; it receives the view only when attachToParent is true.
   */
  @NonNull
  public static BlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the new view; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.block_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockUserBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.empty_text_view;
      TextViewCF emptyTextView = rootView.findViewById(id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // R.id.toolbar is an app-wide id, but findViewById only searches this root and its
      // descendants, so a toolbar in another layout is not matched.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; a different root type throws ClassCastException even
      // though all children were found.
      return new BlockUserBinding((ConstraintLayout) rootView, emptyTextView, recyclerView, toolbar);
    }
    // getResourceName gives the package:type/name form of the id, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
