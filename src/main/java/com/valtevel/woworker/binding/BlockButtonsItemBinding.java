/*
 * Binds a row holding two clickable containers, one for sending answers and one for sending
 * changes. inflate builds it from block_buttons_item and passes the root to bind, which casts the
 * root and then looks up both containers by id. The class keeps only the two containers and has no
 * accessor for the root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cristianlay.celeste.R;

public final class BlockButtonsItemBinding {
  @NonNull
  public final LinearLayout sendAnswers;

  @NonNull
  public final LinearLayout sendChanges;

  /**
   * Neither rootView nor root is stored, so a caller that needs the row itself must keep the view
   * it passed to bind or read it from the parent it was attached to.
   */
  private BlockButtonsItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull LinearLayout sendAnswers, @NonNull LinearLayout sendChanges) {
    this.sendAnswers = sendAnswers;
    this.sendChanges = sendChanges;
  }

  @NonNull
  public static BlockButtonsItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when both children exist.
    LinearLayout root = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.send_answers;
      LinearLayout sendAnswers = rootView.findViewById(R.id.send_answers);
      if (sendAnswers == null) {
        break missingId;
      }

      id = R.id.send_changes;
      LinearLayout sendChanges = rootView.findViewById(R.id.send_changes);
      if (sendChanges == null) {
        break missingId;
      }

      // The same root is passed twice, once cast again as rootView and once as the earlier root,
      // and the constructor discards both.
      return new BlockButtonsItemBinding((LinearLayout) rootView, root, sendAnswers, sendChanges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BlockButtonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_buttons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
