/*
 * Binds the activity_client_code layout to typed view references. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id and either returns a binding
 * that holds them or throws, naming the first id it could not find. The check and code views are
 * each exposed under two field names that refer to the same object, so either name can be used.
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

public final class ActivityClientCodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonViewCF check;

  @NonNull
  public final EditTextCF code;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same view as check, under the name callers use.
   */
  public final ButtonViewCF checkButton;

  /**
   * Same view as code, under the name callers use.
   */
  public final EditTextCF codeEditText;

  private ActivityClientCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonViewCF check, @NonNull EditTextCF code,
      @NonNull LinearLayout contentLayoutemail, @NonNull ImageView imageView2,
      @NonNull TextViewCF labelRegister, @NonNull Toolbar toolbar) {
    this.checkButton = check;
    this.codeEditText = code;
    this.rootView = rootView;
    this.check = check;
    this.code = code;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false keeps
    // the root detached; attaching happens only through the explicit addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_client_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the view that was not found; because the lookups run in this order, when several
    // views are absent the first one checked is the one reported.
    missingId: {
      id = R.id.check;
      ButtonViewCF check = rootView.findViewById(R.id.check);
      if (check == null) {
        break missingId;
      }

      id = R.id.code;
      EditTextCF code = rootView.findViewById(R.id.code);
      if (code == null) {
        break missingId;
      }

      // contentLayoutEmail, imageView2 and labelRegister are required like the others, so binding
      // fails if any is absent, although only check, code and toolbar become fields.
      id = R.id.contentLayoutEmail;
      LinearLayout contentLayoutemail = rootView.findViewById(R.id.contentLayoutEmail);
      if (contentLayoutemail == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.labelRegister;
      TextViewCF labelRegister = rootView.findViewById(R.id.labelRegister);
      if (labelRegister == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityClientCodeBinding((ConstraintLayout) rootView, check, code,
          contentLayoutemail, imageView2, labelRegister, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so a missing code view gives a message ending in ":id/code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
