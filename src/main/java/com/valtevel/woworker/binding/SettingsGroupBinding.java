/*
 * Turns the fragment_settings_group layout into one object of typed view references. inflate
 * builds the tree and calls bind, which looks up every required id in sequence and throws with the
 * resource name of the first missing one; the constructor is called only when all are found. The
 * constructor stores each view under its layout-derived name and many of them again under a second
 * name, so those views are reachable through two fields that hold the same instance.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is non-null once a binding exists, since bind throws before construction if
 * any lookup fails.
 */
public final class SettingsGroupBinding {
  /**
   * The RelativeLayout passed to bind; getRoot returns it, and it is the view whose subtree was
   * searched for every child.
   */
  private final RelativeLayout rootView;

  /**
   * From add_image_group; editImageButton holds this same instance, so a click listener set
   * through one name replaces one set through the other.
   */
  public final ImageView addImageGroup;

  public final ImageView changeImage;

  public final TextViewCF descriptionGroup;

  public final ImageView groupHeader;

  public final CircleImageView imageGroup;

  public final TextView labelPrivateGroup;

  /**
   * Declared as TextViewCF, not a layout class, as are layoutContentHome, layoutDocuments,
   * layoutMultimedia and layoutNotifications; this one has no second name.
   */
  public final TextViewCF layoutBlockUser;

  public final LinearLayout layoutChat;

  public final TextViewCF layoutContentHome;

  public final RelativeLayout layoutDescription;

  public final TextViewCF layoutDocuments;

  /**
   * The LinearLayout at layout_header, distinct from the ImageView at group_header.
   */
  public final LinearLayout layoutHeader;

  public final TextViewCF layoutMultimedia;

  public final RelativeLayout layoutName;

  public final TextViewCF layoutNotifications;

  public final LinearLayout layoutOut;

  public final LinearLayout layoutRestriction;

  public final TextViewCF leaveButton;

  /**
   * TextViewCF at name_group; text set through titleText shows up here too, since both fields hold
   * one view.
   */
  public final TextViewCF nameGroup;

  /**
   * RelativeLayout at out_group; visibility changes made through inviteContainer apply to this
   * same view.
   */
  public final RelativeLayout outGroup;

  public final ImageView pencilDescription;

  public final ImageView pencilName;

  /**
   * The Spinner at restriction_spinner; spinner points at the same object, so an adapter set
   * through either name is the one both see.
   */
  public final Spinner restrictionSpinner;

  /**
   * ImageView at share_group; menuButton is the same object, so hiding it through either name
   * hides it for both.
   */
  public final ImageView shareGroup;

  /**
   * SwitchCF at show_chat; notificationSwitch is the same instance, so the checked state read
   * through either always agrees.
   */
  public final SwitchCF showChat;

  public final ImageView spinnerArrow;

  public final TextViewCF textOut;

  public final SwitchCF visibilitySelector;

  /**
   * Found at visibility_title and stored under no other name.
   */
  public final TextViewCF visibilityTitle;

  /**
   * Same view as layoutHeader, under the name SettingsGroupFragment uses.
   */
  public final LinearLayout headerContainer;

  /**
   * Same view as groupHeader, under the name SettingsGroupFragment uses.
   */
  public final ImageView headerImage;

  /**
   * Same view as imageGroup, under the name SettingsGroupFragment uses.
   */
  public final CircleImageView groupImage;

  /**
   * Same view as changeImage, under the name SettingsGroupFragment uses.
   */
  public final ImageView editHeaderButton;

  /**
   * Same view as addImageGroup, under the name SettingsGroupFragment uses.
   */
  public final ImageView editImageButton;

  /**
   * Same view as layoutName, under the name SettingsGroupFragment uses.
   */
  public final RelativeLayout titleRow;

  /**
   * Same view as nameGroup, under the name SettingsGroupFragment uses.
   */
  public final TextViewCF titleText;

  /**
   * Same view as pencilName, under the name SettingsGroupFragment uses.
   */
  public final ImageView titleEditIcon;

  /**
   * Same view as layoutDescription, under the name SettingsGroupFragment uses.
   */
  public final RelativeLayout addressRow;

  /**
   * Same view as descriptionGroup, under the name SettingsGroupFragment uses.
   */
  public final TextViewCF addressText;

