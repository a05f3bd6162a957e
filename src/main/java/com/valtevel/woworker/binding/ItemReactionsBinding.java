/*
 * Binds the item_reactions layout, which shows a reaction counter, a title, an empty-state text,
 * and a load-more text paired with a progress bar. bind resolves five children by id, using the id
 * names as the layout defines them in mixed camelCase and snake_case. Every one of the five is
 * required, and the root must be a LinearLayout.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.CountReactionView;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ItemReactionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountReactionView countReactions;

  @NonNull
  public final TextViewCF empty;

  @NonNull
  public final TextViewCF loadMore;

  @NonNull
  public final ProgressBar progressLoadMore;

  @NonNull
  public final TextViewCF titleCommentsReactions;

  private ItemReactionsBinding(@NonNull LinearLayout rootView,
      @NonNull CountReactionView countReactions, @NonNull TextViewCF empty,
      @NonNull TextViewCF loadMore, @NonNull ProgressBar progressLoadMore,
      @NonNull TextViewCF titleCommentsReactions) {
    this.rootView = rootView;
    this.countReactions = countReactions;
    this.empty = empty;
    this.loadMore = loadMore;
    this.progressLoadMore = progressLoadMore;
    this.titleCommentsReactions = titleCommentsReactions;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root reaches bind; it is added to the parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReactionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. For example, if load_more is absent, the block exits
    // with id equal to R.id.load_more, and progress_load_more and titleCommentsReactions are never
    // searched.
    missingId: {
      id = R.id.countReactions;
      CountReactionView countReactions = rootView.findViewById(id);
      if (countReactions == null) {
        break missingId;
      }

      id = R.id.empty;
      TextViewCF empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.load_more;
      TextViewCF loadMore = rootView.findViewById(id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.progress_load_more;
      ProgressBar progressLoadMore = rootView.findViewById(id);
      if (progressLoadMore == null) {
        break missingId;
      }

      id = R.id.titleCommentsReactions;
      TextViewCF titleCommentsReactions = rootView.findViewById(id);
      if (titleCommentsReactions == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five children were found.
      return new ItemReactionsBinding((LinearLayout) rootView, countReactions, empty, loadMore,
          progressLoadMore, titleCommentsReactions);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
