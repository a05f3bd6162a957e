/*
 * Binds a gallery item layout whose root is exposed both through getRoot and as container, along
 * with an image view and a title text view. inflate builds the layout and calls bind, which
 * requires image_one, then casts the root, then requires title, throwing with the first missing
 * ID's name.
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

/**
 * A view binding class for the "@layout/item_gallery" layout resource file.
 */
public final class ItemGalleryBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with the ID "@id/image_one".
   */
  @NonNull
  public final ImageView imageOne;

  /**
   * The root view of the layout.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * The view with the ID "@id/title".
   */
  @NonNull
  public final TextView title;

  private ItemGalleryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageOne,
      @NonNull RelativeLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.container = container;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the ID that failed, for the message after the block.
    missingId: {
      id = R.id.image_one;
      ImageView imageOne = rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      // The cast follows the image_one lookup, so a missing image_one is reported before a root of
      // another type fails with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      // The title ID is taken from butterknife.R; if no view under the root has that ID, bind
      // throws naming it.
      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // container is passed as both the root and the container field, so the two are the same
      // object.
      return new ItemGalleryBinding(container, imageOne, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
