/*
 * Binds the profile header layout to fields for the user's picture, name, area, availability icon,
 * follow views and action icons. inflate builds the layout and hands it to bind. bind requires
 * fourteen views by ID in a fixed order and throws a NullPointerException naming the first one
 * missing. Thirteen of them become fields; layout_header is checked but not stored. layoutName is
 * also exposed as nameLayout.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.FollowProfileView;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileHeaderBinding {
  private final LinearLayout rootView;

  public final ImageView addImageProfile;

  public final TextViewCF area;

  public final LinearLayout dashboardContainer;

  /**
   * following is a FollowProfileView while followsMe is a TextViewCF, so the two are updated
   * through different types.
   */
  public final FollowProfileView following;

  public final TextViewCF followsMe;

  /**
   * A CircleImageView from the hdodenhof library, which draws its image clipped to a circle.
   */
  public final CircleImageView imageUser;

  public final RelativeLayout layoutName;

  public final ImageView pencil;

  /**
   * An ImageView found inside the layout, distinct from the LinearLayout that getRoot() returns.
   */
  public final ImageView profileHeader;

  public final LinearLayout shadow;

  public final ImageView shareProfile;

  public final ImageView userAvailability;

  public final TextViewCF userName;

  /**
   * Same view as layoutName, under the name callers use.
   */
  public final RelativeLayout nameLayout;

  /**
   * layoutHeader is received but not kept, so callers who need it must look it up from getRoot().
   */
  private ProfileHeaderBinding(LinearLayout rootView, ImageView addImageProfile, TextViewCF area,
      LinearLayout dashboardContainer, FollowProfileView following, TextViewCF followsMe,
      CircleImageView imageUser, LinearLayout layoutHeader, RelativeLayout layoutName,
      ImageView pencil, ImageView profileHeader, LinearLayout shadow, ImageView shareProfile,
      ImageView userAvailability, TextViewCF userName) {
    this.nameLayout = layoutName;
    this.rootView = rootView;
    this.addImageProfile = addImageProfile;
    this.area = area;
    this.dashboardContainer = dashboardContainer;
    this.following = following;
    this.followsMe = followsMe;
    this.imageUser = imageUser;
    this.layoutName = layoutName;
    this.pencil = pencil;
    this.profileHeader = profileHeader;
    this.shadow = shadow;
    this.shareProfile = shareProfile;
    this.userAvailability = userAvailability;
    this.userName = userName;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent; pass null and false when there is no container, since
   * true with a null parent makes addView throw.
   */
  public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the return value as the inflated root, which bind needs; a non-null parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.header_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup returns the first match among rootView and its descendants, so every ID must be
   * unique within the header for each field to get the intended view.
   */
  public static ProfileHeaderBinding bind(View rootView) {
    final ImageView addImageProfile;
    final TextViewCF area;
    final LinearLayout dashboardContainer;
    final FollowProfileView following;
    final TextViewCF followsMe;
    final CircleImageView imageUser;
    final LinearLayout layoutHeader;
    final RelativeLayout layoutName;
    final ImageView pencil;
    final ImageView profileHeader;
    final LinearLayout shadow;
    final ImageView shareProfile;
    final ImageView userAvailability;
    final TextViewCF userName;
    addImageProfile = rootView.findViewById(R.id.add_image_profile);
    if (addImageProfile == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.add_image_profile)));
    }
    area = rootView.findViewById(R.id.area);
    if (area == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.area)));
    }
    dashboardContainer = rootView.findViewById(R.id.dashboard_container);
    if (dashboardContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.dashboard_container)));
    }
    following = rootView.findViewById(R.id.following);
    if (following == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.following)));
    }
    followsMe = rootView.findViewById(R.id.follows_me);
    if (followsMe == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.follows_me)));
    }
    imageUser = rootView.findViewById(R.id.image_user);
    if (imageUser == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.image_user)));
    }
    // Its presence is required even though the binding keeps no reference, so removing
    // layout_header from the layout makes bind throw here.
    layoutHeader = rootView.findViewById(R.id.layout_header);
    if (layoutHeader == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.layout_header)));
    }
    layoutName = rootView.findViewById(R.id.layout_name);
    if (layoutName == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.layout_name)));
    }
    pencil = rootView.findViewById(R.id.pencil);
    if (pencil == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.pencil)));
    }
    profileHeader = rootView.findViewById(R.id.profile_header);
    if (profileHeader == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.profile_header)));
    }
    shadow = rootView.findViewById(R.id.shadow);
    if (shadow == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.shadow)));
    }
    shareProfile = rootView.findViewById(R.id.share_profile);
    if (shareProfile == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.share_profile)));
    }
    userAvailability = rootView.findViewById(R.id.user_availability);
    if (userAvailability == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.user_availability)));
    }
    // This ID is camel-case, unlike most of the others, so it must match the layout's spelling
    // exactly.
    userName = rootView.findViewById(R.id.userName);
    if (userName == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.userName)));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException. Several constructor
    // parameters share a type, such as the five ImageViews, so swapping two arguments would
    // compile yet bind the wrong views.
    return new ProfileHeaderBinding((LinearLayout) rootView, addImageProfile, area,
        dashboardContainer, following, followsMe, imageUser, layoutHeader, layoutName, pencil,
        profileHeader, shadow, shareProfile, userAvailability, userName);
  }
}
