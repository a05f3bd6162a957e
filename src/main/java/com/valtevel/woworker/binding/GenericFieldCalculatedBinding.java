/*
 * Binds the small calculated-field layout, which pairs a text view with a delete icon. inflate
 * builds the row under the given parent without attaching, adds it by hand if asked, and passes it
 * to bind. bind requires both ids, and the binding keeps only the two child views.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;

public final class GenericFieldCalculatedBinding {
  public final ImageView iconDelete;

  public final TextView textView;

  private GenericFieldCalculatedBinding(LinearLayout rootView,
      ImageView iconDelete, TextView textView) {
    this.iconDelete = iconDelete;
    this.textView = textView;
  }

  public static GenericFieldCalculatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_field_calculated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GenericFieldCalculatedBinding bind(View rootView) {
    // Looks up each required view; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // icon_delete is checked first, so a layout missing both children reports icon_delete.
      id = R.id.icon_delete;
      ImageView iconDelete = rootView.findViewById(id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new GenericFieldCalculatedBinding((LinearLayout) rootView, iconDelete, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
