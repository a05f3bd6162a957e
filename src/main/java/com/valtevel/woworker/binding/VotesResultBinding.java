/*
 * Binds the vote_result_view layout, whose name differs from this class's: front and back vote
 * images and texts, a horizontal text scroller and two percentage layouts on a RelativeLayout
 * root. inflate inflates without attaching, optionally adds the root to the parent and calls bind.
 * bind looks up seven ids in order and throws a NullPointerException naming the first one missing.
 * The holder exposes only these child views and has no root accessor.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class VotesResultBinding {
  @NonNull
  public final ImageView imageVoteBack;

  @NonNull
  public final ImageView imageVoteFront;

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

  /**
   * imageVoteBack and imageVoteFront, and textVotesBack and textVotesFront, are same-typed pairs
   * in back-then-front order, so swapping either pair's arguments compiles and exchanges them.
   */
  private VotesResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageVoteBack,
      @NonNull ImageView imageVoteFront, @NonNull HorizontalScrollView scrollText,
      @NonNull TextView textVotesBack, @NonNull TextView textVotesFront,
      @NonNull LinearLayout votesPercentage, @NonNull LinearLayout votesPercentageContainer) {
    this.imageVoteBack = imageVoteBack;
    this.imageVoteFront = imageVoteFront;
    this.scrollText = scrollText;
    this.textVotesBack = textVotesBack;
    this.textVotesFront = textVotesFront;
    this.votesPercentage = votesPercentage;
    this.votesPercentageContainer = votesPercentageContainer;
  }

  @NonNull
  public static VotesResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout loaded is vote_result_view, not a resource named after this class.
    View root = inflater.inflate(R.layout.vote_result_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VotesResultBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    // If only votes_percentage_container is missing, all six earlier lookups succeed and the
    // message names votes_percentage_container.
    missingId: {
      id = R.id.image_vote_back;
      ImageView imageVoteBack = rootView.findViewById(id);
      if (imageVoteBack == null) {
        break missingId;
      }

      id = R.id.image_vote_front;
      ImageView imageVoteFront = rootView.findViewById(id);
      if (imageVoteFront == null) {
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new VotesResultBinding((RelativeLayout) rootView, imageVoteBack, imageVoteFront,
          scrollText, textVotesBack, textVotesFront, votesPercentage, votesPercentageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
