/*
 * Binds the nested-group item, a LinearLayout holding a circular category image and a category
 * name. bind checks three ids, imagecategory, layout and namecategoty, in that order. It throws a
 * NullPointerException naming the first one absent. inflate builds the item and hands its root to
 * bind.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemNestedGroupBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imageCategory;

  @NonNull
  public final TextViewCF nameCategory;

  private ItemNestedGroupBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imageCategory, @NonNull LinearLayout layout,
      @NonNull TextViewCF nameCategory) {
    this.rootView = rootView;
    this.imageCategory = imageCategory;
    this.nameCategory = nameCategory;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the item root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_nested_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestedGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imagecategory;
      CircleImageView imageCategory = rootView.findViewById(id);
      if (imageCategory == null) {
        break missingId;
      }

      // A missing layout view still makes bind throw, so the item layout must keep this id.
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // The view found under the id namecategoty is exposed as nameCategory.
      id = R.id.namecategoty;
      TextViewCF nameCategory = rootView.findViewById(id);
      if (nameCategory == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemNestedGroupBinding((LinearLayout) rootView, imageCategory, layout,
          nameCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
