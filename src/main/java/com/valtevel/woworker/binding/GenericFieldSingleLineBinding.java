/*
 * Binds the generic_field_single_line layout, made of an EditTextCF, a TextView with ID
 * field_error and an ImageView with ID icon_delete. inflate creates the views, and bind resolves
 * all three by ID before building the binding through its private constructor.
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

public final class GenericFieldSingleLineBinding {
  @NonNull
  public final EditTextCF fieldEditText;

  @NonNull
  public final TextView fieldError;

  @NonNull
  public final ImageView iconDelete;

  private GenericFieldSingleLineBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextCF fieldEditText, @NonNull TextView fieldError,
      @NonNull ImageView iconDelete) {
    this.fieldEditText = fieldEditText;
    this.fieldError = fieldError;
    this.iconDelete = iconDelete;
  }

  @NonNull
  public static GenericFieldSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_field_single_line, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericFieldSingleLineBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break reports exactly the view that was not
    // found.
    missingId: {
      id = R.id.field_edit_text;
      EditTextCF fieldEditText = rootView.findViewById(R.id.field_edit_text);
      if (fieldEditText == null) {
        break missingId;
      }

      id = R.id.field_error;
      TextView fieldError = rootView.findViewById(R.id.field_error);
      if (fieldError == null) {
        break missingId;
      }

      id = R.id.icon_delete;
      ImageView iconDelete = rootView.findViewById(R.id.icon_delete);
      if (iconDelete == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of another type throws ClassCastException here
      // rather than the missing-view exception.
      return new GenericFieldSingleLineBinding((LinearLayout) rootView, fieldEditText, fieldError,
          iconDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
