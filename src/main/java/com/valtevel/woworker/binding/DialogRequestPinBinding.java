/*
 * Binds the PIN request dialog layout: a description, an error text and two PasswordView inputs,
 * pin and repeatPin. inflate builds the tree detached, optionally adds it to a parent and passes
 * it to bind. bind looks up each required id in order and throws a NullPointerException naming the
 * first one absent.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.login.PasswordView;

public final class DialogRequestPinBinding {
  /**
   * Root of the dialog layout; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView error;

  @NonNull
  public final PasswordView pin;

  @NonNull
  public final PasswordView repeatPin;

  /**
   * Called only from bind once all five lookups have succeeded.
   */
  private DialogRequestPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView error, @NonNull PasswordView pin,
      @NonNull PasswordView repeatPin, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.description = description;
    this.error = error;
    this.pin = pin;
    this.repeatPin = repeatPin;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the dialog root even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_request_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestPinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = (TextView) rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.pin;
      PasswordView pin = (PasswordView) rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.repeat_pin;
      PasswordView repeatPin = (PasswordView) rootView.findViewById(id);
      if (repeatPin == null) {
        break missingId;
      }

      // The scroll view is required too: a layout without it fails binding like any other missing
      // id.
      id = R.id.scroll;
      ScrollView scroll = (ScrollView) rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      return new DialogRequestPinBinding((ConstraintLayout) rootView, description, error, pin,
          repeatPin, scroll);
    }
    // Only a break reaches here, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
