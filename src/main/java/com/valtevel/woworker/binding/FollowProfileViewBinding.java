/*
 * Binds the follow_profile_view layout, exposing two RelativeLayout areas and the TextViewCF label
 * inside them. inflate builds the tree and calls bind. bind requires button_follow, follow_me and
 * label_follow before it builds the holder. The LinearLayout root is not stored, so there is no
 * getRoot.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class FollowProfileViewBinding {
  @NonNull
  public final RelativeLayout buttonFollow;

  @NonNull
  public final RelativeLayout followMe;

  @NonNull
  public final TextViewCF labelFollow;

  private FollowProfileViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonFollow, @NonNull RelativeLayout followMe,
      @NonNull TextViewCF labelFollow) {
    this.buttonFollow = buttonFollow;
    this.followMe = followMe;
    this.labelFollow = labelFollow;
  }

  @NonNull
  public static FollowProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. attachToParent true adds the root through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.follow_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowProfileViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in the order button_follow, follow_me, label_follow. If follow_me is missing,
    // label_follow is skipped and the message names follow_me.
    missingId: {
      id = R.id.button_follow;
      RelativeLayout buttonFollow = rootView.findViewById(id);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.follow_me;
      RelativeLayout followMe = rootView.findViewById(id);
      if (followMe == null) {
        break missingId;
      }

      id = R.id.label_follow;
      TextViewCF labelFollow = rootView.findViewById(id);
      if (labelFollow == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FollowProfileViewBinding((LinearLayout) rootView, buttonFollow, followMe,
          labelFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
