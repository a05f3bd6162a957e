/*
 * Holds a typed reference to the number text of the vacation_cell_view layout. inflate builds the
 * tree and passes it to bind, which finds the view by id and throws a NullPointerException naming
 * the id if it is absent.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class VacationCellViewBinding {
  @NonNull
  public final TextView number;

  private VacationCellViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView number) {
    this.number = number;
  }

  @NonNull
  public static VacationCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params; when attachToParent is true, addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.vacation_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VacationCellViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.number;
      TextView number = rootView.findViewById(R.id.number);
      if (number == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws a ClassCastException at this cast
      // even though number was found.
      return new VacationCellViewBinding((RelativeLayout) rootView, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
