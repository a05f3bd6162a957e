/*
 * Renders the poll attached to a story as either tappable option buttons or read-only results,
 * plus an end-of-poll label. A tapped button's PollOptions tag drives a confirmation dialog. The
 * dialog's listener reports the story id and the chosen option id to the StoryActionListener.
 */
package com.valtevel.woworker.customviews.poll;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.PollContainerViewBinding;
import com.valtevel.woworker.customviews.story.StoryActionListener;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;

import java.util.Date;

import strings.runtime.decoder.StringDecoder;

public class PollView extends LinearLayout {
  Context context;
  private Story story;
  private PollContainerViewBinding binding;
  private StoryActionListener presenter;
  
  public PollView(Context context, final Story story, StoryActionListener presenter) {
    super(context);
    this.context = context;
    this.story = story;
    this.presenter = presenter;
    populate();
  }
  
  private void populate() {
    binding = PollContainerViewBinding.inflate(
        (LayoutInflater) getContext().getSystemService(
            StringDecoder.decode(-213918500972572L)),
        this,
        true
    );
    Date endingDate = DateUtils.parseDate(story.getPoll().getDate_to());
    // Taken once, so the voting check and the label check compare against the same instant.
    final Date currentDate = new Date();
    // voting is only offered while the poll is open and the user has not voted yet
    if (story.getVoted() == 0 && endingDate.after(currentDate)) {
      binding.container.addView(
          new PollOptionsView(context, story.getPoll(), new OnClickListener() {
            @Override
            public void onClick(View v) {
              // The tag is the PollOptions object that PollOptionsView set on each button.
              final PollOptions option = (PollOptions) v.getTag();
              // The context must be a BaseActivity, or this cast throws when a button is tapped.
              DialogUtils.showConfirmationDialog(
                  (BaseActivity) context,
                  StringResources.getString(StringDecoder.decode(-214412422211612L)),
                  StringResources.getString(StringDecoder.decode(-214455371884572L))
                      .concat(StringDecoder.decode(-214511206459420L))
                      .concat(option.getText()),
                  StringResources.getString(StringDecoder.decode(-214519796394012L)),
                  StringResources.getString(StringDecoder.decode(-214549861165084L)),
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      presenter.onReactionSent(story.getId(), option.getId());
                    }
                  }
              );
            }
          })
      );
    } else {
      // Reached when the user has voted (getVoted() is non-zero) or when the end date is not after
      // now, including an end date equal to now.
      binding.container.addView(new PollResultsView(context, story.getPoll()));
    }
    // The label is shown in both states; only its text differs.
    binding.endPoll.setVisibility(View.VISIBLE);
    // An end date equal to now is not before it, so it gets the label with the formatted date even
    // though voting is already closed.
    if (endingDate.before(currentDate)) {
      binding.endPoll.setText(StringResources.getString(StringDecoder.decode(-213987220449308L)));
    } else {
      binding.endPoll.setText(StringResources.getString(StringDecoder.decode(-214034465089564L))
          .concat(StringDecoder.decode(-214094594631708L))
          .concat(DateUtils.formatDateString(
              story.getPoll().getDate_to(),
              StringDecoder.decode(-214103184566300L)
          )));
    }
  }
}
