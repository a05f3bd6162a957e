/*
 * Binds the compare-vacations view, whose RelativeLayout root holds an admin icon, a matches
 * container, a disabled-vacations label, a user image and name group, and an availability icon.
 * bind resolves the children by id in order and throws a NullPointerException naming the first
 * missing one. inflate inflates the layout and hands the root to bind. Callers reach the root
 * through two public fields that hold the same view.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CompareVacationsBinding {
  @NonNull
  public final ImageView admin;

  /**
   * Not found by id: bind fills this with the root view itself.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout containerMatches;

  @NonNull
  public final TextViewCF disabledVacations;

  @NonNull
  public final LinearLayout imageNameUser;

  @NonNull
  public final CircleImageView imageUser;

  @NonNull
  public final TextView nameUser;

  @NonNull
  public final ImageView userAvailability;

  /**
   * Same view as rootView, under the name callers use.
   */
  public final RelativeLayout root;

  private CompareVacationsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView admin,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout containerMatches,
      @NonNull TextViewCF disabledVacations, @NonNull LinearLayout imageNameUser,
      @NonNull CircleImageView imageUser, @NonNull TextView nameUser,
      @NonNull ImageView userAvailability) {
    // bind passes one RelativeLayout for both rootView and rootLayout, so root and rootLayout
    // refer to the same view object.
    this.root = rootView;
    this.admin = admin;
    this.rootLayout = rootLayout;
    this.containerMatches = containerMatches;
    this.disabledVacations = disabledVacations;
    this.imageNameUser = imageNameUser;
    this.imageUser = imageUser;
    this.nameUser = nameUser;
    this.userAvailability = userAvailability;
  }

  @NonNull
  public static CompareVacationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.admin;
      ImageView admin = rootView.findViewById(id);
      if (admin == null) {
        break missingId;
      }

      // The cast runs right after admin is found and before the other lookups. A root that is not
      // a RelativeLayout therefore throws ClassCastException before any later missing id could be
      // reported.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.container_matches;
      LinearLayout containerMatches = rootView.findViewById(id);
      if (containerMatches == null) {
        break missingId;
      }

      id = R.id.disabled_vacations;
      TextViewCF disabledVacations = rootView.findViewById(id);
      if (disabledVacations == null) {
        break missingId;
      }

      id = R.id.image_name_user;
      LinearLayout imageNameUser = rootView.findViewById(id);
      if (imageNameUser == null) {
        break missingId;
      }

      id = R.id.image_user;
      CircleImageView imageUser = rootView.findViewById(id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.name_user;
      TextView nameUser = rootView.findViewById(id);
      if (nameUser == null) {
        break missingId;
      }

      id = R.id.user_availability;
      ImageView userAvailability = rootView.findViewById(id);
      if (userAvailability == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as the root and once as the rootLayout argument.
      return new CompareVacationsBinding(rootLayout, admin, rootLayout, containerMatches,
          disabledVacations, imageNameUser, imageUser, nameUser, userAvailability);
    }
    // id holds the last id assigned before the break, for example R.id.name_user when that lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CompareVacationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and it is attached to only when attachToParent is
    // true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.compare_vacations_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
