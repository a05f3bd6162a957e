/*
 * Builds one editable row of a poll form: a numbered title, a text field and a remove button,
 * inflated from PollOptionBinding into this layout and reached through EditableOptionHolder. Every
 * text change notifies the AddPollPresenter. The remove button is shown while the field holds text
 * and hidden when it is empty. Tapping it resets the text and restores the composed hint.
 */
package com.valtevel.woworker.customviews.poll;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.binding.PollOptionBinding;
import com.valtevel.woworker.ui.wall.add_story.add_pool.AddPollPresenter;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.runtime.decoder.StringDecoder;

public class EditableOptionView extends LinearLayout {
  
  AddPollPresenter presenter;
  EditableOptionHolder holder;
  private int titleIndex;
  /**
   * A non-empty value is put into the field as its starting text, not as its hint.
   */
  private String hintText;
  
  public EditableOptionView(Context context, int optionIndex, AddPollPresenter presenter, String hintText) {
    super(context);
    this.titleIndex = optionIndex;
    this.hintText = hintText;
    this.presenter = presenter;
    init();
  }
  
  private void init() {
    // Attaching to this view makes the inflated layout its child. The holder built from it is used
    // by every later step of init.
    PollOptionBinding binding = PollOptionBinding.inflate(
        (LayoutInflater) getContext()
            .getSystemService(StringDecoder.decode(-214244918487068L)),
        this,
        true
    );
    holder = new EditableOptionHolder(binding);
    if (TextUtils.isEmpty(hintText)) {
      holder.editText.setHint(StringDecoder.decode(-214313637963804L)
          .concat(StringResources.getString(StringDecoder.decode(-214322227898396L)))
          .concat(StringDecoder.decode(-214365177571356L)));
    } else {
      // This runs before the watcher below is attached, so prefilled text neither notifies the
      // presenter nor shows the remove button; callers can use showRemoveButton for that.
      holder.editText.setText(hintText);
    }
    // SRC_ATOP keeps the background's shape and paints it in the primary color.
    holder.removeButton.getBackground().setColorFilter(
        TextFormatUtils.colorPrimary,
        PorterDuff.Mode.SRC_ATOP
    );
    holder.removeButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Replacing the text fires the watcher, which notifies the presenter and sets the button's
        // visibility from the new text length.
        holder.editText.setText(StringDecoder.decode(-214579925936156L));
        holder.editText.setHint(StringDecoder.decode(-214584220903452L)
            .concat(StringResources.getString(StringDecoder.decode(-214592810838044L)))
            .concat(StringDecoder.decode(-214635760511004L)));
      }
    });
    holder.editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        presenter.onOptionTextChanged();
        if (s.length() != 0) {
          holder.removeButton.setVisibility(View.VISIBLE);
        } else {
          holder.removeButton.setVisibility(View.GONE);
        }
      }
      
      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    TextFormatUtils.applyDefaultTint(holder.editText);
    setTitle(titleIndex);
  }
  
  public void focusContainer() {
    holder.layout.requestFocus();
  }
  
  public void showRemoveButton() {
    holder.removeButton.setVisibility(View.VISIBLE);
  }
  
  public EditText getEditText() {
    return holder.editText;
  }
  
  public void setTitle(int optionIndex) {
    // The label is a resource string, then a decoded separator, then the number, so index 3 gives
    // that label ending in 3. The titleIndex field is not updated here.
    holder.titleView.setText(StringResources
        .getString(StringDecoder.decode(-214373767505948L)).concat(StringDecoder.decode(-214403832277020L)) + optionIndex);
  }
  
  public class EditableOptionHolder {
    RelativeLayout layout;
    TextView titleView;
    EditText editText;
    Button removeButton;
    
    public EditableOptionHolder(PollOptionBinding binding) {
      layout = binding.optionContainer;
      titleView = binding.optionTitle;
      editText = binding.optionMessage;
      removeButton = binding.deleteButton;
    }
  }
  
}
