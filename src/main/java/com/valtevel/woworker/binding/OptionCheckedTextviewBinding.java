/*
 * Binds the option_checked_textview layout. bind looks up an icon, an image and a text view, then
 * stores them. The icon is also exposed under a second field, check. If any lookup is missing,
 * bind throws an exception naming the first absent id. The root is cast but not kept.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;

import com.valtevel.woworker.customviews.RoundedImageView;

public final class OptionCheckedTextviewBinding {
  /**
   * Same object as check. A change made through either field affects the one view.
   */
  public final ImageView icon;

  public final RoundedImageView image;

  public final TextView text;

  /**
   * Same view as icon, under the name callers use.
   */
  public final ImageView check;

  private OptionCheckedTextviewBinding(RelativeLayout rootView, ImageView icon,
      RoundedImageView image, TextView text) {
    // check and icon both point to the view found under R.id.icon. No separate check view is
    // looked up.
    this.check = icon;
    this.icon = icon;
    this.image = image;
    this.text = text;
  }

  public static OptionCheckedTextviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout comes from the app's R class, while the unqualified R used in bind refers to
    // butterknife.R.
    View root = inflater.inflate(com.cristianlay.celeste.R.layout.option_checked_textview, parent,
        false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static OptionCheckedTextviewBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Resolves to butterknife.R.id.icon, because of the import. The image lookup below uses the
      // app's R explicitly.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.cristianlay.celeste.R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws ClassCastException
      // here.
      return new OptionCheckedTextviewBinding((RelativeLayout) rootView, icon, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
