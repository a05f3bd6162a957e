/*
 * Wraps the views of the block_question_multiple layout. inflate creates the layout with the
 * parent's layout params but detached, adds it to the parent only when asked, then hands the root
 * to bind. bind looks up five child views by id in a fixed order and builds the binding only when
 * all are found; otherwise it throws, naming the first id it could not find. The binding keeps the
 * five child references, each set once by the private constructor.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

/**
 * Binds block_question_multiple. There is no single-argument inflate, so callers always choose the
 * parent and whether to attach.
 */
public final class BlockQuestionMultipleBinding {
  @NonNull
  public final LinearLayout containerOptions;

  @NonNull
  public final TextView questionDescription;

  @NonNull
  public final TextView questionOptional;

  @NonNull
  public final ImageView questionOptions;

  @NonNull
  public final TextView questionTitle;

  /**
   * The cast in bind has already checked that the root is a RelativeLayout before it arrives here;
   * only the children are stored.
   */
  private BlockQuestionMultipleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerOptions, @NonNull TextView questionDescription,
      @NonNull TextView questionOptional, @NonNull ImageView questionOptions,
      @NonNull TextView questionTitle) {
    this.containerOptions = containerOptions;
    this.questionDescription = questionDescription;
    this.questionOptional = questionOptional;
    this.questionOptions = questionOptions;
    this.questionTitle = questionTitle;
  }

  @NonNull
  public static BlockQuestionMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first so bind receives the layout root. The parent is added to only when
    // attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.block_question_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup throws with the view already attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static BlockQuestionMultipleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. If both
    // question_description and question_title are missing, only question_description is reported,
    // because the checks stop at the first null.
    missingId: {
      id = R.id.container_options;
      LinearLayout containerOptions = rootView.findViewById(R.id.container_options);
      if (containerOptions == null) {
        break missingId;
      }

      id = R.id.question_description;
      TextView questionDescription = rootView.findViewById(R.id.question_description);
      if (questionDescription == null) {
        break missingId;
      }

      id = R.id.question_optional;
      TextView questionOptional = rootView.findViewById(R.id.question_optional);
      if (questionOptional == null) {
        break missingId;
      }

      id = R.id.question_options;
      ImageView questionOptions = rootView.findViewById(R.id.question_options);
      if (questionOptions == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = rootView.findViewById(R.id.question_title);
      if (questionTitle == null) {
        break missingId;
      }

      return new BlockQuestionMultipleBinding((RelativeLayout) rootView, containerOptions,
          questionDescription, questionOptional, questionOptions, questionTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing title yields a message
    // ending in id/question_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
