/*
 * Binds a numeric survey question layout: the answer EditText plus info, group and title texts.
 * inflate builds the tree detached, optionally attaches it and passes it to bind. bind looks up
 * five ids in order and throws a NullPointerException naming the first one absent.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class QuestionNumericBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText answer;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView questionGroup;

  @NonNull
  public final TextView questionTitle;

  /**
   * Called only from bind after all five lookups succeeded.
   */
  private QuestionNumericBinding(@NonNull LinearLayout rootView, @NonNull EditText answer,
      @NonNull TextView info, @NonNull LinearLayout optionType3, @NonNull TextView questionGroup,
      @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.answer = answer;
    this.info = info;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionNumericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.question_numeric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionNumericBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.answer;
      EditText answer = (EditText) rootView.findViewById(id);
      if (answer == null) {
        break missingId;
      }

      // This id comes from butterknife.R rather than the app's R, so the lookup succeeds only if
      // the layout's info view carries that exact id value.
      id = butterknife.R.id.info;
      TextView info = (TextView) rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      // optionType3 must also exist in the layout; without it, binding fails as it does for any
      // other missing id.
      id = R.id.optionType3;
      LinearLayout optionType3 = (LinearLayout) rootView.findViewById(id);
      if (optionType3 == null) {
        break missingId;
      }

      id = R.id.question_group;
      TextView questionGroup = (TextView) rootView.findViewById(id);
      if (questionGroup == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      TextView questionTitle = (TextView) rootView.findViewById(id);
      if (questionTitle == null) {
        break missingId;
      }

      return new QuestionNumericBinding((LinearLayout) rootView, answer, info, optionType3,
          questionGroup, questionTitle);
    }
    // Only a break reaches here; the missing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
