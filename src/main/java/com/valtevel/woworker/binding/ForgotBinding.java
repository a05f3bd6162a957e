/*
 * Binds the forgot layout: an email field inside its own content layout, a label, a logo, a next
 * button and a toolbar. bind resolves six children by id, requires each of them, and passes all
 * six to the constructor. getRoot returns the root ConstraintLayout.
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

public final class ForgotBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditTextCF email;

  @NonNull
  public final TextViewCF labelRegister;

  @NonNull
  public final ButtonViewCF next;

  @NonNull
  public final ImageView registerLogo;

  @NonNull
  public final Toolbar toolbar;

  private ForgotBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentLayoutEmail,
      @NonNull EditTextCF email, @NonNull TextViewCF labelRegister, @NonNull ButtonViewCF next,
      @NonNull ImageView registerLogo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.email = email;
    this.labelRegister = labelRegister;
    this.next = next;
    this.registerLogo = registerLogo;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the root receives default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; attaching happens afterwards through addView
    // when requested.
    View root = inflater.inflate(R.layout.forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The email container must exist for binding to succeed, although the binding keeps no field
      // for it.
      id = R.id.contentLayoutEmail;
      LinearLayout contentLayoutEmail = rootView.findViewById(id);
      if (contentLayoutEmail == null) {
        break missingId;
      }

      id = R.id.email;
      EditTextCF email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.labelRegister;
      TextViewCF labelRegister = rootView.findViewById(id);
      if (labelRegister == null) {
        break missingId;
      }

      id = R.id.next;
      ButtonViewCF next = rootView.findViewById(id);
      if (next == null) {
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

      // The cast requires a ConstraintLayout root and runs only after all six lookups succeed.
      return new ForgotBinding((ConstraintLayout) rootView, contentLayoutEmail, email,
          labelRegister, next, registerLogo, toolbar);
    }
    // id still holds the first id that was not found, so getResourceName names that view in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
