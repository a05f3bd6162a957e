/*
 * Holds typed references to the image and text views of the button_happy_view layout and to its
 * root LinearLayout. inflate builds the view tree and hands it to bind. bind looks each view up in
 * a fixed order and either returns a binding or throws a NullPointerException naming the first id
 * it could not find.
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

public final class ButtonHappyViewBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView text;

  private ButtonHappyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout rootLayout, @NonNull TextView text) {
    this.image = image;
    this.rootLayout = rootLayout;
    this.text = text;
  }

  @NonNull
  public static ButtonHappyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching happens
    // explicitly below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.button_happy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonHappyViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so a root that is not a LinearLayout fails here with
      // a ClassCastException, and only after the image was found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = butterknife.R.id.text;
      TextView text = rootView.findViewById(butterknife.R.id.text);
      if (text == null) {
        break missingId;
      }

      return new ButtonHappyViewBinding((LinearLayout) rootView, image, rootLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
