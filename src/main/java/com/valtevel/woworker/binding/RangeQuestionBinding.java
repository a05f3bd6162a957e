/*
 * Binds a range question layout with the same ID set as the numeric-scale binding, except that a
 * plain SeekBar with ID seekBar stands where seekBarIndicator was. inflate builds the layout and
 * calls bind, which requires optionType2, question_group, questionTitle, seekBar, type2Left and
 * type2Right in that order. bind throws with the name of the first missing ID, and getRoot returns
 * the LinearLayout root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * A view binding class for the "@layout/question_range" layout resource file.
 */
public final class RangeQuestionBinding {
  /**
   * Same object bind received; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with the ID "@id/question_group".
   */
  @NonNull
  public final TextView questionGroup;

  /**
   * The view with the ID "@id/questionTitle".
   */
  @NonNull
  public final TextView questionTitle;

  /**
   * The view with the ID "@id/seekBar".
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * The view with the ID "@id/type2Left".
   */
  @NonNull
  public final TextViewCF type2Left;

  /**
   * The view with the ID "@id/type2Right".
   */
  @NonNull
  public final TextViewCF type2Right;

  /**
   * optionType2 must be present for bind to succeed but is not exposed as a field.
   */
  private RangeQuestionBinding(@NonNull LinearLayout rootView,
      @SuppressWarnings("UnusedVariable") @NonNull LinearLayout optionType2,
      @NonNull TextView questionGroup, @NonNull TextView questionTitle, @NonNull SeekBar seekBar,
      @NonNull TextViewCF type2Left, @NonNull TextViewCF type2Right) {
    this.rootView = rootView;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
    this.seekBar = seekBar;
    this.type2Left = type2Left;
    this.type2Right = type2Right;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RangeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching goes through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.question_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RangeQuestionBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and leaves id at the failed lookup's ID.
    missingId: {
      id = R.id.optionType2;
      LinearLayout optionType2 = rootView.findViewById(id);
      if (optionType2 == null) {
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

      // The view under this ID must be a SeekBar; a view of another type fails with
      // ClassCastException at this assignment.
      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.type2Left;
      TextViewCF type2Left = rootView.findViewById(id);
      if (type2Left == null) {
        break missingId;
      }

      id = R.id.type2Right;
      TextViewCF type2Right = rootView.findViewById(id);
      if (type2Right == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all six lookups succeed.
      return new RangeQuestionBinding((LinearLayout) rootView, optionType2, questionGroup,
          questionTitle, seekBar, type2Left, type2Right);
    }
    // Only the first absent ID in lookup order is named; if seekBar and type2Left are both
    // missing, the message names seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
