/*
 * Binds the fragment_settings layout. inflate creates the tree detached, adds it to a parent if
 * asked, and calls bind. bind looks up 38 views by id in a fixed order and stops at the first
 * missing one, throwing an exception that names it. 37 of the found views are stored in public
 * fields, along with the root. getRootView and getRoot return the same object.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

public final class FragmentSettingsBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, so any other root type fails
   * there.
   */
  private final LinearLayout rootView;

  public final TextViewCF addSession;

  public final SwitchCF allowChat;

  public final SwitchCF allowFingerprint;

  public final TextViewCF blockUser;

  public final TextViewCF changeLanguage;

  public final TextViewCF changePassword;

  public final TextViewCF changeSecurityPin;

  public final TextViewCF cleanCache;

  public final TextViewCF digitalDisconnection;

  public final TextViewCF help;

  public final TextViewCF homeContent;

  public final LinearLayout layoutChangeSession;

  /**
   * Typed as TextViewCF even though its id names a layout. bind assigns the view found under
   * layout_documents to this type, so the layout must declare that view as a TextViewCF or the
   * assignment throws ClassCastException.
   */
  public final TextViewCF layoutDocuments;

  public final LinearLayout layoutFingerprint;

  public final LinearLayout layoutLegal;

  public final LinearLayout layoutNotificationPush;

  public final LinearLayout layoutPassword;

  public final LinearLayout layoutSecurity;

  public final LinearLayout layoutSessions;

  public final TextViewCF multimediaContent;

  public final TextViewCF passwordExpiration;

  public final LinearLayout protectedApps;

  public final ImageView protectedAppsIcon;

  public final TextViewCF protectedAppsInfo;

  public final TextViewCF protectedAppsTitle;

  public final TextViewCF reviewLegal;

  public final TextViewCF setupNotifications;

  /**
   * The only Spinner in the binding. Its items and selection are not set here.
   */
  public final Spinner spinnerAutoplayOption;

  public final TextViewCF titleAutoplay;

  public final TextViewCF titleLegal;

  public final TextViewCF titleNoti;

  public final TextViewCF titleOther;

  public final TextViewCF titlePrivateData;

  public final TextViewCF titleSecurity;

  public final TextViewCF titleSession;

  public final TextViewCF version;

  /**
   * Declared last but assigned first in the constructor. Since every field is final and assigned
   * exactly once, the order of assignment has no effect.
   */
  public final LinearLayout layoutOthers;

  /**
   * Parameter order must match the argument order in bind's constructor call exactly. Many
   * neighbouring parameters share the type TextViewCF or LinearLayout, so swapping two of them
   * still compiles but puts the wrong view in a field. autoplayLayout is required by bind but not
   * stored, which is why there are 38 lookups and 37 public view fields.
   */
  private FragmentSettingsBinding(LinearLayout rootView, TextViewCF addSession, SwitchCF allowChat,
      SwitchCF allowFingerprint, TextViewCF blockUser, TextViewCF changeLanguage,
      TextViewCF changePassword, TextViewCF changeSecurityPin, TextViewCF cleanCache,
      TextViewCF digitalDisconnection, TextViewCF help, TextViewCF homeContent,
      LinearLayout layoutChangeSession, TextViewCF layoutDocuments, LinearLayout layoutFingerprint,
      LinearLayout layoutLegal, LinearLayout layoutNotificationPush, LinearLayout layoutOthers,
      LinearLayout layoutPassword, LinearLayout layoutSecurity, LinearLayout layoutSessions,
      RelativeLayout autoplayLayout, TextViewCF multimediaContent,
      TextViewCF passwordExpiration, LinearLayout protectedApps, ImageView protectedAppsIcon,
      TextViewCF protectedAppsInfo, TextViewCF protectedAppsTitle, TextViewCF reviewLegal,
      TextViewCF setupNotifications, Spinner spinnerAutoplayOption, TextViewCF titleAutoplay,
      TextViewCF titleLegal, TextViewCF titleNoti, TextViewCF titleOther,
      TextViewCF titlePrivateData, TextViewCF titleSecurity, TextViewCF titleSession,
      TextViewCF version) {
    this.layoutOthers = layoutOthers;
    this.rootView = rootView;
    this.addSession = addSession;
    this.allowChat = allowChat;
    this.allowFingerprint = allowFingerprint;
    this.blockUser = blockUser;
    this.changeLanguage = changeLanguage;
    this.changePassword = changePassword;
    this.changeSecurityPin = changeSecurityPin;
    this.cleanCache = cleanCache;
    this.digitalDisconnection = digitalDisconnection;
    this.help = help;
    this.homeContent = homeContent;
    this.layoutChangeSession = layoutChangeSession;
    this.layoutDocuments = layoutDocuments;
    this.layoutFingerprint = layoutFingerprint;
    this.layoutLegal = layoutLegal;
    this.layoutNotificationPush = layoutNotificationPush;
    this.layoutPassword = layoutPassword;
    this.layoutSecurity = layoutSecurity;
    this.layoutSessions = layoutSessions;
    this.multimediaContent = multimediaContent;
    this.passwordExpiration = passwordExpiration;
    this.protectedApps = protectedApps;
    this.protectedAppsIcon = protectedAppsIcon;
    this.protectedAppsInfo = protectedAppsInfo;
    this.protectedAppsTitle = protectedAppsTitle;
    this.reviewLegal = reviewLegal;
    this.setupNotifications = setupNotifications;
    this.spinnerAutoplayOption = spinnerAutoplayOption;
    this.titleAutoplay = titleAutoplay;
    this.titleLegal = titleLegal;
    this.titleNoti = titleNoti;
    this.titleOther = titleOther;
    this.titlePrivateData = titlePrivateData;
    this.titleSecurity = titleSecurity;
    this.titleSession = titleSession;
    this.version = version;
  }

  /**
   * Returns the same object as getRoot.
   */
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it
   * directly.
   */
  public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching lets a non-null parent supply layout params, while the attach
    // step stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses the whole tree under rootView, so ids must be unique enough for findViewById
   * to return the intended view. The first match is taken. Ids mix snake_case and camelCase and
   * must match the layout's names exactly.
   */
  public static FragmentSettingsBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the first id that
    // returned null. For example, if everything through layout_sessions is found but
    // ll_autoplay_video is missing, id is R.id.ll_autoplay_video and the message names it.
    missingId: {
      id = R.id.add_session;
      TextViewCF addSession = rootView.findViewById(id);
      if (addSession == null) {
        break missingId;
      }

      id = R.id.allow_chat;
      SwitchCF allowChat = rootView.findViewById(id);
      if (allowChat == null) {
        break missingId;
      }

      id = R.id.allow_fingerprint;
      SwitchCF allowFingerprint = rootView.findViewById(id);
      if (allowFingerprint == null) {
        break missingId;
      }

      id = R.id.block_user;
      TextViewCF blockUser = rootView.findViewById(id);
      if (blockUser == null) {
        break missingId;
      }

      id = R.id.changeLanguage;
      TextViewCF changeLanguage = rootView.findViewById(id);
      if (changeLanguage == null) {
        break missingId;
      }

      id = R.id.changePassword;
      TextViewCF changePassword = rootView.findViewById(id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.change_security_pin;
      TextViewCF changeSecurityPin = rootView.findViewById(id);
      if (changeSecurityPin == null) {
        break missingId;
      }

      id = R.id.clean_cache;
      TextViewCF cleanCache = rootView.findViewById(id);
      if (cleanCache == null) {
        break missingId;
      }

      id = R.id.digital_disconnection;
      TextViewCF digitalDisconnection = rootView.findViewById(id);
      if (digitalDisconnection == null) {
        break missingId;
      }

      id = R.id.help;
      TextViewCF help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.homeContent;
      TextViewCF homeContent = rootView.findViewById(id);
      if (homeContent == null) {
        break missingId;
      }

      id = R.id.layout_change_session;
      LinearLayout layoutChangeSession = rootView.findViewById(id);
      if (layoutChangeSession == null) {
        break missingId;
      }

      // The lookup result is assigned to TextViewCF, so a different view class under this id
      // throws here rather than reaching the null check.
      id = R.id.layout_documents;
      TextViewCF layoutDocuments = rootView.findViewById(id);
      if (layoutDocuments == null) {
        break missingId;
      }

      id = R.id.layout_fingerprint;
      LinearLayout layoutFingerprint = rootView.findViewById(id);
      if (layoutFingerprint == null) {
        break missingId;
      }

      id = R.id.layout_legal;
      LinearLayout layoutLegal = rootView.findViewById(id);
      if (layoutLegal == null) {
        break missingId;
      }

      id = R.id.layout_notification_push;
      LinearLayout layoutNotificationPush = rootView.findViewById(id);
      if (layoutNotificationPush == null) {
        break missingId;
      }

      // Looked up between layout_notification_push and layoutPassword. The constructor call passes
      // it in the same position.
      id = R.id.layout_others;
      LinearLayout layoutOthers = rootView.findViewById(id);
      if (layoutOthers == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = rootView.findViewById(id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_security;
      LinearLayout layoutSecurity = rootView.findViewById(id);
      if (layoutSecurity == null) {
        break missingId;
      }

      id = R.id.layout_sessions;
      LinearLayout layoutSessions = rootView.findViewById(id);
      if (layoutSessions == null) {
        break missingId;
      }

      // The only lookup whose result is not kept. It still has to exist, or bind throws.
      id = R.id.ll_autoplay_video;
      RelativeLayout autoplayLayout = rootView.findViewById(id);
      if (autoplayLayout == null) {
        break missingId;
      }

      id = R.id.multimediaContent;
      TextViewCF multimediaContent = rootView.findViewById(id);
      if (multimediaContent == null) {
        break missingId;
      }

      id = R.id.passwordExpiration;
      TextViewCF passwordExpiration = rootView.findViewById(id);
      if (passwordExpiration == null) {
        break missingId;
      }

      id = R.id.protected_apps;
      LinearLayout protectedApps = rootView.findViewById(id);
      if (protectedApps == null) {
        break missingId;
      }

      id = R.id.protected_apps_icon;
      ImageView protectedAppsIcon = rootView.findViewById(id);
      if (protectedAppsIcon == null) {
        break missingId;
      }

      id = R.id.protected_apps_info;
      TextViewCF protectedAppsInfo = rootView.findViewById(id);
      if (protectedAppsInfo == null) {
        break missingId;
      }

      id = R.id.protected_apps_title;
      TextViewCF protectedAppsTitle = rootView.findViewById(id);
      if (protectedAppsTitle == null) {
        break missingId;
      }

      id = R.id.review_legal;
      TextViewCF reviewLegal = rootView.findViewById(id);
      if (reviewLegal == null) {
        break missingId;
      }

      id = R.id.setupNotifications;
      TextViewCF setupNotifications = rootView.findViewById(id);
      if (setupNotifications == null) {
        break missingId;
      }

      // A missing spinner is reported like any other view: bind throws instead of returning a
      // binding with a null field.
      id = R.id.sp_autoplay_option;
      Spinner spinnerAutoplayOption = rootView.findViewById(id);
      if (spinnerAutoplayOption == null) {
        break missingId;
      }

      id = R.id.title_autoplay;
      TextViewCF titleAutoplay = rootView.findViewById(id);
      if (titleAutoplay == null) {
        break missingId;
      }

      id = R.id.title_legal;
      TextViewCF titleLegal = rootView.findViewById(id);
      if (titleLegal == null) {
        break missingId;
      }

      id = R.id.title_noti;
      TextViewCF titleNoti = rootView.findViewById(id);
      if (titleNoti == null) {
        break missingId;
      }

      id = R.id.title_other;
      TextViewCF titleOther = rootView.findViewById(id);
      if (titleOther == null) {
        break missingId;
      }

      id = R.id.title_private_data;
      TextViewCF titlePrivateData = rootView.findViewById(id);
      if (titlePrivateData == null) {
        break missingId;
      }

      id = R.id.title_security;
      TextViewCF titleSecurity = rootView.findViewById(id);
      if (titleSecurity == null) {
        break missingId;
      }

      id = R.id.title_session;
      TextViewCF titleSession = rootView.findViewById(id);
      if (titleSession == null) {
        break missingId;
      }

      // Last required view. Reaching the return below means all 38 lookups were non-null.
      id = R.id.version;
      TextViewCF version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, including the unstored
      // autoplayLayout. The cast to LinearLayout throws ClassCastException if the layout root is
      // another type.
      return new FragmentSettingsBinding((LinearLayout) rootView, addSession, allowChat,
          allowFingerprint, blockUser, changeLanguage, changePassword, changeSecurityPin, cleanCache,
          digitalDisconnection, help, homeContent, layoutChangeSession, layoutDocuments,
          layoutFingerprint, layoutLegal, layoutNotificationPush, layoutOthers, layoutPassword,
          layoutSecurity, layoutSessions, autoplayLayout, multimediaContent,
          passwordExpiration, protectedApps, protectedAppsIcon, protectedAppsInfo,
          protectedAppsTitle, reviewLegal, setupNotifications, spinnerAutoplayOption, titleAutoplay,
          titleLegal, titleNoti, titleOther, titlePrivateData, titleSecurity, titleSession, version);
    }
    // Runs only after a break. Resolving the name gives a readable message instead of a bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same object as getRootView. Both accessors exist side by side.
   */
  public LinearLayout getRoot() {
    return rootView;
  }
}
