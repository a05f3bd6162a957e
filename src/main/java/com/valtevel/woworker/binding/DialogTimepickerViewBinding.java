/*
 * Turns the dialog_timepicker_view layout into typed references to a close icon, a header title
 * and a list. inflate builds the tree and passes the root to bind. bind checks four ids in order
 * and returns the binding, or throws naming the first id it cannot find. getRoot gives back the
 * root RelativeLayout.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;

public final class DialogTimepickerViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleHeader;

  /**
   * dialogHeader arrives here only because bind requires it to exist; no field keeps it.
   */
  private DialogTimepickerViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull RelativeLayout dialogHeader, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleHeader) {
    this.rootView = rootView;
    this.close = close;
    this.recyclerView = recyclerView;
    this.titleHeader = titleHeader;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimepickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the new root, which bind must receive, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_timepicker_view, parent, false);
    // parent is declared non-null, so adding the root here does not need a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimepickerViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and leaving id set to
    // the missing view.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // bind fails without a dialog_header view even though the binding gives callers no access to
      // it.
      id = R.id.dialog_header;
      RelativeLayout dialogHeader = rootView.findViewById(id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_header;
      TextView titleHeader = rootView.findViewById(id);
      if (titleHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new DialogTimepickerViewBinding((RelativeLayout) rootView, close, dialogHeader,
          recyclerView, titleHeader);
    }
    // For example, if close and dialog_header exist but recyclerView does not, the message ends
    // with the resource name of R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
