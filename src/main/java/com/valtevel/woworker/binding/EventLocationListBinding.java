/*
 * Binds the activity_event_location_list layout: inflate inflates it and passes the root to bind,
 * which finds seven child views by ID in a fixed order and builds the binding. Five of the views
 * are also exposed under a second field name, and both names hold the same object, so a change
 * made through one name is seen through the other. bind casts the root, so the layout's root must
 * be a ConstraintLayout.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;

public final class EventLocationListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout gradient;

  @NonNull
  public final RecyclerView locationList;

  @NonNull
  public final ClearableEditText searchField;

  @NonNull
  public final TextViewCF textViewEmpty;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout viewMap;

  /**
   * Same view as viewMap, under the name callers use.
   */
  public final RelativeLayout addLocationButton;

  /**
   * Same view as gradient, under the name callers use.
   */
  public final LinearLayout addLocationLayout;

  /**
   * Same view as textViewEmpty, under the name callers use.
   */
  public final TextViewCF emptyText;

  /**
   * Same view as locationList, under the name callers use.
   */
  public final RecyclerView recyclerView;

  /**
   * Same view as searchField, under the name callers use.
   */
  public final ClearableEditText searchInput;

  private EventLocationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout gradient, @NonNull RecyclerView locationList,
      @NonNull LinearLayout searchBox, @NonNull ClearableEditText searchField,
      @NonNull TextViewCF textViewEmpty, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout viewMap) {
    // Each alias gets the very reference passed in, not a copy; for example, addLocationButton ==
    // viewMap holds after construction.
    this.addLocationButton = viewMap;
    this.addLocationLayout = gradient;
    this.emptyText = textViewEmpty;
    this.recyclerView = locationList;
    this.searchInput = searchField;
    this.rootView = rootView;
    this.gradient = gradient;
    this.locationList = locationList;
    this.searchField = searchField;
    this.textViewEmpty = textViewEmpty;
    this.toolbar = toolbar;
    this.viewMap = viewMap;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventLocationListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached, so
    // the caller has to place getRoot() in the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the call returns the inflated root itself. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_event_location_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventLocationListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the IDs below. The first null result breaks out with id still
    // holding that view's ID, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.gradient;
      LinearLayout gradient = rootView.findViewById(R.id.gradient);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.location_list;
      RecyclerView locationList = rootView.findViewById(R.id.location_list);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.searchBox;
      LinearLayout searchBox = rootView.findViewById(R.id.searchBox);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.searchField;
      ClearableEditText searchField = rootView.findViewById(R.id.searchField);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextViewCF textViewEmpty = rootView.findViewById(R.id.text_view_empty);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_map;
      RelativeLayout viewMap = rootView.findViewById(R.id.view_map);
      if (viewMap == null) {
        break missingId;
      }

      return new EventLocationListBinding((ConstraintLayout) rootView, gradient, locationList,
          searchBox, searchField, textViewEmpty, toolbar, viewMap);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
