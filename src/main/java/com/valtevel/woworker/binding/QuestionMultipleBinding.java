/*
 * Binds the question_multiple layout. bind resolves four children by ID and keeps multiOptions,
 * questionGroup and questionTitle in fields, together with the root for getRoot. inflate builds
 * the tree and then delegates to bind.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;

public final class QuestionMultipleBinding {
  private final LinearLayout rootView;

  public final LinearLayout multiOptions;

  public final TextView questionGroup;

  public final TextView questionTitle;

  private QuestionMultipleBinding(LinearLayout rootView,
      LinearLayout multiOptions, LinearLayout optionType4,
      TextView questionGroup, TextView questionTitle) {
    this.rootView = rootView;
    this.multiOptions = multiOptions;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static QuestionMultipleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root. A non-null parent is needed only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.question_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuestionMultipleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.multiOptions;
      // Each lookup reads the same id variable that the exception will report, so the ID searched
      // for and the ID named in the message cannot differ.
      LinearLayout multiOptions = rootView.findViewById(id);
      if (multiOptions == null) {
        break missingId;
      }

      id = R.id.optionType4;
      LinearLayout optionType4 = rootView.findViewById(id);
      if (optionType4 == null) {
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

      // Reached only when all four lookups returned non-null values; the cast requires a
      // LinearLayout root.
      return new QuestionMultipleBinding((LinearLayout) rootView, multiOptions, optionType4,
          questionGroup, questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
