/*
 * Gives typed access to the register layout under a ConstraintLayout root, with email and
 * verification-code inputs, a label, a logo, a toolbar and two buttons. inflate inflates the
 * layout and hands the root to bind. bind finds ten children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The binding then keeps the email field,
 * the label, the next button, the logo and the toolbar as fields.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;

public final class RegisterBinding {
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

  /**
   * Every argument comes from a successful lookup in bind, so each stored reference is non-null.
   */
  private RegisterBinding(@NonNull ConstraintLayout rootView, @NonNull EditTextCF code,
      @NonNull LinearLayout contentLayoutEmail,
      @NonNull LinearLayout contentLayoutVerificationCode, @NonNull EditTextCF email,
      @NonNull TextViewCF labelRegister, @NonNull ButtonViewCF next,
      @NonNull ImageView registerLogo,
      @NonNull ScrollView scrollView2, @NonNull Toolbar toolbar, @NonNull ButtonViewCF verificar) {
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
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params; attaching is done below
    // only when asked.
    View root = inflater.inflate(R.layout.register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // code, contentLayoutEmail, contentLayoutVerificationCode, scrollView2 and verificar must
      // exist for bind to succeed, even though the binding keeps no field for them. Since id is
      // set before each search, the first absent view in this order is the one reported.
      id = R.id.code;
      EditTextCF code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.contentLayoutEmail;
      LinearLayout contentLayoutEmail = rootView.findViewById(id);
      if (contentLayoutEmail == null) {
        break missingId;
      }

      id = R.id.contentLayoutVerificationCode;
      LinearLayout contentLayoutVerificationCode = rootView.findViewById(id);
      if (contentLayoutVerificationCode == null) {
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

      // Fails unless the layout contains a ScrollView with this id, even though the binding keeps
      // no field for it.
      id = R.id.scrollView2;
      ScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verificar;
      ButtonViewCF verificar = rootView.findViewById(id);
      if (verificar == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups. A wrong root type therefore shows up as a
      // ClassCastException rather than a missing-id message.
      return new RegisterBinding((ConstraintLayout) rootView, code, contentLayoutEmail,
          contentLayoutVerificationCode, email, labelRegister, next, registerLogo, scrollView2,
          toolbar, verificar);
    }
    // Converts the stored integer id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
