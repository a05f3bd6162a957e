/*
 * Binds the layout R.layout.activity_view to fields for a follower count and its label, both
 * TextViewCF views. inflate builds the layout and hands its root to bind. bind requires three
 * views by ID and throws on the first one missing, then keeps the count and the label under two
 * names each.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class FollowsBinding {
  private final LinearLayout rootView;

  public final TextViewCF numFollowsMe;

  public final TextViewCF text;

  /**
   * Same view as numFollowsMe, under the name callers use.
   */
  public final TextViewCF followsMeCount;

  /**
   * Same view as text, under the name callers use.
   */
  public final TextViewCF followsMeLabel;

  /**
   * followsMeLayout is received but no field stores it; bind only checks that it is present.
   */
  private FollowsBinding(LinearLayout rootView, LinearLayout followsMeLayout,
      TextViewCF numFollowsMe, TextViewCF text) {
    this.followsMeCount = numFollowsMe;
    this.followsMeLabel = text;
    this.rootView = rootView;
    this.numFollowsMe = numFollowsMe;
    this.text = text;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FollowsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FollowsBinding bind(View rootView) {
    final LinearLayout followsMeLayout;
    final TextViewCF numFollowsMe;
    final TextViewCF text;
    followsMeLayout = rootView.findViewById(R.id.followsMeLayout);
    if (followsMeLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.followsMeLayout)));
    }
    numFollowsMe = rootView.findViewById(R.id.numFollowsMe);
    if (numFollowsMe == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.numFollowsMe)));
    }
    // This ID comes from the butterknife library's R class rather than the app's own, so the label
    // in the layout must carry that library ID for the lookup to succeed.
    text = rootView.findViewById(butterknife.R.id.text);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(butterknife.R.id.text)));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FollowsBinding((LinearLayout) rootView, followsMeLayout, numFollowsMe, text);
  }
}
