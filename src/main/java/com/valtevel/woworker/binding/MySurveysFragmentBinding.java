/*
 * Binds fragment_my_surveys, a RelativeLayout holding a TabLayout and a FrameLayout with id
 * contentFragment. bind checks contentFragment then tabs and throws naming the first missing one.
 * The binding keeps the root and tabs, while the frame is required by bind but not stored.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.google.android.material.tabs.TabLayout;

public final class MySurveysFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabs;

  /**
   * contentFragment is accepted but not assigned, so it is reachable only by looking it up again
   * from getRoot().
   */
  private MySurveysFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFragment, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.tabs = tabs;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySurveysFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_my_surveys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySurveysFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both children are missing the message names contentFragment.
      id = R.id.contentFragment;
      FrameLayout contentFragment = rootView.findViewById(id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new MySurveysFragmentBinding((RelativeLayout) rootView, contentFragment, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
