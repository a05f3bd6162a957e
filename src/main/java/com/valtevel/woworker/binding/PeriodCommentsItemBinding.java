/*
 * Binds the period_comments_item layout to typed references for three comment-and-user text pairs,
 * each inside its own LinearLayout, plus two title labels. bind resolves eleven child ids in a
 * fixed order, then either constructs the binding or throws, naming the first missing id. inflate
 * creates the tree and delegates to bind. The binding keeps only the child views it exposes as
 * fields; it stores no reference to the root and has no root accessor.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class PeriodCommentsItemBinding {
  /**
   * This and the other comment, user and layout fields come in evaluated, evaluator and reviewer
   * triples, each resolved from an id with the matching suffix.
   */
  @NonNull
  public final TextView commentEvaluated;

  @NonNull
  public final TextView commentEvaluator;

  @NonNull
  public final TextView commentReviewer;

  @NonNull
  public final LinearLayout layoutEvaluated;

  @NonNull
  public final LinearLayout layoutEvaluator;

  @NonNull
  public final LinearLayout layoutReviewer;

  @NonNull
  public final TextViewCF titleBlockComments;

  @NonNull
  public final TextViewCF titleReviewComments;

  @NonNull
  public final TextView userEvaluated;

  @NonNull
  public final TextView userEvaluator;

  @NonNull
  public final TextView userReviewer;

  /**
   * rootLayout and separator are passed in and required by bind, but neither is stored, so callers
   * cannot reach them through this binding.
   */
  private PeriodCommentsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentEvaluated, @NonNull TextView commentEvaluator,
      @NonNull TextView commentReviewer, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout layoutEvaluated, @NonNull LinearLayout layoutEvaluator,
      @NonNull LinearLayout layoutReviewer, @NonNull FrameLayout separator,
      @NonNull TextViewCF titleBlockComments, @NonNull TextViewCF titleReviewComments,
      @NonNull TextView userEvaluated, @NonNull TextView userEvaluator,
      @NonNull TextView userReviewer) {
    this.commentEvaluated = commentEvaluated;
    this.commentEvaluator = commentEvaluator;
    this.commentReviewer = commentReviewer;
    this.layoutEvaluated = layoutEvaluated;
    this.layoutEvaluator = layoutEvaluator;
    this.layoutReviewer = layoutReviewer;
    this.titleBlockComments = titleBlockComments;
    this.titleReviewComments = titleReviewComments;
    this.userEvaluated = userEvaluated;
    this.userEvaluator = userEvaluator;
    this.userReviewer = userReviewer;
  }

  @NonNull
  public static PeriodCommentsItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the id just searched, skipping the return and
    // reaching the throw; the lookup order fixes which missing view gets reported first.
    missingId: {
      id = R.id.comment_evaluated;
      TextView commentEvaluated = rootView.findViewById(R.id.comment_evaluated);
      if (commentEvaluated == null) {
        break missingId;
      }

      id = R.id.comment_evaluator;
      TextView commentEvaluator = rootView.findViewById(R.id.comment_evaluator);
      if (commentEvaluator == null) {
        break missingId;
      }

      id = R.id.comment_reviewer;
      TextView commentReviewer = rootView.findViewById(R.id.comment_reviewer);
      if (commentReviewer == null) {
        break missingId;
      }

      // The root itself is taken as rootLayout without a lookup; the cast throws
      // ClassCastException if the root is not a LinearLayout, and id keeps its previous value
      // since this step cannot break.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.layout_evaluated;
      LinearLayout layoutEvaluated = rootView.findViewById(R.id.layout_evaluated);
      if (layoutEvaluated == null) {
        break missingId;
      }

      id = R.id.layout_evaluator;
      LinearLayout layoutEvaluator = rootView.findViewById(R.id.layout_evaluator);
      if (layoutEvaluator == null) {
        break missingId;
      }

      id = R.id.layout_reviewer;
      LinearLayout layoutReviewer = rootView.findViewById(R.id.layout_reviewer);
      if (layoutReviewer == null) {
        break missingId;
      }

      // separator must be present as a FrameLayout; a missing separator fails binding even though
      // no field exposes it.
      id = R.id.separator;
      FrameLayout separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title_block_comments;
      TextViewCF titleBlockComments = rootView.findViewById(R.id.title_block_comments);
      if (titleBlockComments == null) {
        break missingId;
      }

      id = R.id.title_review_comments;
      TextViewCF titleReviewComments = rootView.findViewById(R.id.title_review_comments);
      if (titleReviewComments == null) {
        break missingId;
      }

      id = R.id.user_evaluated;
      TextView userEvaluated = rootView.findViewById(R.id.user_evaluated);
      if (userEvaluated == null) {
        break missingId;
      }

      id = R.id.user_evaluator;
      TextView userEvaluator = rootView.findViewById(R.id.user_evaluator);
      if (userEvaluator == null) {
        break missingId;
      }

      id = R.id.user_reviewer;
      TextView userReviewer = rootView.findViewById(R.id.user_reviewer);
      if (userReviewer == null) {
        break missingId;
      }

      // The constructor takes fourteen arguments, many of the same type, so their order must match
      // its parameter list exactly; a swap would still compile and would bind the wrong views.
      return new PeriodCommentsItemBinding((LinearLayout) rootView, commentEvaluated,
          commentEvaluator, commentReviewer, rootLayout, layoutEvaluated, layoutEvaluator,
          layoutReviewer, separator, titleBlockComments, titleReviewComments, userEvaluated,
          userEvaluator, userReviewer);
    }
    // The resource name names the missing view; for example, an absent reviewer comment yields a
    // message ending in ":id/comment_reviewer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PeriodCommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; false leaves the root detached unless attachToParent
    // is true, in which case addView attaches it.
    View root = inflater.inflate(R.layout.period_comments_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
