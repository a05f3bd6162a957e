/*
 * Binds the ranking-option row: a LinearLayout root with an icon, a rounded image and a text. The
 * plain R import here refers to the butterknife R class, so ids from the app's R class are written
 * fully qualified. inflate builds the row and bind resolves the three children. If any child is
 * absent, bind throws a NullPointerException naming the first missing id.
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

import butterknife.R;

import com.valtevel.woworker.customviews.RoundedImageView;

public final class OptionQuestionRankingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView text;

  private OptionQuestionRankingBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull RoundedImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionQuestionRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's R class, written out in full because R here refers to
    // butterknife.R.
    View root = inflater.inflate(com.cristianlay.celeste.R.layout.option_question_ranking, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionQuestionRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // icon and text use butterknife.R ids while image uses the app's id, so the layout must
      // declare each view with the matching id.
      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.cristianlay.celeste.R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = butterknife.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or this cast throws ClassCastException.
      return new OptionQuestionRankingBinding((LinearLayout) rootView, icon, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
