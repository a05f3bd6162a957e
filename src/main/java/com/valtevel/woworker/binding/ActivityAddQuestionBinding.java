/*
 * Wraps the add-question layout's views in typed fields so callers skip repeated lookups. Either
 * inflate overload inflates the layout and hands its root to bind. bind looks up seven ids in a
 * fixed order and builds the binding only when all seven are found. Otherwise it throws a
 * NullPointerException that names the first id that was absent.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ActivityAddQuestionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextViewCF relatedBlockTitle;

  @NonNull
  public final RelativeLayout save;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final EditText title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText description, @NonNull TextViewCF relatedBlockTitle,
      @NonNull RelativeLayout save, @NonNull TextViewCF sendText, @NonNull Spinner spinner,
      @NonNull EditText title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.relatedBlockTitle = relatedBlockTitle;
    this.save = save;
    this.spinner = spinner;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always gets the layout's own root rather than the parent; the
    // parent only supplies layout params, and it must be non-null when attachToParent is true or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_add_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddQuestionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so leaving the block at a null leaves that view's id in
    // place; for example, if spinner is absent, id equals R.id.spinner and toolbar is never
    // checked.
    missingId: {
      id = R.id.description;
      EditText description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.related_block_title;
      TextViewCF relatedBlockTitle = rootView.findViewById(id);
      if (relatedBlockTitle == null) {
        break missingId;
      }

      id = R.id.save;
      RelativeLayout save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.send_text;
      TextViewCF sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      // The title id comes from the butterknife R class rather than the app's own, so the layout's
      // title view must use that id.
      id = butterknife.R.id.title;
      EditText title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityAddQuestionBinding((ConstraintLayout) rootView, description,
          relatedBlockTitle, save, sendText, spinner, title, toolbar);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
