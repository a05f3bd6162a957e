/*
 * Turns the item_event layout into typed references to an event's background, day, icons, image
 * and text. inflate builds the tree and passes the root to bind. bind checks eight ids in order
 * and returns the binding, or throws naming the first id it cannot find. getRoot gives back the
 * root RelativeLayout.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.RoundedImageView;

public final class ItemEventBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so a view of any class carrying the background id satisfies bind.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView iconStatus;

  @NonNull
  public final ImageView iconType;

  @NonNull
  public final RoundedImageView imageEvent;

  @NonNull
  public final LinearLayout layoutOldEvent;

  @NonNull
  public final TextView text;

  /**
   * layout arrives here only because bind requires it to exist; no field keeps it.
   */
  private ItemEventBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull TextView day, @NonNull ImageView iconStatus, @NonNull ImageView iconType,
      @NonNull RoundedImageView imageEvent, @NonNull RelativeLayout layout,
      @NonNull LinearLayout layoutOldEvent, @NonNull TextView text) {
    this.rootView = rootView;
    this.background = background;
    this.day = day;
    this.iconStatus = iconStatus;
    this.iconType = iconType;
    this.imageEvent = imageEvent;
    this.layoutOldEvent = layoutOldEvent;
    this.text = text;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the new root, which bind must receive, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and leaving id set to
    // the missing view.
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.icon_status;
      ImageView iconStatus = rootView.findViewById(id);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.icon_type;
      ImageView iconType = rootView.findViewById(id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.image_event;
      RoundedImageView imageEvent = rootView.findViewById(id);
      if (imageEvent == null) {
        break missingId;
      }

      // findViewById also checks the root itself, so this lookup succeeds if either the root or a
      // descendant carries the layout id.
      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_old_event;
      LinearLayout layoutOldEvent = rootView.findViewById(id);
      if (layoutOldEvent == null) {
        break missingId;
      }

      // This id is read from butterknife's R class rather than the app's, so the lookup succeeds
      // only when a view in the layout has that same id value.
      id = butterknife.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemEventBinding((RelativeLayout) rootView, background, day, iconStatus, iconType,
          imageEvent, layout, layoutOldEvent, text);
    }
    // For example, with every view up to icon_type present but image_event absent, the message
    // ends with the resource name of R.id.image_event.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
