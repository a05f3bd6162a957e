/*
 * Binds the tabs_events layout, whose LinearLayout root holds a view with the ID line and a
 * spinner with the ID spinner. inflate builds the layout and passes it to bind. bind throws a
 * NullPointerException naming the first missing ID; otherwise it keeps both views together with
 * the root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import com.cristianlay.celeste.R;

public final class TabsEventsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind fills it with the cast root, not a child found by
   * ID.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatSpinner spinner;

  private TabsEventsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull View line, @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.layout = layout;
    this.line = line;
    this.spinner = spinner;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tabs_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before the lookups, so a root of the wrong type fails with a
      // ClassCastException even if both IDs exist.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.line;
      // line is looked up as a plain View, so a view of any type with this ID satisfies the check.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      return new TabsEventsBinding((LinearLayout) rootView, layout, line, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
