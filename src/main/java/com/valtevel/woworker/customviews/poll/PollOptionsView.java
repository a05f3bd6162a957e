/*
 * Renders a poll's options as a column of full-width buttons inside an inflated container. There
 * is one button per option, in list order, and all of them share the caller's click listener.
 */
package com.valtevel.woworker.customviews.poll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.binding.PollContainerViewBinding;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.runtime.decoder.StringDecoder;

public class PollOptionsView extends LinearLayout {
  private Poll poll;
  private OnClickListener clickListener;
  
  OptionsHolder holder;
  
  public PollOptionsView(Context context, Poll poll, OnClickListener clickListener) {
    super(context);
    this.poll = poll;
    this.clickListener = clickListener;
    buildOptions();
  }
  
  private void buildOptions() {
    PollContainerViewBinding binding = PollContainerViewBinding.inflate(
        (LayoutInflater) getContext()
            .getSystemService(StringDecoder.decode(-214644350445596L)),
        this,
        true
    );
    holder = new OptionsHolder(binding);
    Button newButton;
    // Requires a non-null options list; an empty list leaves the container without buttons.
    for (int index = 0; index < poll.getOptions().size(); index++) {
      newButton = new Button(getContext());
      // The option object itself is the tag, so the shared listener can tell which option was
      // tapped via getTag, as PollView does.
      newButton.setTag(poll.getOptions().get(index));
      newButton.setText(poll.getOptions().get(index).getText().toString());
      newButton.setTextColor(TextFormatUtils.colorPrimary);
      newButton.setLayoutParams(new LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      ));
      newButton.setOnClickListener(clickListener);
      // Buttons go into the binding's container, not directly into this view.
      holder.layout.addView(newButton);
    }
  }
  
  public class OptionsHolder {
    LinearLayout layout;
    
    public OptionsHolder(PollContainerViewBinding binding) {
      layout = binding.container;
    }
  }
}
