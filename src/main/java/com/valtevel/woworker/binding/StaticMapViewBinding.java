/*
 * Binds the static_map_view layout, a CardView holding a map container with a placeholder image, a
 * location pin, a location text and an error text. inflate builds it, and bind finds the five
 * children by id in order, failing on the first absent one. The CardView root is checked by a
 * cast, but callers reach the layout only through the five child fields.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class StaticMapViewBinding {
  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final ImageView mapPlaceholder;

  @NonNull
  public final TextViewCF textError;

  @NonNull
  public final TextViewCF textLocation;

  private StaticMapViewBinding(@NonNull CardView rootView, @NonNull ImageView locationPin,
      @NonNull RelativeLayout mapContainer, @NonNull ImageView mapPlaceholder,
      @NonNull TextViewCF textError, @NonNull TextViewCF textLocation) {
    this.locationPin = locationPin;
    this.mapContainer = mapContainer;
    this.mapPlaceholder = mapPlaceholder;
    this.textError = textError;
    this.textLocation = textLocation;
  }

  @NonNull
  public static StaticMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the CardView root for bind; adding to the
    // parent is a separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.static_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticMapViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each break leaves id at the child that failed, so exactly
    // one missing view is reported per call.
    missingId: {
      id = R.id.location_pin;
      ImageView locationPin = rootView.findViewById(id);
      if (locationPin == null) {
        break missingId;
      }

      id = R.id.map_container;
      RelativeLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_placeholder;
      ImageView mapPlaceholder = rootView.findViewById(id);
      if (mapPlaceholder == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextViewCF textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextViewCF textLocation = rootView.findViewById(id);
      if (textLocation == null) {
        break missingId;
      }

      // The root must be a CardView; the cast happens after all five children were resolved.
      return new StaticMapViewBinding((CardView) rootView, locationPin, mapContainer,
          mapPlaceholder, textError, textLocation);
    }
    // Reached only by a break. The full resource name of the failing id, such as the entry
    // text_error, is appended to the message before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
