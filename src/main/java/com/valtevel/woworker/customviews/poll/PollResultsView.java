/*
 * Shows a poll's results as one BarSegment per option, each given the option's votes and the
 * poll's total. VotesComparator finds the highest count first. A second pass then flags every
 * option whose count equals it, so ties all get highlighted.
 */
package com.valtevel.woworker.customviews.poll;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.binding.PollContainerViewBinding;
import com.valtevel.woworker.customviews.votes.BarSegment;

import java.util.Collections;
import java.util.Comparator;

import strings.runtime.decoder.StringDecoder;

public class PollResultsView extends LinearLayout {
  private Poll poll;
  Context context;
  private PollContainerViewBinding binding;
  
  public PollResultsView(Context context, Poll poll) {
    super(context);
    this.context = context;
    this.poll = poll;
    buildResults();
  }
  
  private void buildResults() {
    binding = PollContainerViewBinding.inflate(
        (LayoutInflater) getContext()
            .getSystemService(StringDecoder.decode(-214176199010332L)),
        this,
        true
    );
    // A null or empty options list adds nothing, leaving the container empty.
    if (poll.getOptions() != null && poll.getOptions().size() > 0) {
      // Only the vote count of the result is used, so it does not matter which of several tied
      // options is returned.
      PollOptions mostVotedOption = Collections.max(poll.getOptions(), new VotesComparator());
      // Example: votes of 3, 5 and 5 give a total of 13 and a maximum of 5, so the last two bars
      // are highlighted.
      int votes = 0;
      for (int index = 0; index < poll.getOptions().size(); index++) {
        votes += poll.getOptions().get(index).getVotes();
      }
      // every option tied with the highest vote count is highlighted
      for (PollOptions option : poll.getOptions()) {
        if (option.getVotes() == mostVotedOption.getVotes()) {
          binding.container.addView(
              new BarSegment(
                  context,
                  -1,
                  option.getText(),
                  option.getVotes(),
                  votes,
                  true,
                  option.getSelected()
              )
          );
        } else {
          // This branch differs from the one above only in the highlight flag.
          binding.container.addView(
              new BarSegment(
                  context,
                  -1,
                  option.getText(),
                  option.getVotes(),
                  votes,
                  false,
                  option.getSelected()
              )
          );
        }
      }
    }
  }
  
  /**
   * Orders options by ascending vote count, returning -1, 0 or +1.
   */
  public class VotesComparator implements Comparator<PollOptions> {
    @Override
    public int compare(PollOptions leftOption, PollOptions rightOption) {
      if (leftOption.getVotes() < rightOption.getVotes()) {
        return -1;
      } else if (leftOption.getVotes() == rightOption.getVotes()) {
        return 0;
      } else {
        return +1;
      }
    }
  }
}
