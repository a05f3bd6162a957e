/*
 * Binds the login layout, a ConstraintLayout screen with email and password inputs, a login
 * button, a progress bar, language choices, links such as register and help, a logo, a toolbar and
 * a version label. Either inflate overload builds the tree and passes it to bind. bind checks
 * eighteen ids in a fixed order, throwing a NullPointerException with the first missing id's
 * resource name, and otherwise returns a binding whose getRoot gives the root for display.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.login.PasswordView;

public final class LoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCF codeClient;

  @NonNull
  public final EditTextCF email;

  @NonNull
  public final TextViewCF forgotPassword;

  @NonNull
  public final TextViewCF help;

  /**
   * Filled from the id language, not from an id spelled like the field.
   */
  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final TextViewCF languageEn;

  @NonNull
  public final TextViewCF languageEs;

  @NonNull
  public final TextViewCF languageVa;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ButtonViewCF login;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final TextViewCF manageAccount;

  @NonNull
  public final PasswordView password;

  @NonNull
  public final TextViewCF publicLogin;

  @NonNull
  public final TextViewCF register;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewCF version;

  /**
   * bind passes the views in exactly this parameter order; since many parameters share the
   * TextViewCF type, a swapped argument would still compile.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewCF codeClient,
      @NonNull EditTextCF email, @NonNull TextViewCF forgotPassword, @NonNull TextViewCF help,
      @NonNull LinearLayout languageLayout, @NonNull TextViewCF languageEn,
      @NonNull TextViewCF languageEs, @NonNull TextViewCF languageVa,
      @NonNull LinearLayout layoutOptions, @NonNull ProgressBar loading, @NonNull ButtonViewCF login,
      @NonNull ImageView loginLogo, @NonNull TextViewCF manageAccount, @NonNull PasswordView password,
      @NonNull TextViewCF publicLogin, @NonNull TextViewCF register, @NonNull Toolbar toolbar,
      @NonNull TextViewCF version) {
    this.rootView = rootView;
    this.codeClient = codeClient;
    this.email = email;
    this.forgotPassword = forgotPassword;
    this.help = help;
    this.languageLayout = languageLayout;
    this.languageEn = languageEn;
    this.languageEs = languageEs;
    this.languageVa = languageVa;
    this.loading = loading;
    this.login = login;
    this.loginLogo = loginLogo;
    this.manageAccount = manageAccount;
    this.password = password;
    this.publicLogin = publicLogin;
    this.register = register;
    this.toolbar = toolbar;
    this.version = version;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was inflated or passed to bind.
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no parent-derived layout params and stays detached; the caller
    // shows it through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false sets up layout params only; addView below attaches, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // The ids are checked in the order written here, and the id variable holds the one that just
    // failed, so only the first missing view is reported.
    missingId: {
      id = R.id.codeClient;
      TextViewCF codeClient = rootView.findViewById(R.id.codeClient);
      if (codeClient == null) {
        break missingId;
      }

      id = R.id.email;
      // Each lookup's declared type must match the view in the layout; a plain EditText under this
      // id would throw a ClassCastException instead of the missing-view error.
      EditTextCF email = rootView.findViewById(R.id.email);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextViewCF forgotPassword = rootView.findViewById(R.id.forgotPassword);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.help;
      TextViewCF help = rootView.findViewById(R.id.help);
      if (help == null) {
        break missingId;
      }

      // The field is languageLayout but the id is language, so renaming either one means updating
      // this lookup.
      id = R.id.language;
      LinearLayout languageLayout = rootView.findViewById(R.id.language);
      if (languageLayout == null) {
        break missingId;
      }

      // The three language views use ids language_en, language_es and language_va, checked in that
      // order after the container.
      id = R.id.language_en;
      TextViewCF languageEn = rootView.findViewById(R.id.language_en);
      if (languageEn == null) {
        break missingId;
      }

      id = R.id.language_es;
      TextViewCF languageEs = rootView.findViewById(R.id.language_es);
      if (languageEs == null) {
        break missingId;
      }

      id = R.id.language_va;
      TextViewCF languageVa = rootView.findViewById(R.id.language_va);
      if (languageVa == null) {
        break missingId;
      }

      // layoutOptions must exist in the layout for bind to succeed, just like every other id
      // checked here.
      id = R.id.layoutOptions;
      LinearLayout layoutOptions = rootView.findViewById(R.id.layoutOptions);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      ButtonViewCF login = rootView.findViewById(R.id.login);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = rootView.findViewById(R.id.login_logo);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.manage_account;
      TextViewCF manageAccount = rootView.findViewById(R.id.manage_account);
      if (manageAccount == null) {
        break missingId;
      }

      id = R.id.password;
      // The layout must declare a PasswordView or a subclass under this id.
      PasswordView password = rootView.findViewById(R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.publicLogin;
      TextViewCF publicLogin = rootView.findViewById(R.id.publicLogin);
      if (publicLogin == null) {
        break missingId;
      }

      id = R.id.register;
      TextViewCF register = rootView.findViewById(R.id.register);
      if (register == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextViewCF version = rootView.findViewById(R.id.version);
      if (version == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a non-ConstraintLayout root throws a
      // ClassCastException here.
      return new LoginBinding((ConstraintLayout) rootView, codeClient, email, forgotPassword, help,
          languageLayout, languageEn, languageEs, languageVa, layoutOptions, loading, login,
          loginLogo, manageAccount, password, publicLogin, register, toolbar, version);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
