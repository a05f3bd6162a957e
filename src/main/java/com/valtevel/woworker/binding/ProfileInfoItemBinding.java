/*
 * Binds profile_info_item, a LinearLayout row exposing three ImageViews, a TextViewCF and a
 * TextView. inflate creates the row and passes it to bind. bind resolves action_next, action_text,
 * action_type, icon_info and verified in that order. It returns a binding with all five plus the
 * root, or throws on the first id absent.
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
import com.valtevel.woworker.customviews.TextViewCF;

public final class ProfileInfoItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionNext;

  @NonNull
  public final TextViewCF actionText;

  @NonNull
  public final ImageView actionType;

  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final TextView verified;

  private ProfileInfoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionNext,
      @NonNull TextViewCF actionText, @NonNull ImageView actionType, @NonNull ImageView iconInfo,
      @NonNull TextView verified) {
    this.rootView = rootView;
    this.actionNext = actionNext;
    this.actionText = actionText;
    this.actionType = actionType;
    this.iconInfo = iconInfo;
    this.verified = verified;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the row itself. With attachToParent true the row is
    // then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.profile_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_next;
      // Order matters only for the error: with action_next and verified both missing, the message
      // names action_next.
      ImageView actionNext = rootView.findViewById(id);
      if (actionNext == null) {
        break missingId;
      }

      // action_text is the one id here taken from butterknife.R, while the others come from the
      // app's R. The row's TextViewCF must therefore carry the butterknife id.
      id = butterknife.R.id.action_text;
      TextViewCF actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.action_type;
      ImageView actionType = rootView.findViewById(id);
      if (actionType == null) {
        break missingId;
      }

      id = R.id.icon_info;
      ImageView iconInfo = rootView.findViewById(id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.verified;
      TextView verified = rootView.findViewById(id);
      if (verified == null) {
        break missingId;
      }

      // All five children and the cast root end up in fields. The cast fails with
      // ClassCastException if the row's root is not a LinearLayout.
      return new ProfileInfoItemBinding((LinearLayout) rootView, actionNext, actionText,
          actionType, iconInfo, verified);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
