/*
 * Binds the generic_field_numeric layout to its edit text, error text and delete icon. bind looks
 * up the three ids in order and throws a NullPointerException naming the first missing one.
 * inflate builds the layout and hands its root to bind.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.EditTextCF;

public final class GenericFieldNumericBinding {
  @NonNull
  public final EditTextCF fieldEditText;

  @NonNull
  public final TextView fieldError;

  @NonNull
  public final ImageView iconDelete;

  /**
   * The binding offers no accessor for the root; only the three child views are exposed.
   */
  private GenericFieldNumericBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextCF fieldEditText, @NonNull TextView fieldError,
      @NonNull ImageView iconDelete) {
    this.fieldEditText = fieldEditText;
    this.fieldError = fieldError;
    this.iconDelete = iconDelete;
  }

  @NonNull
  public static GenericFieldNumericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so bind gets the field layout itself, not the parent.
    View root = inflater.inflate(R.layout.generic_field_numeric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericFieldNumericBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.field_edit_text;
      EditTextCF fieldEditText = rootView.findViewById(id);
      if (fieldEditText == null) {
        break missingId;
      }

      id = R.id.field_error;
      TextView fieldError = rootView.findViewById(id);
      if (fieldError == null) {
        break missingId;
      }

      id = R.id.icon_delete;
      ImageView iconDelete = rootView.findViewById(id);
      if (iconDelete == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else ClassCastException is thrown after all three lookups
      // have succeeded.
      return new GenericFieldNumericBinding((LinearLayout) rootView, fieldEditText, fieldError,
          iconDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
