/*
 * Binds the fragment_maintenance layout, a RelativeLayout root with a logo image and a maintenance
 * text. inflate creates the tree and passes it to bind. bind finds both views by id, throws a
 * NullPointerException naming the first one missing, and otherwise returns a binding whose getRoot
 * exposes the root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class MaintenanceFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView maintenanceText;

  private MaintenanceFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull TextView maintenanceText) {
    this.rootView = rootView;
    this.logo = logo;
    this.maintenanceText = maintenanceText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; when attachToParent is true the explicit addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceFragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      // The logo field comes from the id image_logo and maintenanceText from text_maintenance, so
      // the ids do not follow the field names.
      id = R.id.image_logo;
      ImageView logo = rootView.findViewById(R.id.image_logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.text_maintenance;
      TextView maintenanceText = rootView.findViewById(R.id.text_maintenance);
      if (maintenanceText == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a wrong root type throws a ClassCastException
      // rather than a missing-view error.
      return new MaintenanceFragmentBinding((RelativeLayout) rootView, logo, maintenanceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
