/*
 * Wraps the generic_field_radio_button layout, whose LinearLayout root must hold a view with the
 * ID radio_group. inflate creates the layout and bind finds the group, throwing a
 * NullPointerException with the ID's name if it is absent.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class GenericFieldRadioButtonBinding {
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Only radioGroup is kept. The root passed in is not stored, and there is no getRoot.
   */
  private GenericFieldRadioButtonBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup) {
    this.radioGroup = radioGroup;
  }

  @NonNull
  public static GenericFieldRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_field_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericFieldRadioButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast checks that the root is a LinearLayout; any other type throws a
      // ClassCastException here.
      return new GenericFieldRadioButtonBinding((LinearLayout) rootView, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
