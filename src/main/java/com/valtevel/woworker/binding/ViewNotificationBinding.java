/*
 * Binds view_notification, a LinearLayout row with a SwitchCF, an ImageView and a TextViewCF. bind
 * looks up enable, sound and title in that order, throwing with the first missing id's name. The
 * binding keeps those three children; the root is cast but not kept, and there is no getRoot.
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
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ViewNotificationBinding {
  @NonNull
  public final SwitchCF enable;

  @NonNull
  public final ImageView sound;

  @NonNull
  public final TextViewCF title;

  /**
   * rootView is not assigned; only enable, sound and title are held.
   */
  private ViewNotificationBinding(@NonNull LinearLayout rootView, @NonNull SwitchCF enable,
      @NonNull ImageView sound, @NonNull TextViewCF title) {
    this.enable = enable;
    this.sound = sound;
    this.title = title;
  }

  @NonNull
  public static ViewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the row itself; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.enable;
      SwitchCF enable = rootView.findViewById(id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.sound;
      ImageView sound = rootView.findViewById(id);
      if (sound == null) {
        break missingId;
      }

      // title is resolved through butterknife.R, while enable and sound use the app's R.
      id = butterknife.R.id.title;
      TextViewCF title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all three
      // children are found.
      return new ViewNotificationBinding((LinearLayout) rootView, enable, sound, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
