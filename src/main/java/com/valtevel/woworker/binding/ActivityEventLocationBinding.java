/*
 * Wraps the views of the activity_event_location layout: inflate creates the view tree, bind looks
 * up each required child by id in a fixed order, and the private constructor stores the results as
 * final fields. Any absent child stops the lookup, and bind throws a NullPointerException naming
 * that child's resource. A layout change that drops or renames a view therefore fails at bind time
 * rather than later. A caller either inflates through this class or passes an already inflated
 * root to bind, then reads views through the public fields and getRoot.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.events.event_map_location.CustomMapView;

/**
 * Holds typed references to the views of activity_event_location, found once in bind so callers
 * never look them up again. Every public field is non-null once the constructor has run.
 */
public final class ActivityEventLocationBinding {
  /**
   * The ConstraintLayout root returned by getRoot; it is the same object passed to bind, cast
   * once.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonViewCF buttonSettings;

  @NonNull
  public final EditText editTextLocation;

  @NonNull
  public final RelativeLayout layoutMap;

  @NonNull
  public final RelativeLayout layoutPermissions;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final ImageView locationPinShadow;

  @NonNull
  public final CustomMapView mapview;

  /** The same view as mapview, under the name AddEventLocationActivity uses. */
  @NonNull
  public final CustomMapView mapView;

  @NonNull
  public final RelativeLayout save;

  @NonNull
  public final TextViewCF saveLocation;

  @NonNull
  public final SwitchCF showMap;

  @NonNull
  public final TextViewCF textViewPermissions;

  @NonNull
  public final TextViewCF titleLocation;

  @NonNull
  public final TextViewCF titleMap;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, after every required view has been found. containerCl is the root
   * itself, not a separate child.
   */
  private ActivityEventLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonViewCF buttonSettings, @NonNull ConstraintLayout containerCl,
      @NonNull EditText editTextLocation, @NonNull LinearLayout gradient,
      @NonNull RelativeLayout layoutMap, @NonNull RelativeLayout layoutPermissions,
      @NonNull ImageView locationPin, @NonNull ImageView locationPinShadow,
      @NonNull CustomMapView mapview, @NonNull RelativeLayout save,
      @NonNull TextViewCF saveLocation, @NonNull SwitchCF showMap,
      @NonNull TextViewCF textViewPermissions, @NonNull TextViewCF titleLocation,
      @NonNull TextViewCF titleMap, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSettings = buttonSettings;
    this.editTextLocation = editTextLocation;
    this.layoutMap = layoutMap;
    this.layoutPermissions = layoutPermissions;
    this.locationPin = locationPin;
    this.locationPinShadow = locationPinShadow;
    this.mapview = mapview;
    this.mapView = mapview;
    this.save = save;
    this.saveLocation = saveLocation;
    this.showMap = showMap;
    this.textViewPermissions = textViewPermissions;
    this.titleLocation = titleLocation;
    this.titleMap = titleMap;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, not a copy, ready to attach to a window or parent.
    return rootView;
  }

  @NonNull
  public static ActivityEventLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is created without parent layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards. This way bind
    // receives the layout root rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_event_location, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventLocationBinding bind(@NonNull View rootView) {
    // id always holds the resource of the lookup in progress, so after a break it names exactly
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.button_settings;
      // findViewById searches the root and its descendants; a view found under this id but of
      // another class fails the cast with ClassCastException rather than taking the missing-view
      // path.
      ButtonViewCF buttonSettings = rootView.findViewById(R.id.button_settings);
      if (buttonSettings == null) {
        break missingId;
      }

      // The root itself serves as containerCl, so this step needs no lookup and can never be the
      // missing view.
      ConstraintLayout containerCl = (ConstraintLayout) rootView;

      // The root cast above runs after the button_settings check, so a root that is not a
      // ConstraintLayout fails with ClassCastException only when button_settings was found.
      id = R.id.edit_text_location;
      EditText editTextLocation = rootView.findViewById(R.id.edit_text_location);
      if (editTextLocation == null) {
        break missingId;
      }

      // gradient is required like the others; if it is absent, the whole bind fails.
      id = R.id.gradient;
      LinearLayout gradient = rootView.findViewById(R.id.gradient);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.layout_map;
      RelativeLayout layoutMap = rootView.findViewById(R.id.layout_map);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.layout_permissions;
      RelativeLayout layoutPermissions = rootView.findViewById(R.id.layout_permissions);
      if (layoutPermissions == null) {
        break missingId;
      }

      id = R.id.location_pin;
      ImageView locationPin = rootView.findViewById(R.id.location_pin);
      if (locationPin == null) {
        break missingId;
      }

      id = R.id.location_pin_shadow;
      ImageView locationPinShadow = rootView.findViewById(R.id.location_pin_shadow);
      if (locationPinShadow == null) {
        break missingId;
      }

      id = R.id.mapview;
      CustomMapView mapview = rootView.findViewById(R.id.mapview);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.save;
      RelativeLayout save = rootView.findViewById(R.id.save);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_location;
      TextViewCF saveLocation = rootView.findViewById(R.id.save_location);
      if (saveLocation == null) {
        break missingId;
      }

      id = R.id.show_map;
      SwitchCF showMap = rootView.findViewById(R.id.show_map);
      if (showMap == null) {
        break missingId;
      }

      id = R.id.textView_permissions;
      TextViewCF textViewPermissions = rootView.findViewById(R.id.textView_permissions);
      if (textViewPermissions == null) {
        break missingId;
      }

      id = R.id.title_location;
      TextViewCF titleLocation = rootView.findViewById(R.id.title_location);
      if (titleLocation == null) {
        break missingId;
      }

      id = R.id.title_map;
      TextViewCF titleMap = rootView.findViewById(R.id.title_map);
      if (titleMap == null) {
        break missingId;
      }

      // Checks run in source order, so if both edit_text_location and toolbar are absent, the
      // exception names edit_text_location and toolbar is never looked up.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts refer to the same object, which is also
      // passed as containerCl.
      return new ActivityEventLocationBinding((ConstraintLayout) rootView, buttonSettings, containerCl,
          editTextLocation, gradient, layoutMap, layoutPermissions, locationPin, locationPinShadow,
          mapview, save, saveLocation, showMap, textViewPermissions, titleLocation, titleMap,
          toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is named; views after it in the order are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
