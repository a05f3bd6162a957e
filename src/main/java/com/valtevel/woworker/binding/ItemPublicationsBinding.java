/*
 * Binds the item_publications layout, with a LinearLayout root, to typed references for two
 * images, two nested LinearLayouts and a text label. bind resolves the five children in a fixed
 * order and either builds the binding or throws, naming the first missing id. inflate creates the
 * tree and delegates to bind.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ItemPublicationsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.imagecategory; the field name differs from the layout id, so searches for
   * the id will not match this name.
   */
  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final TextViewCF nameCategory;

  @NonNull
  public final ImageView providerIcon;

  private ItemPublicationsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCategory,
      @NonNull LinearLayout layout, @NonNull LinearLayout layoutImage,
      @NonNull TextViewCF nameCategory, @NonNull ImageView providerIcon) {
    this.rootView = rootView;
    this.imageCategory = imageCategory;
    this.layout = layout;
    this.layoutImage = layoutImage;
    this.nameCategory = nameCategory;
    this.providerIcon = providerIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each id is stored before its lookup, so a break out of the labeled block leaves id at the view
   * that was not found; if several are missing, the first in this order is reported.
   */
  @NonNull
  public static ItemPublicationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imagecategory;
      ImageView imageCategory = rootView.findViewById(R.id.imagecategory);
      if (imageCategory == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = rootView.findViewById(R.id.layout_image);
      if (layoutImage == null) {
        break missingId;
      }

      // The ids used here must match the layout spelling exactly, since findViewById works on the
      // generated constants and a rename in the layout changes them.
      id = R.id.namecategoty;
      TextViewCF nameCategory = rootView.findViewById(R.id.namecategoty);
      if (nameCategory == null) {
        break missingId;
      }

      id = R.id.provaider_icon;
      ImageView providerIcon = rootView.findViewById(R.id.provaider_icon);
      if (providerIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // despite all children being present.
      return new ItemPublicationsBinding((LinearLayout) rootView, imageCategory, layout,
          layoutImage, nameCategory, providerIcon);
    }
    // Reached only through a break; the message carries the failing id's package:type/entry name,
    // for example one ending in ":id/layout_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPublicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; false keeps the root detached until the addView
    // below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_publications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }
}
