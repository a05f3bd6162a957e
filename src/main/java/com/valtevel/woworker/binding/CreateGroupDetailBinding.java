/*
 * Binds the create_group_detail screen: a toolbar, name and description edit fields, a group image
 * with a circular placeholder inside an image layout, a visibility switch with its title, a member
 * picker and a next control. inflate builds the layout and passes it to bind. bind resolves ten
 * children by id in the order the fields are declared and fails on the first one it cannot find.
 * All references are final, so they point at the views present when bind ran.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.add_member.AddMemberViewer;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CreateGroupDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddMemberViewer addMemberViewer;

  @NonNull
  public final EditTextCF descriptionGroup;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircleImageView imagePlaceholder;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final EditTextCF nameGroup;

  /**
   * Typed as RelativeLayout; if the layout declares another view type under this id, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout next;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchCF visibilitySelector;

  @NonNull
  public final TextViewCF visibilityTitle;

  private CreateGroupDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddMemberViewer addMemberViewer, @NonNull EditTextCF descriptionGroup,
      @NonNull ImageView image, @NonNull CircleImageView imagePlaceholder,
      @NonNull LinearLayout layoutImage, @NonNull EditTextCF nameGroup,
      @NonNull RelativeLayout next, @NonNull Toolbar toolbar,
      @NonNull SwitchCF visibilitySelector, @NonNull TextViewCF visibilityTitle) {
    this.rootView = rootView;
    this.addMemberViewer = addMemberViewer;
    this.descriptionGroup = descriptionGroup;
    this.image = image;
    this.imagePlaceholder = imagePlaceholder;
    this.layoutImage = layoutImage;
    this.nameGroup = nameGroup;
    this.next = next;
    this.toolbar = toolbar;
    this.visibilitySelector = visibilitySelector;
    this.visibilityTitle = visibilityTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root gets default layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind needs;
    // with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.create_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateGroupDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming exactly the
    // view that failed. The order matters only for which missing view gets reported when several
    // are absent.
    missingId: {
      id = R.id.add_member_viewer;
      AddMemberViewer addMemberViewer = rootView.findViewById(id);
      if (addMemberViewer == null) {
        break missingId;
      }

      id = R.id.description_group;
      EditTextCF descriptionGroup = rootView.findViewById(id);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_placeholder;
      // The placeholder comes from the hdodenhof CircleImageView library, and the id must refer to
      // that type.
      CircleImageView imagePlaceholder = rootView.findViewById(id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = rootView.findViewById(id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.name_group;
      EditTextCF nameGroup = rootView.findViewById(id);
      if (nameGroup == null) {
        break missingId;
      }

      id = R.id.next;
      RelativeLayout next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visibility_selector;
      SwitchCF visibilitySelector = rootView.findViewById(id);
      if (visibilitySelector == null) {
        break missingId;
      }

      id = R.id.visibility_title;
      TextViewCF visibilityTitle = rootView.findViewById(id);
      if (visibilityTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException after all ten
      // lookups have succeeded.
      return new CreateGroupDetailBinding((ConstraintLayout) rootView, addMemberViewer,
          descriptionGroup, image, imagePlaceholder, layoutImage, nameGroup, next, toolbar,
          visibilitySelector, visibilityTitle);
    }
    // Converts the failing id to its full resource name, for example the entry visibility_title if
    // that text view is absent, and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
