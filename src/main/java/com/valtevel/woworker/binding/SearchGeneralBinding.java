/*
 * Binds the search_general layout to typed references for a date, description and title label, a
 * plain image, a circular image and an icon container. bind resolves the six children in a fixed
 * order and either builds the binding or throws, naming the first missing id. inflate creates the
 * tree and delegates to bind. Every child view is also exposed under an alias field that holds the
 * same reference.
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

public final class SearchGeneralBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF date;

  @NonNull
  public final TextViewCF description;

  @NonNull
  public final ImageView image;

  /**
   * Uses the circleimageview library's CircleImageView type, so the layout must declare
   * image_circle with that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imageCircle;

  @NonNull
  public final LinearLayout layoutIcon;

  @NonNull
  public final TextViewCF title;

  /**
   * Same view as imageCircle, under the name callers use.
   */
  public final CircleImageView avatarImage;

  /**
   * Same view as date, under the name callers use.
   */
  public final TextViewCF dateText;

  /**
   * Same view as description, under the name callers use.
   */
  public final TextViewCF descriptionText;

  /**
   * Same view as layoutIcon, under the name callers use.
   */
  public final LinearLayout iconLayout;

  /**
   * Same view as image, under the name callers use.
   */
  public final ImageView imageView;

  /**
   * Same view as title, under the name callers use.
   */
  public final TextViewCF titleText;

  /**
   * Each alias receives the same reference as its primary field, for example avatarImage and
   * imageCircle both hold the image_circle view; all are final, so the pairs cannot diverge.
   */
  private SearchGeneralBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF date,
      @NonNull TextViewCF description, @NonNull ImageView image,
      @NonNull CircleImageView imageCircle, @NonNull LinearLayout layoutIcon,
      @NonNull TextViewCF title) {
    this.avatarImage = imageCircle;
    this.dateText = date;
    this.descriptionText = description;
    this.iconLayout = layoutIcon;
    this.imageView = image;
    this.titleText = title;
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.image = image;
    this.imageCircle = imageCircle;
    this.layoutIcon = layoutIcon;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGeneralBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the view that was not
    // found, and the throw reports the first absent one in this order.
    missingId: {
      id = R.id.date;
      TextViewCF date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextViewCF description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_circle;
      CircleImageView imageCircle = rootView.findViewById(R.id.image_circle);
      if (imageCircle == null) {
        break missingId;
      }

      id = R.id.layoutIcon;
      LinearLayout layoutIcon = rootView.findViewById(R.id.layoutIcon);
      if (layoutIcon == null) {
        break missingId;
      }

      // The id for the title is taken from butterknife's R class, not the app's, and both the
      // lookup and any error message use that same value.
      id = butterknife.R.id.title;
      TextViewCF title = rootView.findViewById(butterknife.R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException after all
      // children were found.
      return new SearchGeneralBinding((LinearLayout) rootView, date, description, image, imageCircle,
          layoutIcon, title);
    }
    // getResourceName resolves the failing id, including the butterknife one, to
    // package:type/entry text; a missing date view, for example, gives a message ending in
    // ":id/date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.search_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
