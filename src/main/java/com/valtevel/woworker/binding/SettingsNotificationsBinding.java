/*
 * Binds the activity_settings_notifications layout, a ConstraintLayout screen with a
 * do-not-disturb switch, from and to date labels, several notification sections, an organization
 * disconnection block, a toolbar and a version label. Either inflate overload builds the tree and
 * passes it to bind. bind checks nineteen ids in a fixed order, throwing a NullPointerException
 * with the first missing id's name, and otherwise returns a binding whose getRoot exposes the
 * root.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

public final class SettingsNotificationsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCF dateStarting;

  @NonNull
  public final TextViewCF dateUntil;

  @NonNull
  public final SwitchCF enableNotDisturb;

  @NonNull
  public final LinearLayout globalConfig;

  @NonNull
  public final TextViewCF labelFrom;

  @NonNull
  public final TextViewCF labelTo;

  @NonNull
  public final LinearLayout layoutDisableNotification;

  @NonNull
  public final LinearLayout layoutNotification;

  @NonNull
  public final LinearLayout layoutNotifications;

  @NonNull
  public final RelativeLayout notDisturb;

  @NonNull
  public final RelativeLayout organizationDisconnection;

  @NonNull
  public final TextView organizationDisconnectionMsg;

  @NonNull
  public final TextViewCF title;

  @NonNull
  public final TextViewCF titleNotDisturb;

  @NonNull
  public final TextViewCF titleOrganizationDisconnection;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewCF version;

  /**
   * bind supplies the views in this exact parameter order; many share the TextViewCF or
   * LinearLayout type, so swapped arguments would still compile.
   */
  private SettingsNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCF dateStarting, @NonNull TextViewCF dateUntil,
      @NonNull TextViewCF descriptionText, @NonNull SwitchCF enableNotDisturb,
      @NonNull LinearLayout globalConfig, @NonNull ImageView imageDescription,
      @NonNull TextViewCF labelFrom, @NonNull TextViewCF labelTo,
      @NonNull LinearLayout layoutDisableNotification, @NonNull LinearLayout layoutNotification,
      @NonNull LinearLayout layoutNotifications, @NonNull RelativeLayout notDisturb,
      @NonNull RelativeLayout organizationDisconnection,
      @NonNull TextView organizationDisconnectionMsg, @NonNull TextViewCF title,
      @NonNull TextViewCF titleNotDisturb, @NonNull TextViewCF titleOrganizationDisconnection,
      @NonNull Toolbar toolbar, @NonNull TextViewCF version) {
    this.rootView = rootView;
    this.dateStarting = dateStarting;
    this.dateUntil = dateUntil;
    this.enableNotDisturb = enableNotDisturb;
    this.globalConfig = globalConfig;
    this.labelFrom = labelFrom;
    this.labelTo = labelTo;
    this.layoutDisableNotification = layoutDisableNotification;
    this.layoutNotification = layoutNotification;
    this.layoutNotifications = layoutNotifications;
    this.notDisturb = notDisturb;
    this.organizationDisconnection = organizationDisconnection;
    this.organizationDisconnectionMsg = organizationDisconnectionMsg;
    this.title = title;
    this.titleNotDisturb = titleNotDisturb;
    this.titleOrganizationDisconnection = titleOrganizationDisconnection;
    this.toolbar = toolbar;
    this.version = version;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was inflated or passed to bind.
    return rootView;
  }

  @NonNull
  public static SettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment; the caller must show the
    // root from getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent true adds the root explicitly and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsNotificationsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // The id variable is reset before each lookup, so after a break it names the view that just
    // failed and later ids are never checked.
    missingId: {
      id = R.id.date_starting;
      TextViewCF dateStarting = rootView.findViewById(R.id.date_starting);
      if (dateStarting == null) {
        break missingId;
      }

      id = R.id.date_until;
      TextViewCF dateUntil = rootView.findViewById(R.id.date_until);
      if (dateUntil == null) {
        break missingId;
      }

      // description_text and image_description must both be present for bind to succeed, like
      // every id checked here.
      id = R.id.description_text;
      TextViewCF descriptionText = rootView.findViewById(R.id.description_text);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.enable_not_disturb;
      // enableNotDisturb must be declared as a SwitchCF or subclass; a different widget under this
      // id throws a ClassCastException on assignment.
      SwitchCF enableNotDisturb = rootView.findViewById(R.id.enable_not_disturb);
      if (enableNotDisturb == null) {
        break missingId;
      }

      id = R.id.global_config;
      LinearLayout globalConfig = rootView.findViewById(R.id.global_config);
      if (globalConfig == null) {
        break missingId;
      }

      id = R.id.image_description;
      ImageView imageDescription = rootView.findViewById(R.id.image_description);
      if (imageDescription == null) {
        break missingId;
      }

      id = R.id.label_from;
      TextViewCF labelFrom = rootView.findViewById(R.id.label_from);
      if (labelFrom == null) {
        break missingId;
      }

      id = R.id.label_to;
      TextViewCF labelTo = rootView.findViewById(R.id.label_to);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.layout_disable_notification;
      LinearLayout layoutDisableNotification = rootView.findViewById(R.id.layout_disable_notification);
      if (layoutDisableNotification == null) {
        break missingId;
      }

      // layout_notification and layout_notifications are distinct ids differing by one letter,
      // each looked up and checked on its own.
      id = R.id.layout_notification;
      LinearLayout layoutNotification = rootView.findViewById(R.id.layout_notification);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.layout_notifications;
      LinearLayout layoutNotifications = rootView.findViewById(R.id.layout_notifications);
      if (layoutNotifications == null) {
        break missingId;
      }

      // The field notDisturb is filled from the id not_distutb, so a search for the field's
      // spelling will not find this id.
      id = R.id.not_distutb;
      RelativeLayout notDisturb = rootView.findViewById(R.id.not_distutb);
      if (notDisturb == null) {
        break missingId;
      }

      id = R.id.organization_disconnection;
      RelativeLayout organizationDisconnection = rootView.findViewById(R.id.organization_disconnection);
      if (organizationDisconnection == null) {
        break missingId;
      }

      // Unlike most text fields here this one is a plain TextView, so any TextView subclass in the
      // layout fits.
      id = R.id.organization_disconnection_msg;
      TextView organizationDisconnectionMsg = rootView.findViewById(R.id.organization_disconnection_msg);
      if (organizationDisconnectionMsg == null) {
        break missingId;
      }

      // This id constant comes from butterknife.R, not the app's R, so the layout's title view
      // must use that id resource.
      id = butterknife.R.id.title;
      TextViewCF title = rootView.findViewById(butterknife.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_not_disturb;
      TextViewCF titleNotDisturb = rootView.findViewById(R.id.title_not_disturb);
      if (titleNotDisturb == null) {
        break missingId;
      }

      id = R.id.title_organization_disconnection;
      TextViewCF titleOrganizationDisconnection = rootView.findViewById(R.id.title_organization_disconnection);
      if (titleOrganizationDisconnection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextViewCF version = rootView.findViewById(R.id.version);
      if (version == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a non-ConstraintLayout root throws a
      // ClassCastException here.
      return new SettingsNotificationsBinding((ConstraintLayout) rootView, dateStarting, dateUntil,
          descriptionText, enableNotDisturb, globalConfig, imageDescription, labelFrom, labelTo,
          layoutDisableNotification, layoutNotification, layoutNotifications, notDisturb,
          organizationDisconnection, organizationDisconnectionMsg, title, titleNotDisturb,
          titleOrganizationDisconnection, toolbar, version);
    }
    // getResourceName gives the full package:type/entry name, e.g. the date_until id when it is
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
