/*
 * Binds filter_tickets: finds the toolbar, the container, the remove-filters text and the apply
 * button once and keeps them as final fields. inflate builds the layout and hands its root to
 * bind, which checks each child in turn. A missing child ends binding with a NullPointerException
 * naming its id; otherwise the root and the four children are wrapped together, and getRoot
 * returns the root for the caller to show.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * Binds filter_tickets: the toolbar, the form container and the apply/remove buttons.
 */
public final class FilterTicketsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView applyFiltersButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCF removeFilters;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind creates instances, so every field refers to a view found under rootView.
   */
  private FilterTicketsBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView applyFiltersButton, @NonNull LinearLayout container, @NonNull TextViewCF removeFilters, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.applyFiltersButton = applyFiltersButton;
    this.container = container;
    this.removeFilters = removeFilters;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the view comes back detached, for the caller to add where it needs.
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params; it receives the view only when attachToParent is true.
   */
  @NonNull
  public static FilterTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with true would make inflate return the parent, so false is always passed and the
    // view is added by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTicketsBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    missingId: {
      // Order is apply button, container, remove text, toolbar; e.g. with no remove_filters view,
      // id ends as R.id.remove_filters and the toolbar is not searched.
      id = R.id.apply_filters_button;
      ButtonView applyFiltersButton = rootView.findViewById(id);
      if (applyFiltersButton == null) {
        break missingId;
      }

      // The search covers only this root's subtree, so ids such as container that other layouts
      // also use match only the view inside this layout.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.remove_filters;
      TextViewCF removeFilters = rootView.findViewById(id);
      if (removeFilters == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView has to be a ConstraintLayout; otherwise the cast throws ClassCastException here.
      return new FilterTicketsBinding((ConstraintLayout) rootView, applyFiltersButton, container, removeFilters, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
