/*
 * Binds the forgot_verification_code layout, a ConstraintLayout screen with a label, logo,
 * toolbar, code field and verify button, to typed fields. inflate builds the tree and passes its
 * root to bind. bind resolves six ids in a fixed order and throws a NullPointerException naming
 * the first one not found. Only when all six are found is the private constructor called, so the
 * exposed fields are never null. The root is returned by getRootView and getRootLayout.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ForgotVerificationCodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCF labelRegister;

  @NonNull
  public final ImageView registerLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditTextCF verificationCode;

  @NonNull
  public final ButtonViewCF verify;

  private ForgotVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayoutEmail, @NonNull TextViewCF labelRegister,
      @NonNull ImageView registerLogo, @NonNull Toolbar toolbar,
      @NonNull EditTextCF verificationCode, @NonNull ButtonViewCF verify) {
    this.rootView = rootView;
    this.labelRegister = labelRegister;
    this.registerLogo = registerLogo;
    this.toolbar = toolbar;
    this.verificationCode = verificationCode;
    this.verify = verify;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ForgotVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add getRootLayout() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout's own root, which the cast in bind
    // relies on.
    View root = inflater.inflate(R.layout.forgot_verification_code, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayoutEmail is checked first, so when several ids are missing the error names this
      // one.
      id = R.id.contentLayoutEmail;
      LinearLayout contentLayoutEmail = rootView.findViewById(id);
      if (contentLayoutEmail == null) {
        break missingId;
      }

      id = R.id.labelRegister;
      TextViewCF labelRegister = rootView.findViewById(id);
      if (labelRegister == null) {
        break missingId;
      }

      id = R.id.register_logo;
      ImageView registerLogo = rootView.findViewById(id);
      if (registerLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verificationCode;
      EditTextCF verificationCode = rootView.findViewById(id);
      if (verificationCode == null) {
        break missingId;
      }

      id = R.id.verify;
      ButtonViewCF verify = rootView.findViewById(id);
      if (verify == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new ForgotVerificationCodeBinding((ConstraintLayout) rootView, contentLayoutEmail,
          labelRegister, registerLogo, toolbar, verificationCode, verify);
    }
    // id still holds the value set just before the failing lookup, for example R.id.verify if only
    // the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
