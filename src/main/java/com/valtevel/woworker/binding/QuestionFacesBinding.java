/*
 * Binds question_faces: five image options, an option row, and question title and group labels on
 * a LinearLayout root. inflate inflates without attaching, optionally adds the root to the parent
 * and then binds. bind checks eight ids in order, throwing on the first missing one, and hands the
 * views to the private constructor, which exposes the five options and the two labels.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class QuestionFacesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView option1;

  @NonNull
  public final ImageView option2;

  @NonNull
  public final ImageView option3;

  @NonNull
  public final ImageView option4;

  @NonNull
  public final ImageView option5;

  @NonNull
  public final TextView questionGroup;

  @NonNull
  public final TextView questionTitle;

  /**
   * Arguments arrive in bind's lookup order; since option1 to option5 share a type, reordering
   * them would compile and swap which image each field names.
   */
  private QuestionFacesBinding(@NonNull LinearLayout rootView, @NonNull ImageView option1,
      @NonNull ImageView option2, @NonNull ImageView option3, @NonNull ImageView option4,
      @NonNull ImageView option5, @NonNull LinearLayout optionType1,
      @NonNull TextView questionGroup, @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static QuestionFacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False defers the attach; parent supplies layout params and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.question_faces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionFacesBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    // With option3 missing, option1 and option2 pass, id holds R.id.option3, and the message names
    // option3; option4 and later are never looked up.
    missingId: {
      id = R.id.option1;
      ImageView option1 = rootView.findViewById(id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      ImageView option2 = rootView.findViewById(id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      ImageView option3 = rootView.findViewById(id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      ImageView option4 = rootView.findViewById(id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.option5;
      ImageView option5 = rootView.findViewById(id);
      if (option5 == null) {
        break missingId;
      }

      // The option row is required too: bind fails if optionType1 is absent even when all five
      // options exist.
      id = R.id.optionType1;
      LinearLayout optionType1 = rootView.findViewById(id);
      if (optionType1 == null) {
        break missingId;
      }

      id = R.id.question_group;
      TextView questionGroup = rootView.findViewById(id);
      if (questionGroup == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      TextView questionTitle = rootView.findViewById(id);
      if (questionTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new QuestionFacesBinding((LinearLayout) rootView, option1, option2, option3, option4,
          option5, optionType1, questionGroup, questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same root as getRootView.
   */
  public LinearLayout getRoot() {
    return rootView;
  }
}
