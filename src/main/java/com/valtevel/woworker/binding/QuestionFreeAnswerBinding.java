/*
 * Binds the question_free_answer layout to an answer field and two text views. inflate creates the
 * tree detached, adds it to a parent if asked, and calls bind. bind checks four ids in order and
 * throws, naming the first missing one, if any is absent. optionType3 must exist but is not kept.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;

public final class QuestionFreeAnswerBinding {
  private final LinearLayout rootView;

  public final EditText answer;

  public final TextView questionGroup;

  public final TextView questionTitle;

  /**
   * optionType3 is validated by bind, then discarded here, so no field exposes it.
   */
  private QuestionFreeAnswerBinding(LinearLayout rootView, EditText answer,
      LinearLayout optionType3, TextView questionGroup, TextView questionTitle) {
    this.rootView = rootView;
    this.answer = answer;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
  }

  /**
   * Returns the same object as getRoot.
   */
  public LinearLayout getRootView() {
    return rootView;
  }

  public static QuestionFreeAnswerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_free_answer, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuestionFreeAnswerBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id holds the current lookup, so a break reports the first missing view. For example, if
    // answer is found but optionType3 is not, the message names R.id.optionType3.
    missingId: {
      id = R.id.answer;
      EditText answer = rootView.findViewById(id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.optionType3;
      LinearLayout optionType3 = rootView.findViewById(id);
      if (optionType3 == null) {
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

      // The cast requires a LinearLayout root, or ClassCastException is thrown before any binding
      // is returned.
      return new QuestionFreeAnswerBinding((LinearLayout) rootView, answer, optionType3,
          questionGroup, questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same object as getRootView.
   */
  public LinearLayout getRoot() {
    return rootView;
  }
}
