/*
 * Binds the survey layout, a LinearLayout screen with a toolbar, progress bar, scrolling container
 * and back, next and skip controls, to typed fields. inflate builds the view tree and hands its
 * root to bind. bind resolves ten ids in a fixed order and throws a NullPointerException naming
 * the first one not found. The private constructor runs only after all ten succeed, so the public
 * fields are never null. getRootView and getRoot both return the root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class SurveyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCF labelNext;

  @NonNull
  public final RelativeLayout next;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextViewCF skip;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private SurveyBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout back,
      @NonNull LinearLayout buttons, @NonNull LinearLayout container,
      @NonNull TextViewCF labelBack, @NonNull TextViewCF labelNext,
      @NonNull RelativeLayout next, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull TextViewCF skip, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.labelNext = labelNext;
    this.next = next;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.skip = skip;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until it is placed in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately below so the value passed to bind is the survey root, not the
    // parent.
    View root = inflater.inflate(R.layout.survey, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      RelativeLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // buttons must exist too. If it is missing, the error names buttons and no later lookup
      // runs.
      id = R.id.buttons;
      LinearLayout buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.labelBack;
      TextViewCF labelBack = rootView.findViewById(id);
      if (labelBack == null) {
        break missingId;
      }

      id = R.id.labelNext;
      TextViewCF labelNext = rootView.findViewById(id);
      if (labelNext == null) {
        break missingId;
      }

      id = R.id.next;
      RelativeLayout next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skip;
      TextViewCF skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new SurveyBinding((LinearLayout) rootView, back, buttons, container, labelBack,
          labelNext, next, progressBar, scrollView, skip, toolbar);
    }
    // For example, a layout without the skip text reaches here with id equal to R.id.skip, and the
    // message ends in id/skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
