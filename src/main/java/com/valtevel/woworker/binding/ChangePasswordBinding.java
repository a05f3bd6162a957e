/*
 * Turns the change_password layout into a set of typed view references. inflate builds the view
 * tree without attaching it, adds it to the parent if asked, and hands it to bind. bind looks up
 * each required child by id, in a fixed order, and either returns a binding or throws an exception
 * naming the first missing id. Every field is set once in the private constructor, so one binding
 * always refers to a single inflated tree.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.login.PasswordView;

public final class ChangePasswordBinding {
  /**
   * Top view of the inflated layout. bind casts it to ConstraintLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ButtonViewCF changePassword;

  public final ImageView logo;

  public final PasswordView password;

  public final TextView passwordLevel;

  public final PasswordView rePassword;

  public final Toolbar toolbar;

  /**
   * contentLayoutRegistro and labelRegister must exist for bind to succeed, but they are not
   * stored, so no field exposes them.
   */
  private ChangePasswordBinding(ConstraintLayout rootView, ButtonViewCF changePassword,
      LinearLayout contentLayoutRegistro, TextViewCF labelRegister, ImageView logo,
      PasswordView password, TextView passwordLevel, PasswordView rePassword, Toolbar toolbar) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.logo = logo;
    this.password = password;
    this.passwordLevel = passwordLevel;
    this.rePassword = rePassword;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static ChangePasswordBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangePasswordBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if every view up to password exists but passwordLevel is absent, id is
    // R.id.passwordLevel and the message names that view.
    missingId: {
      id = R.id.changePassword;
      ButtonViewCF changePassword = rootView.findViewById(id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.contentLayoutRegistro;
      LinearLayout contentLayoutRegistro = rootView.findViewById(id);
      if (contentLayoutRegistro == null) {
        break missingId;
      }

      id = R.id.labelRegister;
      TextViewCF labelRegister = rootView.findViewById(id);
      if (labelRegister == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password;
      PasswordView password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordLevel;
      TextView passwordLevel = rootView.findViewById(id);
      if (passwordLevel == null) {
        break missingId;
      }

      id = R.id.rePassword;
      PasswordView rePassword = rootView.findViewById(id);
      if (rePassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ChangePasswordBinding((ConstraintLayout) rootView, changePassword,
          contentLayoutRegistro, labelRegister, logo, password, passwordLevel, rePassword, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
