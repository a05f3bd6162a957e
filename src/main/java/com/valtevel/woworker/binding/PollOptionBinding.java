/*
 * Binds one editable poll option: a title, a message field, a delete button and the container
 * around them. inflate builds it from the poll_option_view layout and passes the root to bind,
 * which looks up the four children in order. The button and the message field are also exposed
 * under a second name that holds the same object.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cristianlay.celeste.R;

public final class PollOptionBinding {
  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final RelativeLayout optionContainer;

  @NonNull
  public final EditText optionMsg;

  @NonNull
  public final TextView optionTitle;

  /**
   * Same view as buttonDelete, under the name callers use.
   */
  public final Button deleteButton;

  /**
   * Same view as optionMsg, under the name callers use.
   */
  public final EditText optionMessage;

  /**
   * rootView is only checked by the cast in bind and is not stored, so the option's outer
   * LinearLayout is not available from this class.
   */
  private PollOptionBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDelete,
      @NonNull RelativeLayout optionContainer, @NonNull EditText optionMsg,
      @NonNull TextView optionTitle) {
    // deleteButton and optionMessage are the same objects as buttonDelete and optionMsg, so text
    // or click handlers set through either name apply to one view.
    this.deleteButton = buttonDelete;
    this.optionMessage = optionMsg;
    this.buttonDelete = buttonDelete;
    this.optionContainer = optionContainer;
    this.optionMsg = optionMsg;
    this.optionTitle = optionTitle;
  }

  @NonNull
  public static PollOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_delete;
      Button buttonDelete = rootView.findViewById(R.id.button_delete);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.option_container;
      RelativeLayout optionContainer = rootView.findViewById(R.id.option_container);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.option_msg;
      EditText optionMsg = rootView.findViewById(R.id.option_msg);
      if (optionMsg == null) {
        break missingId;
      }

      id = R.id.option_title;
      TextView optionTitle = rootView.findViewById(R.id.option_title);
      if (optionTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout, after all four
      // lookups have passed.
      return new PollOptionBinding((LinearLayout) rootView, buttonDelete, optionContainer, optionMsg,
          optionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PollOptionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout name poll_option_view differs from the class name; the root is inflated
    // unattached so bind receives it, and added to the parent only on request.
    View root = inflater.inflate(R.layout.poll_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
