/*
 * Binds one popup entry made of a check mark, a divider, a square logo, a round logo and a title.
 * inflate builds it from the popupwindow layout and passes the root to bind, which finds all five
 * children and then casts the root to LinearLayout. getRoot returns that stored root so the caller
 * can place it, for example as popup content.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PopupWindowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  /**
   * The divider is typed as a plain View because the binding only needs its presence and
   * visibility, not any subclass behaviour.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView logo;

  /**
   * logo and logoCircle are separate views, one ImageView and one CircleImageView, both required
   * by bind.
   */
  @NonNull
  public final CircleImageView logoCircle;

  @NonNull
  public final TextViewCF title;

  private PopupWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull View divider, @NonNull ImageView logo, @NonNull CircleImageView logoCircle,
      @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.check = check;
    this.divider = divider;
    this.logo = logo;
    this.logoCircle = logoCircle;
    this.title = title;
  }

  @NonNull
  public static PopupWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = rootView.findViewById(R.id.check);
      if (check == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_circle;
      CircleImageView logoCircle = rootView.findViewById(R.id.logo_circle);
      if (logoCircle == null) {
        break missingId;
      }

      // The title id is taken from butterknife.R, not the app's R class, so the layout's title
      // view must carry that id.
      id = butterknife.R.id.title;
      TextViewCF title = rootView.findViewById(butterknife.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new PopupWindowBinding((LinearLayout) rootView, check, divider, logo, logoCircle,
          title);
    }
    // Only a break reaches this line, so id is the first required view that findViewById did not
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind receives the popup's own root; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
