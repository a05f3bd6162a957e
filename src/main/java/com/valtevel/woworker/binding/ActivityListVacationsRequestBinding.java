/*
 * Binds the vacation-request list layout, which holds a floating action button, its reveal menu, a
 * RecyclerView and a toolbar under a ConstraintLayout. inflate builds the hierarchy and passes the
 * root to bind. bind resolves the four children by id and returns a binding only when every one is
 * present. Otherwise it throws a NullPointerException carrying the missing id's resource name.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;

public final class ActivityListVacationsRequestBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityListVacationsRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull FABRevealMenu fabMenu,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabMenu = fabMenu;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListVacationsRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListVacationsRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_list_vacations_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListVacationsRequestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id still holds that id; for example, a missing fabMenu
    // leaves R.id.fabMenu in id, and recycler_view and toolbar are never searched.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      FABRevealMenu fabMenu = rootView.findViewById(id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrong root type shows up as ClassCastException
      // only after all four children were found.
      return new ActivityListVacationsRequestBinding((ConstraintLayout) rootView, fab, fabMenu,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
