/*
 * Binds media_post_view, a CardView holding a LinearLayout container and a content_link TextView.
 * inflate creates the tree and hands it to bind, which finds container then content_link and
 * builds the binding from them. bind throws with the name of the first missing id. Only the two
 * children are kept; the card root is cast but not stored.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.cristianlay.celeste.R;

public final class MediaPostViewBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView contentLink;

  /**
   * rootView is not assigned, so the binding exposes only container and contentLink.
   */
  private MediaPostViewBinding(@NonNull CardView rootView, @NonNull LinearLayout container,
      @NonNull TextView contentLink) {
    this.container = container;
    this.contentLink = contentLink;
  }

  @NonNull
  public static MediaPostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the card itself; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.media_post_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPostViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_link;
      TextView contentLink = rootView.findViewById(id);
      if (contentLink == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the bound tree's root is another view type.
      return new MediaPostViewBinding((CardView) rootView, container, contentLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
