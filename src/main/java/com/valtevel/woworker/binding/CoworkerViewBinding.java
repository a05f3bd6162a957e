/*
 * Binds the individal_coworker_view layout. inflate creates it detached, adds it to a parent if
 * asked, and calls bind. bind finds the icon, the recommended image and the number text by id, and
 * throws with the resource name of the first one that is absent.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewSquare;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CoworkerViewBinding {
  public final CircleImageView icon;

  public final ImageView recommended;

  public final TextViewSquare numText;

  /**
   * The root is accepted but not stored, so this binding offers no accessor for the root view.
   */
  private CoworkerViewBinding(RelativeLayout rootView, CircleImageView icon, ImageView recommended,
      TextViewSquare numText) {
    this.icon = icon;
    this.recommended = recommended;
    this.numText = numText;
  }

  public static CoworkerViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.individal_coworker_view, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoworkerViewBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Views are checked in this order, so if both iv_icon and tv_num are missing, the exception
      // reports iv_icon.
      id = R.id.iv_icon;
      CircleImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_recommended;
      ImageView recommended = rootView.findViewById(id);
      if (recommended == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextViewSquare numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Otherwise ClassCastException is
      // thrown here, instead of the missing-view exception.
      return new CoworkerViewBinding((RelativeLayout) rootView, icon, recommended, numText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
