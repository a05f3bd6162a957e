/*
 * Binds the event-list selector row: a LinearLayout root with a check icon, an image inside an
 * image layout, a map container and a text view. inflate builds the row and passes its root to
 * bind, which resolves the children by id. If a child is missing, bind throws a
 * NullPointerException naming the first one absent. The root is exposed both by getRoot and by the
 * rootLayout field.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class EventListSelectorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final TextView text;

  private EventListSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull LinearLayout rootLayout, @NonNull ImageView image,
      @NonNull LinearLayout layoutImage, @NonNull LinearLayout mapContainer,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.check = check;
    this.rootLayout = rootLayout;
    this.image = image;
    this.layoutImage = layoutImage;
    this.mapContainer = mapContainer;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the row root; the parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.event_list_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast after check is found but before image and the rest; a
      // root of another type throws ClassCastException at this point, ahead of any later
      // missing-id report.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = rootView.findViewById(id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.map_container;
      LinearLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      // The text id is taken from butterknife.R, so the layout's text view must use that id.
      id = butterknife.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object, so getRoot() and
      // rootLayout return one view.
      return new EventListSelectorBinding((LinearLayout) rootView, check, rootLayout, image,
          layoutImage, mapContainer, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
