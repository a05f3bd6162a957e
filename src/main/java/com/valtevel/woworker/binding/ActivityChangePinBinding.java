/*
 * Builds the change-PIN screen from R.layout.activity_change_pin and gives typed access to its
 * views. inflate creates the view tree and passes its root to bind. bind looks up each required
 * child by id and builds the immutable holder only if every one is found. Callers then use the
 * public fields for the toolbar, the three PasswordView inputs and the change button, and getRoot
 * for the top ConstraintLayout.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.login.PasswordView;

public final class ActivityChangePinBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonViewCF changeButton;

  @NonNull
  public final PasswordView currentPin;

  @NonNull
  public final PasswordView newPin;

  @NonNull
  public final PasswordView repeatPin;

  @NonNull
  public final Toolbar toolbar;

  /**
   * layoutText is accepted but not stored. bind still needs layout_text to exist, yet the binding
   * offers no field for it.
   */
  private ActivityChangePinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonViewCF changeButton, @NonNull PasswordView currentPin,
      @NonNull LinearLayout layoutText, @NonNull PasswordView newPin,
      @NonNull PasswordView repeatPin, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.currentPin = currentPin;
    this.newPin = newPin;
    this.repeatPin = repeatPin;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can derive the root's layout
    // params from it without adding the root. addView below attaches the root only when asked. A
    // true flag with a null parent fails on that call.
    View root = inflater.inflate(R.layout.activity_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before it runs, so a break carries the id of the first missing view. For
    // example, if change is found but currentPin is not, the message names currentPin, even if
    // newPin and toolbar are also absent.
    missingId: {
      id = R.id.change;
      ButtonViewCF changeButton = rootView.findViewById(id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.currentPin;
      PasswordView currentPin = rootView.findViewById(id);
      if (currentPin == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = rootView.findViewById(id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.newPin;
      PasswordView newPin = rootView.findViewById(id);
      if (newPin == null) {
        break missingId;
      }

      id = R.id.repeatPin;
      PasswordView repeatPin = rootView.findViewById(id);
      if (repeatPin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout. A root of another type throws
      // ClassCastException here, after all six lookups have passed.
      return new ActivityChangePinBinding((ConstraintLayout) rootView, changeButton, currentPin,
          layoutText, newPin, repeatPin, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