  /**
   * Same view as pencilDescription, under the name SettingsGroupFragment uses.
   */
  public final ImageView addressEditIcon;

  /**
   * Same view as layoutNotifications, under the name SettingsGroupFragment uses.
   */
  public final TextViewCF notificationsRow;

  /**
   * Same view as layoutContentHome, under the name SettingsGroupFragment uses.
   */
  public final TextViewCF contentHomeRow;

  /**
   * Same view as layoutMultimedia, under the name SettingsGroupFragment uses.
   */
  public final TextViewCF multimediaRow;

  /**
   * Same view as layoutDocuments, under the name SettingsGroupFragment uses.
   */
  public final TextViewCF documentsRow;

  /**
   * Same view as restrictionSpinner, under the name SettingsGroupFragment uses.
   */
  public final Spinner spinner;

  /**
   * Same view as layoutChat, under the name SettingsGroupFragment uses.
   */
  public final LinearLayout notificationContainer;

  /**
   * Same view as showChat, under the name SettingsGroupFragment uses.
   */
  public final SwitchCF notificationSwitch;

  /**
   * Same view as visibilitySelector, under the name SettingsGroupFragment uses.
   */
  public final SwitchCF autoJoinSwitch;

  /**
   * Same view as restrictionMsg, under the name SettingsGroupFragment uses.
   */
  public final TextViewCF hintText;

  /**
   * Same view as shareGroup, under the name SettingsGroupFragment uses.
   */
  public final ImageView menuButton;

  /**
   * Same view as outGroup, under the name SettingsGroupFragment uses.
   */
  public final RelativeLayout inviteContainer;

  /**
   * Same view as textOut, under the name SettingsGroupFragment uses.
   */
  public final TextViewCF inviteTitleText;

  /**
   * Same view as leaveButton, under the name SettingsGroupFragment uses.
   */
  public final TextViewCF inviteButton;

  /**
   * Same view as labelPrivateGroup, under the name SettingsGroupFragment uses.
   */
  public final TextView noticeView;

  /** loading_view: shown while a settings change is sent. */
  public final ProgressBar loadingView;

  /** help_button: opens the group help. */
  public final ImageView helpButton;

  /** invite_value_text: the invite code shown in inviteContainer. */
  public final TextViewCF inviteValueText;

