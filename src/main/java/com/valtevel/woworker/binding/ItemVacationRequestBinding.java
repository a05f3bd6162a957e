/*
 * Binds the item_vacation_request layout, a LinearLayout holding a separator and three text views,
 * to typed fields. inflate builds the layout and passes its root to bind, which resolves the four
 * ids in order and throws a NullPointerException naming the first missing one. A binding exists
 * only when all four were found, and getRootView and getRoot return the same root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class ItemVacationRequestBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvText;

  private ItemVacationRequestBinding(@NonNull LinearLayout rootView, @NonNull View separator,
      @NonNull TextView tvComment, @NonNull TextView tvStatus, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.separator = separator;
    this.tvComment = tvComment;
    this.tvStatus = tvStatus;
    this.tvText = tvText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemVacationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater, so bind always gets the LinearLayout
    // row.
    View root = inflater.inflate(R.layout.item_vacation_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVacationRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.separator;
      // Typed as a plain View, so any widget carrying this id satisfies the lookup.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new ItemVacationRequestBinding((LinearLayout) rootView, separator, tvComment,
          tvStatus, tvText);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
