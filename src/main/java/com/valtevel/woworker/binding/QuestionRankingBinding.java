/*
 * Binds the question_ranking layout: a LinearLayout holding a question's group label, its title
 * and a RecyclerView. The RecyclerView is exposed under two field names that point to one object.
 * inflate builds the layout detached, optionally adds it to parent, and calls bind. bind checks
 * four ids in order and throws naming the first missing one.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;

public final class QuestionRankingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionGroup;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same view as recyclerView, under the name callers use.
   */
  public final RecyclerView images;

  /**
   * Both images and recyclerView receive the same argument, so adapters or layout managers set
   * through one name are seen through the other.
   */
  private QuestionRankingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionType4, @NonNull TextView questionGroup,
      @NonNull TextView questionTitle, @NonNull RecyclerView recyclerView) {
    this.images = recyclerView;
    this.rootView = rootView;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static QuestionRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // optionType4 has no field but is checked first, so a layout lacking it is reported under
      // that name before any other missing view.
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new QuestionRankingBinding((LinearLayout) rootView, optionType4, questionGroup,
          questionTitle, recyclerView);
    }
    // The message carries the resource name of the id whose lookup returned null, for example one
    // ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
