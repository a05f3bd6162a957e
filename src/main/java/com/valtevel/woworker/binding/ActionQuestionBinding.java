/*
 * Gives typed access to the action_question views so callers look each one up only once. Both
 * inflate overloads end in bind, which searches the root for each child by id and either throws
 * naming the first one missing or wraps the root and its three children in final fields; getRoot
 * hands the root back for adding to a screen.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

/**
 * Binds action_question: a question title, its group label and the container its options are added to.
 */
public final class ActionQuestionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout multiOptions;

  @NonNull
  public final TextView questionGroup;

  @NonNull
  public final TextView questionTitle;

  /**
   * Private, so instances come only from bind after every child was found, and no field here is
   * ever null.
   */
  private ActionQuestionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout multiOptions, @NonNull TextView questionGroup, @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.multiOptions = multiOptions;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to turn them into layout
    // params; the caller adds the view somewhere itself.
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params; it receives the view only when attachToParent is true.
   */
  @NonNull
  public static ActionQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching because inflating with true would return the parent, not
    // the new view bind needs; parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.action_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionQuestionBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    missingId: {
      // If multiOptions is found but question_group is not, id still equals R.id.question_group at
      // the break and questionTitle is never searched.
      id = R.id.multiOptions;
      LinearLayout multiOptions = rootView.findViewById(id);
      if (multiOptions == null) {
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

      // The cast needs rootView to be the layout's LinearLayout root; any other view type fails
      // here with a ClassCastException.
      return new ActionQuestionBinding((LinearLayout) rootView, multiOptions, questionGroup, questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
