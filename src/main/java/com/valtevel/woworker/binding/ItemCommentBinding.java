/*
 * Binds the comment item layout, which holds a container and an included forum item. bind looks up
 * the container, then finds the included view by the option_comment id and binds its children
 * through ForumItemBinding.bind, so callers reach them through optionComment. A missing container
 * or included view ends the lookup with a NullPointerException naming that id.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class ItemCommentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * A nested binding over the included forum item, not a view itself.
   */
  @NonNull
  public final ForumItemBinding optionComment;

  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ForumItemBinding optionComment) {
    this.rootView = rootView;
    this.container = container;
    this.optionComment = optionComment;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.option_comment;
      // Kept as a plain View because it is handed to the nested binding rather than stored.
      View optionComment = rootView.findViewById(id);
      if (optionComment == null) {
        break missingId;
      }
      // Nothing here catches what ForumItemBinding.bind throws, so its failures reach the caller
      // of bind directly.
      ForumItemBinding binding_optionComment = ForumItemBinding.bind(optionComment);

      return new ItemCommentBinding((LinearLayout) rootView, container, binding_optionComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
