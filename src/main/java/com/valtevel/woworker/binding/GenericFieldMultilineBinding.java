/*
 * Binds the generic_field_multiline layout, a LinearLayout holding an edit text, an error text and
 * a delete icon. inflate creates the layout detached, optionally attaches it, and hands it to
 * bind. bind resolves the three children in that order. The binding exposes only these three
 * children; the root is checked by a cast.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class GenericFieldMultilineBinding {
  @NonNull
  public final EditText fieldEditText;

  @NonNull
  public final TextView fieldError;

  @NonNull
  public final ImageView iconDelete;

  private GenericFieldMultilineBinding(@NonNull LinearLayout rootView,
      @NonNull EditText fieldEditText, @NonNull TextView fieldError,
      @NonNull ImageView iconDelete) {
    this.fieldEditText = fieldEditText;
    this.fieldError = fieldError;
    this.iconDelete = iconDelete;
  }

  @NonNull
  public static GenericFieldMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is bound; with attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.generic_field_multiline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericFieldMultilineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If several views are missing, only the first in this order is reported, because each break
      // stops further lookups.
      id = R.id.field_edit_text;
      EditText fieldEditText = rootView.findViewById(id);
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

      // The cast requires a LinearLayout root even though no field keeps it.
      return new GenericFieldMultilineBinding((LinearLayout) rootView, fieldEditText, fieldError,
          iconDelete);
    }
    // Builds the message from the full resource name of the id that failed, then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
