/*
 * Inflates or wraps the button_swipe_view layout and exposes its image, three TextViews, shimmer
 * container, horizontal scroller and two RelativeLayouts as final fields. inflate builds the view
 * tree and hands it to bind. bind looks up each child by id in a fixed order. It either returns a
 * fully populated binding or throws naming the first id it could not find. The root must be a
 * LinearLayout and is exposed through the public rootView field, since the class has no getRoot
 * method.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ButtonSwipeViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final HorizontalScrollView layoutSwipe;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView swipeText;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textShimmer;

  /**
   * The root and rootView parameters receive the same LinearLayout from bind, and only rootView is
   * assigned to a field.
   */
  private ButtonSwipeViewBinding(@NonNull LinearLayout root, @NonNull ImageView image,
      @NonNull LinearLayout rootView, @NonNull RelativeLayout layoutButton,
      @NonNull RelativeLayout layoutImage, @NonNull HorizontalScrollView layoutSwipe,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView swipeText,
      @NonNull TextView text, @NonNull TextView textShimmer) {
    this.rootView = rootView;
    this.image = image;
    this.layoutButton = layoutButton;
    this.layoutImage = layoutImage;
    this.layoutSwipe = layoutSwipe;
    this.shimmerViewContainer = shimmerViewContainer;
    this.swipeText = swipeText;
    this.text = text;
    this.textShimmer = textShimmer;
  }

  @NonNull
  public static ButtonSwipeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated layout rather than parent, while
    // parent still supplies layout params. The view is then added by hand, so bind receives the
    // layout's own root. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.button_swipe_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSwipeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast sits after the image lookup, so a missing image is reported first. A root that is
      // not a LinearLayout throws ClassCastException only once image has been found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.layout_button;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_image;
      RelativeLayout layoutImage = rootView.findViewById(id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_swipe;
      HorizontalScrollView layoutSwipe = rootView.findViewById(id);
      if (layoutSwipe == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.swipe_text;
      TextView swipeText = rootView.findViewById(id);
      if (swipeText == null) {
        break missingId;
      }

      // This id comes from butterknife.R instead of the app's R class, so the layout's TextView
      // must carry that id for the lookup to succeed.
      id = butterknife.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_shimmer;
      TextView textShimmer = rootView.findViewById(id);
      if (textShimmer == null) {
        break missingId;
      }

      return new ButtonSwipeViewBinding(rootView_, image, rootView_, layoutButton, layoutImage,
          layoutSwipe, shimmerViewContainer, swipeText, text, textShimmer);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. For
    // example, a missing layout_swipe is reported with the entry layout_swipe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
