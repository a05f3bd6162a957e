/*
 * Binds the coworker option layout: an avatar, a name, delegation and follows-me texts, and admin,
 * follow and availability icons. inflate builds the tree detached, optionally adds it to the
 * parent and passes it to bind. bind looks up the seven views in a fixed order and throws a
 * NullPointerException naming the first id not found. The constructor stores each view under two
 * names, its id-derived field and an alias, so both fields of a pair always point at the same view
 * object.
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

public final class OptionCoworkerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView admin;

  @NonNull
  public final TextViewCF delegation;

  @NonNull
  public final ImageView follow;

  @NonNull
  public final TextViewCF followsMe;

  /**
   * A CircleImageView from the hdodenhof library. The layout must use that class for the image id
   * or the cast in bind fails.
   */
  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextViewCF name;

  @NonNull
  public final ImageView userAvailability;

  /**
   * Same view as admin, under the name callers use.
   */
  public final ImageView adminIcon;

  /**
   * Same view as userAvailability, under the name callers use.
   */
  public final ImageView availabilityIcon;

  /**
   * Same view as image, under the name callers use.
   */
  public final CircleImageView avatarImage;

  /**
   * Same view as delegation, under the name callers use.
   */
  public final TextViewCF delegationsText;

  /**
   * Same view as follow, under the name callers use.
   */
  public final ImageView followIcon;

  /**
   * Same view as followsMe, under the name callers use.
   */
  public final TextViewCF followsMeText;

  /**
   * Same view as name, under the name callers use.
   */
  public final TextViewCF nameText;

  /**
   * Sets each alias and its original from the same argument. For example, adminIcon and admin both
   * receive the admin view, so a change made through one name is seen through the other.
   */
  private OptionCoworkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView admin,
      @NonNull TextViewCF delegation, @NonNull ImageView follow, @NonNull TextViewCF followsMe,
      @NonNull CircleImageView image, @NonNull TextViewCF name,
      @NonNull ImageView userAvailability) {
    this.adminIcon = admin;
    this.availabilityIcon = userAvailability;
    this.avatarImage = image;
    this.delegationsText = delegation;
    this.followIcon = follow;
    this.followsMeText = followsMe;
    this.nameText = name;
    this.rootView = rootView;
    this.admin = admin;
    this.delegation = delegation;
    this.follow = follow;
    this.followsMe = followsMe;
    this.image = image;
    this.name = name;
    this.userAvailability = userAvailability;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionCoworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind always receives the option root rather than the parent.
    View root = inflater.inflate(R.layout.option_coworker, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionCoworkerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is admin, delegation, follow, followsMe, image, name, userAvailability. When
    // several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.admin;
      ImageView admin = (ImageView) rootView.findViewById(id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.delegation;
      TextViewCF delegation = (TextViewCF) rootView.findViewById(id);
      if (delegation == null) {
        break missingId;
      }

      id = R.id.follow;
      ImageView follow = (ImageView) rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follows_me;
      TextViewCF followsMe = (TextViewCF) rootView.findViewById(id);
      if (followsMe == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = (CircleImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewCF name = (TextViewCF) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.user_availability;
      ImageView userAvailability = (ImageView) rootView.findViewById(id);
      if (userAvailability == null) {
        break missingId;
      }

      return new OptionCoworkerBinding((LinearLayout) rootView, admin, delegation, follow,
          followsMe, image, name, userAvailability);
    }
    // Reached only by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
