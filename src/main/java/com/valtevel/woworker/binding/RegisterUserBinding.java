/*
 * Binds the user registration screen, a ConstraintLayout holding name, last-name, password and
 * repeated-password fields. It also holds a password-level label, a register button, a logo, a
 * title label, a content layout and a toolbar. Either inflate overload builds the layout and hands
 * the root to bind. bind resolves ten ids in order and returns a binding only if all of them
 * exist; otherwise it throws a NullPointerException naming the first missing one. getRoot gives
 * back the root for display.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;

public final class RegisterUserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditTextCF lastName;

  @NonNull
  public final TextViewCF labelRegister;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditTextCF name;

  @NonNull
  public final EditTextCF password;

  @NonNull
  public final TextView passwordLevel;

  @NonNull
  public final EditTextCF rePassword;

  @NonNull
  public final ButtonViewCF register;

  @NonNull
  public final Toolbar toolbar;

  private RegisterUserBinding(@NonNull ConstraintLayout rootView, @NonNull EditTextCF lastName,
      @NonNull TextViewCF labelRegister, @NonNull LinearLayout layoutContent,
      @NonNull ImageView logo, @NonNull EditTextCF name, @NonNull EditTextCF password,
      @NonNull TextView passwordLevel, @NonNull EditTextCF rePassword,
      @NonNull ButtonViewCF register, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.lastName = lastName;
    this.labelRegister = labelRegister;
    this.logo = logo;
    this.name = name;
    this.password = password;
    this.passwordLevel = passwordLevel;
    this.rePassword = rePassword;
    this.register = register;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always receives the layout root; when attachToParent is true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.register_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterUserBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the failing view. For example,
    // if passwordLevel is missing, the message names that id even when rePassword is missing too.
    missingId: {
      // The view with id apellidos is exposed as lastName; likewise nombre becomes name and
      // registrar becomes register further down.
      id = R.id.apellidos;
      EditTextCF lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.labelRegister;
      TextViewCF labelRegister = rootView.findViewById(id);
      if (labelRegister == null) {
        break missingId;
      }

      // layout_content must exist for bind to succeed, so the layout has to keep this id.
      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.nombre;
      EditTextCF name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      EditTextCF password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordLevel;
      TextView passwordLevel = rootView.findViewById(id);
      if (passwordLevel == null) {
        break missingId;
      }

      id = R.id.rePassword;
      EditTextCF rePassword = rootView.findViewById(id);
      if (rePassword == null) {
        break missingId;
      }

      id = R.id.registrar;
      ButtonViewCF register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all ten lookups pass; a root of another type
      // throws ClassCastException here.
      return new RegisterUserBinding((ConstraintLayout) rootView, lastName, labelRegister,
          layoutContent, logo, name, password, passwordLevel, rePassword, register, toolbar);
    }
    // getResourceName converts the stored numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
