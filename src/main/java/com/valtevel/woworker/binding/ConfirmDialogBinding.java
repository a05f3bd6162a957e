/*
 * Wraps an already-inflated confirm dialog view. It offers only bind, so the caller must inflate
 * the root itself. bind finds the description, the icon, the negative, neutral and positive
 * buttons, and the title, and throws a NullPointerException naming the first one missing. The
 * constructor stores each view twice, once under its layout name and once under an alias such as
 * acceptButton, and getRoot and getRootView both return the root.
 */
package com.valtevel.woworker.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class ConfirmDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewEllipsable description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView neutralButton;

  @NonNull
  public final ButtonView positiveButton;

  @NonNull
  public final TextView title;

  /**
   * Same view as positiveButton, under the name callers use.
   */
  public final ButtonView acceptButton;

  /**
   * Same view as negativeButton, under the name callers use.
   */
  public final TextView rejectButton;

  /**
   * Same view as neutralButton, under the name callers use.
   */
  public final TextView cancelButton;

  /**
   * Same view as title, under the name callers use.
   */
  public final TextView titleText;

  /**
   * Same view as description, under the name callers use.
   */
  public final TextViewEllipsable subtitleText;

  /**
   * Same view as icon, under the name callers use.
   */
  public final ImageView iconImage;

  /**
   * Each alias is assigned the same object as its source field, so a change made through
   * acceptButton is seen through positiveButton, and each alias is non-null just as its source is.
   */
  private ConfirmDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewEllipsable description, @NonNull ImageView icon,
      @NonNull TextView negativeButton, @NonNull TextView neutralButton,
      @NonNull ButtonView positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
    this.title = title;
    this.acceptButton = positiveButton;
    this.rejectButton = negativeButton;
    this.cancelButton = neutralButton;
    this.titleText = title;
    this.subtitleText = description;
    this.iconImage = icon;
  }

  /**
   * Returns the same root as getRootView, so either accessor can be used.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.description;
      TextViewEllipsable description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // icon and title are resolved through butterknife's R class rather than the app's, so the
      // layout must use the ids that class defines; the other four ids come from the app's R.
      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.neutral_button;
      TextView neutralButton = rootView.findViewById(id);
      if (neutralButton == null) {
        break missingId;
      }

      // positive_button must be a ButtonView; a plain TextView with this id throws
      // ClassCastException at the assignment instead of the missing-view exception.
      id = R.id.positive_button;
      ButtonView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or ClassCastException is thrown after all six
      // lookups pass.
      return new ConfirmDialogBinding((RelativeLayout) rootView, description, icon, negativeButton,
          neutralButton, positiveButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
