/*
 * Inflates the calendar_view layout and gathers its back and next image buttons, its grid and its
 * name text into one holder with final fields. Callers either inflate a new tree through inflate,
 * which hands the new root to bind, or call bind on a tree they already have. bind looks up each
 * child by id in a fixed order and stops at the first one it cannot find.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class CalendarViewBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView nextButton;

  private CalendarViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull GridLayout gridLayout, @NonNull TextView nameText, @NonNull ImageView nextButton) {
    this.backButton = backButton;
    this.gridLayout = gridLayout;
    this.nameText = nameText;
    this.nextButton = nextButton;
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params, and the view is
    // never attached here. Attaching happens just below, so passing true for attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried. For
    // example, if grid is missing, back was already found, name and next are never searched, and
    // the message names the grid id.
    missingId: {
      id = R.id.back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.grid;
      GridLayout gridLayout = rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      return new CalendarViewBinding((RelativeLayout) rootView, backButton, gridLayout, nameText,
          nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
