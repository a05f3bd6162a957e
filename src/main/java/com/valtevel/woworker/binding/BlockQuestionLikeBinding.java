/*
 * Binds the six views of the block_question_like layout, three TextViews and three ImageViews,
 * into final fields. inflate creates the layout and bind finds each view by ID under its root,
 * throwing a NullPointerException with the missing ID's name on the first miss. The cast in bind
 * requires the root to be a RelativeLayout, and callers reach the views only through the fields.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class BlockQuestionLikeBinding {
  @NonNull
  public final TextView questionDescription;

  @NonNull
  public final ImageView questionDislike;

  @NonNull
  public final ImageView questionLike;

  @NonNull
  public final TextView questionOptional;

  @NonNull
  public final ImageView questionOptions;

  @NonNull
  public final TextView questionTitle;

  /**
   * rootView is accepted but not stored, so this binding keeps only the six child views.
   */
  private BlockQuestionLikeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView questionDescription, @NonNull ImageView questionDislike,
      @NonNull ImageView questionLike, @NonNull TextView questionOptional,
      @NonNull ImageView questionOptions, @NonNull TextView questionTitle) {
    this.questionDescription = questionDescription;
    this.questionDislike = questionDislike;
    this.questionLike = questionLike;
    this.questionOptional = questionOptional;
    this.questionOptions = questionOptions;
    this.questionTitle = questionTitle;
  }

  @NonNull
  public static BlockQuestionLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. When attachToParent is true the root is added to
    // parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.block_question_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockQuestionLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth of the layout.
      id = R.id.question_description;
      TextView questionDescription = rootView.findViewById(id);
      if (questionDescription == null) {
        break missingId;
      }

      id = R.id.question_dislike;
      ImageView questionDislike = rootView.findViewById(id);
      if (questionDislike == null) {
        break missingId;
      }

      id = R.id.question_like;
      ImageView questionLike = rootView.findViewById(id);
      if (questionLike == null) {
        break missingId;
      }

      id = R.id.question_optional;
      TextView questionOptional = rootView.findViewById(id);
      if (questionOptional == null) {
        break missingId;
      }

      id = R.id.question_options;
      ImageView questionOptions = rootView.findViewById(id);
      if (questionOptions == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = rootView.findViewById(id);
      if (questionTitle == null) {
        break missingId;
      }

      // When the layout root is some other type, the cast throws a ClassCastException, not a
      // NullPointerException.
      return new BlockQuestionLikeBinding((RelativeLayout) rootView, questionDescription,
          questionDislike, questionLike, questionOptional, questionOptions, questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