  /**
   * Private, so bind is the only way to get an instance, which is what keeps every field non-null.
   */
  private SettingsGroupBinding(RelativeLayout rootView, ImageView addImageGroup,
      ImageView changeImage, TextViewCF descriptionGroup, ImageView groupHeader,
      CircleImageView imageGroup, TextView labelPrivateGroup, TextViewCF layoutBlockUser,
      LinearLayout layoutChat, TextViewCF layoutContentHome, LinearLayout layoutData,
      RelativeLayout layoutDescription, TextViewCF layoutDocuments, LinearLayout layoutHeader,
      RelativeLayout layoutImages, TextViewCF layoutMultimedia, RelativeLayout layoutName,
      TextViewCF layoutNotifications, LinearLayout layoutOptions, LinearLayout layoutOut,
      LinearLayout layoutPrivate, LinearLayout layoutRestriction, TextViewCF leaveButton,
      TextViewCF nameGroup, RelativeLayout outGroup, ImageView pencilDescription,
      ImageView pencilName, TextViewCF restrictionMsg, Spinner restrictionSpinner,
      ImageView shareGroup, SwitchCF showChat, ImageView spinnerArrow, TextViewCF textOut,
      SwitchCF visibilitySelector, TextViewCF visibilityTitle, ProgressBar loadingView,
      ImageView helpButton, TextViewCF inviteValueText) {
    // Layout-derived names are assigned first, then the second names from the same parameters, so
    // no view is looked up or created twice.
    this.rootView = rootView;
    this.addImageGroup = addImageGroup;
    this.changeImage = changeImage;
    this.descriptionGroup = descriptionGroup;
    this.groupHeader = groupHeader;
    this.imageGroup = imageGroup;
    this.labelPrivateGroup = labelPrivateGroup;
    this.layoutBlockUser = layoutBlockUser;
    this.layoutChat = layoutChat;
    this.layoutContentHome = layoutContentHome;
    this.layoutDescription = layoutDescription;
    this.layoutDocuments = layoutDocuments;
    this.layoutHeader = layoutHeader;
    this.layoutMultimedia = layoutMultimedia;
    this.layoutName = layoutName;
    this.layoutNotifications = layoutNotifications;
    this.layoutOut = layoutOut;
    this.layoutRestriction = layoutRestriction;
    this.leaveButton = leaveButton;
    this.nameGroup = nameGroup;
    this.outGroup = outGroup;
    this.pencilDescription = pencilDescription;
    this.pencilName = pencilName;
    this.restrictionSpinner = restrictionSpinner;
    this.shareGroup = shareGroup;
    this.showChat = showChat;
    this.spinnerArrow = spinnerArrow;
    this.textOut = textOut;
    this.visibilitySelector = visibilitySelector;
    this.visibilityTitle = visibilityTitle;
    // From here each field shares a parameter with one assigned above; for example headerContainer
    // and layoutHeader both receive layoutHeader, so headerContainer == layoutHeader holds for
    // every binding.
    this.headerContainer = layoutHeader;
    this.headerImage = groupHeader;
    this.groupImage = imageGroup;
    this.editHeaderButton = changeImage;
    this.editImageButton = addImageGroup;
    this.titleRow = layoutName;
    this.titleText = nameGroup;
    this.titleEditIcon = pencilName;
    this.addressRow = layoutDescription;
    this.addressText = descriptionGroup;
    this.addressEditIcon = pencilDescription;
    this.notificationsRow = layoutNotifications;
    this.contentHomeRow = layoutContentHome;
    this.multimediaRow = layoutMultimedia;
    this.documentsRow = layoutDocuments;
    this.spinner = restrictionSpinner;
    this.notificationContainer = layoutChat;
    this.notificationSwitch = showChat;
    this.autoJoinSwitch = visibilitySelector;
    // restriction_msg has no field under its layout name; hintText is the only way to reach it.
    this.hintText = restrictionMsg;
    this.menuButton = shareGroup;
    this.inviteContainer = outGroup;
    this.inviteTitleText = textOut;
    this.inviteButton = leaveButton;
    this.noticeView = labelPrivateGroup;
    // The last three views each have a single field and were the last lookups in bind.
    this.loadingView = loadingView;
    this.helpButton = helpButton;
    this.inviteValueText = inviteValueText;
  }

  /**
   * Returns the RelativeLayout bind was given; every field refers to a view found in its subtree.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the root still gets layout params from parent, then adds it by
   * hand when attachToParent is true; with a null parent only attachToParent false works, because
   * addView would otherwise be called on null.
   */
  public static SettingsGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains each looked-up id; the cast happens only after
   * all lookups succeed, so a missing view is reported before a wrong root type.
   */
  public static SettingsGroupBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id up to visibility_title, then loading_view,
      // help_button and invite_value_text. That order decides which name the exception gives when
      // several ids are missing: if both change_image and help_button are absent, the message
      // names change_image.
      id = R.id.add_image_group;
      // findViewById searches rootView and its descendants and returns the first match, so when an
      // id appears twice in the tree, whichever that search reaches first is bound.
      ImageView addImageGroup = rootView.findViewById(id);
      if (addImageGroup == null) {
        break missingId;
      }

