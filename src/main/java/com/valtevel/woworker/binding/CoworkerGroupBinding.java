/*
 * Binds the coworker_group layout, exposing its circular image, its TextViewCF name and its remove
 * ImageView. inflate builds the tree and calls bind, which checks image, name and remove in that
 * order. The LinearLayout root is passed to the constructor but not kept, so the binding offers no
 * getRoot.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class CoworkerGroupBinding {
  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextViewCF name;

  @NonNull
  public final ImageView remove;

  private CoworkerGroupBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView image,
      @NonNull TextViewCF name, @NonNull ImageView remove) {
    this.image = image;
    this.name = name;
    this.remove = remove;
  }

  @NonNull
  public static CoworkerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. The root joins it only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.coworker_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoworkerGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if image is present but name is missing, the block exits with id set to
    // R.id.name. remove is never looked up, and the message names name.
    missingId: {
      id = R.id.image;
      CircleImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewCF name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Any other type throws ClassCastException after the
      // three lookups.
      return new CoworkerGroupBinding((LinearLayout) rootView, image, name, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
