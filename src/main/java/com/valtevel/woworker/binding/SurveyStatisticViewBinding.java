/*
 * Gives typed access to the seven views of the survey_statistic_view layout, each under two names:
 * the field named after its layout ID and an alias. inflate creates the layout and hands it to
 * bind. bind looks up each view and throws a NullPointerException naming the first missing ID;
 * otherwise it builds the binding, whose constructor sets both names from the same argument. The
 * cast in bind requires the root to be a RelativeLayout, and callers work only through the fields.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SurveyStatisticViewBinding {
  /**
   * This field is found by the ID image_vote, not by an ID named image.
   */
  @NonNull
  public final CircleImageView image;

  @NonNull
  public final HorizontalScrollView scrollText;

  @NonNull
  public final TextView textVotesBack;

  @NonNull
  public final TextView textVotesFront;

  @NonNull
  public final LinearLayout votesPercentage;

  @NonNull
  public final LinearLayout votesPercentageContainer;

  @NonNull
  public final LinearLayout votesPercentageContainerBack;

  /**
   * Same view as votesPercentageContainer, under the name callers use.
   */
  public final LinearLayout bar;

  /**
   * Same view as votesPercentage (the filled part of the bar), under the name callers use.
   */
  public final LinearLayout barFill;

  /**
   * Same view as votesPercentageContainerBack, under the name callers use.
   */
  public final LinearLayout barTrack;

  /**
   * Same view as image, under the name callers use.
   */
  public final CircleImageView icon;

  /**
   * Same view as scrollText, under the name callers use.
   */
  public final HorizontalScrollView scroll;

  /**
   * Same view as textVotesBack, under the name callers use.
   */
  public final TextView subtitle;

  /**
   * Same view as textVotesFront (the label drawn over the fill), under the name callers use.
   */
  public final TextView title;

  /**
   * Aliases and original fields are assigned from the same parameters, so each pair points at one
   * view. The root parameter is checked by the cast in bind but is stored nowhere.
   */
  private SurveyStatisticViewBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView image,
      @NonNull HorizontalScrollView scrollText, @NonNull TextView textVotesBack,
      @NonNull TextView textVotesFront, @NonNull LinearLayout votesPercentage,
      @NonNull LinearLayout votesPercentageContainer,
      @NonNull LinearLayout votesPercentageContainerBack) {
    this.bar = votesPercentageContainer;
    this.barFill = votesPercentage;
    this.barTrack = votesPercentageContainerBack;
    this.icon = image;
    this.scroll = scrollText;
    this.subtitle = textVotesBack;
    this.title = textVotesFront;
    this.image = image;
    this.scrollText = scrollText;
    this.textVotesBack = textVotesBack;
    this.textVotesFront = textVotesFront;
    this.votesPercentage = votesPercentage;
    this.votesPercentageContainer = votesPercentageContainer;
    this.votesPercentageContainerBack = votesPercentageContainerBack;
  }

  @NonNull
  public static SurveyStatisticViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater, so bind gets the inflated
    // root, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.survey_statistic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyStatisticViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both scroll_text and votes_percentage are missing, the
      // message names scroll_text.
      id = R.id.image_vote;
      CircleImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.scroll_text;
      HorizontalScrollView scrollText = rootView.findViewById(id);
      if (scrollText == null) {
        break missingId;
      }

      id = R.id.text_votes_back;
      TextView textVotesBack = rootView.findViewById(id);
      if (textVotesBack == null) {
        break missingId;
      }

      id = R.id.text_votes_front;
      TextView textVotesFront = rootView.findViewById(id);
      if (textVotesFront == null) {
        break missingId;
      }

      // votes_percentage, votes_percentage_container and votes_percentage_container_back are three
      // separate LinearLayouts. The aliases barFill, bar and barTrack map to them in that order,
      // so the constructor's argument order decides which is which.
      id = R.id.votes_percentage;
      LinearLayout votesPercentage = rootView.findViewById(id);
      if (votesPercentage == null) {
        break missingId;
      }

      id = R.id.votes_percentage_container;
      LinearLayout votesPercentageContainer = rootView.findViewById(id);
      if (votesPercentageContainer == null) {
        break missingId;
      }

      id = R.id.votes_percentage_container_back;
      LinearLayout votesPercentageContainerBack = rootView.findViewById(id);
      if (votesPercentageContainerBack == null) {
        break missingId;
      }

      // The three LinearLayout arguments share a type, so the compiler would not catch a swap.
      // They must follow the constructor's order: fill, container, back.
      return new SurveyStatisticViewBinding((RelativeLayout) rootView, image, scrollText,
          textVotesBack, textVotesFront, votesPercentage, votesPercentageContainer,
          votesPercentageContainerBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