      id = R.id.change_image;
      ImageView changeImage = rootView.findViewById(id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.description_group;
      TextViewCF descriptionGroup = rootView.findViewById(id);
      if (descriptionGroup == null) {
        break missingId;
      }

      id = R.id.group_header;
      ImageView groupHeader = rootView.findViewById(id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.image_group;
      // A view of another class at image_group throws ClassCastException at this assignment rather
      // than the missing-view error.
      CircleImageView imageGroup = rootView.findViewById(id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.label_private_group;
      TextView labelPrivateGroup = rootView.findViewById(id);
      if (labelPrivateGroup == null) {
        break missingId;
      }

      id = R.id.layout_block_user;
      TextViewCF layoutBlockUser = rootView.findViewById(id);
      if (layoutBlockUser == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      LinearLayout layoutChat = rootView.findViewById(id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layout_content_home;
      TextViewCF layoutContentHome = rootView.findViewById(id);
      if (layoutContentHome == null) {
        break missingId;
      }

      // layout_data, layout_images, layout_options and layout_private are checked like the rest,
      // so removing any of them from the layout makes bind throw.
      id = R.id.layout_data;
      LinearLayout layoutData = rootView.findViewById(id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layout_description;
      RelativeLayout layoutDescription = rootView.findViewById(id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layout_documents;
      TextViewCF layoutDocuments = rootView.findViewById(id);
      if (layoutDocuments == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_images;
      RelativeLayout layoutImages = rootView.findViewById(id);
      if (layoutImages == null) {
        break missingId;
      }

      id = R.id.layout_multimedia;
      TextViewCF layoutMultimedia = rootView.findViewById(id);
      if (layoutMultimedia == null) {
        break missingId;
      }

      id = R.id.layout_name;
      RelativeLayout layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_notifications;
      TextViewCF layoutNotifications = rootView.findViewById(id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout layoutOptions = rootView.findViewById(id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layout_out;
      LinearLayout layoutOut = rootView.findViewById(id);
      if (layoutOut == null) {
        break missingId;
      }

      id = R.id.layout_private;
      LinearLayout layoutPrivate = rootView.findViewById(id);
      if (layoutPrivate == null) {
        break missingId;
      }

      id = R.id.layout_restriction;
      LinearLayout layoutRestriction = rootView.findViewById(id);
      if (layoutRestriction == null) {
        break missingId;
      }

      id = R.id.leave_button;
      TextViewCF leaveButton = rootView.findViewById(id);
      if (leaveButton == null) {
        break missingId;
      }

      id = R.id.name_group;
      TextViewCF nameGroup = rootView.findViewById(id);
      if (nameGroup == null) {
        break missingId;
      }

      id = R.id.out_group;
      RelativeLayout outGroup = rootView.findViewById(id);
      if (outGroup == null) {
        break missingId;
      }

      id = R.id.pencil_description;
      ImageView pencilDescription = rootView.findViewById(id);
      if (pencilDescription == null) {
        break missingId;
      }

      id = R.id.pencil_name;
      ImageView pencilName = rootView.findViewById(id);
      if (pencilName == null) {
        break missingId;
      }

      // restriction_msg is required here and is later stored only as hintText.
      id = R.id.restriction_msg;
      TextViewCF restrictionMsg = rootView.findViewById(id);
      if (restrictionMsg == null) {
        break missingId;
      }

      id = R.id.restriction_spinner;
      Spinner restrictionSpinner = rootView.findViewById(id);
      if (restrictionSpinner == null) {
        break missingId;
      }

      id = R.id.share_group;
      ImageView shareGroup = rootView.findViewById(id);
      if (shareGroup == null) {
        break missingId;
      }

      id = R.id.show_chat;
      SwitchCF showChat = rootView.findViewById(id);
      if (showChat == null) {
        break missingId;
      }

      id = R.id.spinner_arrow;
      ImageView spinnerArrow = rootView.findViewById(id);
      if (spinnerArrow == null) {
        break missingId;
      }

      id = R.id.text_out;
      TextViewCF textOut = rootView.findViewById(id);
      if (textOut == null) {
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

      // The three lookups from here on are also required; a layout without loading_view fails here
      // with a message naming loading_view.
      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.help_button;
      ImageView helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.invite_value_text;
      TextViewCF inviteValueText = rootView.findViewById(id);
      if (inviteValueText == null) {
        break missingId;
      }

      // Every variable passed here has been checked non-null. The argument order must match the
      // constructor's parameter list exactly, since neighbouring parameters often share a type and
      // a swap would still compile.
      return new SettingsGroupBinding((RelativeLayout) rootView, addImageGroup, changeImage,
          descriptionGroup, groupHeader, imageGroup, labelPrivateGroup, layoutBlockUser,
          layoutChat, layoutContentHome, layoutData, layoutDescription, layoutDocuments,
          layoutHeader, layoutImages, layoutMultimedia, layoutName, layoutNotifications,
          layoutOptions, layoutOut, layoutPrivate, layoutRestriction, leaveButton, nameGroup,
          outGroup, pencilDescription, pencilName, restrictionMsg, restrictionSpinner, shareGroup,
          showChat, spinnerArrow, textOut, visibilitySelector, visibilityTitle, loadingView,
          helpButton, inviteValueText);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName gives
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
