/*
 * Binds a question layout made of a title, a group label and four image options. inflate builds
 * the layout and hands it to bind. bind requires seven views by ID and throws on the first one
 * missing; the optionType1 container is checked but not stored. No field here has a second name.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;

public final class QuestionFacesRestrictiveBinding {
  private final LinearLayout rootView;

  /**
   * option1 to option4 are four separate fields rather than an array, so code that handles a
   * choice by index must map the index to a field itself.
   */
  public final ImageView option1;

  public final ImageView option2;

  public final ImageView option3;

  public final ImageView option4;

  public final TextView questionGroup;

  public final TextView questionTitle;

  /**
   * optionType1 is received but not kept, so callers who need it must look it up from getRoot().
   */
  private QuestionFacesRestrictiveBinding(LinearLayout rootView, ImageView option1, ImageView option2,
      ImageView option3, ImageView option4, LinearLayout optionType1, TextView questionGroup,
      TextView questionTitle) {
    this.rootView = rootView;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, the root is added to parent here, so a caller must not add it again;
   * true with a null parent makes addView throw.
   */
  public static QuestionFacesRestrictiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the new root rather than parent, which bind requires.
    View root = inflater.inflate(R.layout.question_faces_restrictive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuestionFacesRestrictiveBinding bind(View rootView) {
    final ImageView option1;
    final ImageView option2;
    final ImageView option3;
    final ImageView option4;
    final LinearLayout optionType1;
    final TextView questionGroup;
    final TextView questionTitle;
    option1 = rootView.findViewById(R.id.option1);
    if (option1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.option1)));
    }
    option2 = rootView.findViewById(R.id.option2);
    if (option2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.option2)));
    }
    option3 = rootView.findViewById(R.id.option3);
    if (option3 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.option3)));
    }
    option4 = rootView.findViewById(R.id.option4);
    if (option4 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.option4)));
    }
    // Presence is still enforced: a layout without optionType1 fails here, even though no field
    // keeps it.
    optionType1 = rootView.findViewById(R.id.optionType1);
    if (optionType1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.optionType1)));
    }
    questionGroup = rootView.findViewById(R.id.question_group);
    if (questionGroup == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.question_group)));
    }
    // questionTitle and question_group use different ID styles, so each must match the layout's
    // spelling exactly.
    questionTitle = rootView.findViewById(R.id.questionTitle);
    if (questionTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.questionTitle)));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException. option1 to option4
    // share a type, so swapping two arguments would compile yet bind the wrong images.
    return new QuestionFacesRestrictiveBinding((LinearLayout) rootView, option1, option2, option3, option4, optionType1, questionGroup, questionTitle);
  }
}
