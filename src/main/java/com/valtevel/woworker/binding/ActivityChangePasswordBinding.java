/*
 * Wraps the change-password screen layout so callers can reach its root and six child views
 * through typed fields. Either inflate overload builds the view tree and passes it to bind. bind
 * finds each required child by id, casts the root to ConstraintLayout and stores the results in
 * final fields. Construction goes only through bind, so a binding either holds every required view
 * or is never created.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.login.PasswordView;

public final class ActivityChangePasswordBinding {
  private final ConstraintLayout rootView;

  public final ButtonViewCF change;

  public final PasswordView currentPassword;

  public final PasswordView newPassword;

  public final TextView passwordLevel;

  public final PasswordView repeatPassword;

  public final Toolbar toolbar;

  private ActivityChangePasswordBinding(ConstraintLayout rootView,
      ButtonViewCF change, PasswordView currentPassword,
      LinearLayout layoutText, PasswordView newPassword,
      TextView passwordLevel, PasswordView repeatPassword,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.change = change;
    this.currentPassword = currentPassword;
    this.newPassword = newPassword;
    this.passwordLevel = passwordLevel;
    this.repeatPassword = repeatPassword;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form: with a null parent the inflated layout gets no parent layout params and is
   * not attached anywhere.
   */
  public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChangePasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than the parent, so
    // bind always receives the layout root. The parent is still used to build layout params.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent. The one-argument overload passes null together with
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChangePasswordBinding bind(View rootView) {
    // Looks up each required view; on the first missing one, leaves the block with its id.
    int id;
    // Checks run in a fixed order and the first null decides the message. For example, if both
    // currentPassword and toolbar are absent, the exception names currentPassword.
    missingId: {
      id = R.id.change;
      ButtonViewCF change = rootView.findViewById(id);
      if (change == null) {
        break missingId;
      }

      id = R.id.currentPassword;
      PasswordView currentPassword = rootView.findViewById(id);
      if (currentPassword == null) {
        break missingId;
      }

      // layout_text must be present too; a layout without it fails here.
      id = R.id.layout_text;
      LinearLayout layoutText = rootView.findViewById(id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.newPassword;
      PasswordView newPassword = rootView.findViewById(id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.passwordLevel;
      TextView passwordLevel = rootView.findViewById(id);
      if (passwordLevel == null) {
        break missingId;
      }

      id = R.id.repeatPassword;
      PasswordView repeatPassword = rootView.findViewById(id);
      if (repeatPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException after all lookups have passed.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, change, currentPassword,
          layoutText, newPassword, passwordLevel, repeatPassword, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
