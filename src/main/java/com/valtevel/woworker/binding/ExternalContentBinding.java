/*
 * Holds typed references to the RelativeLayout root of external_content and six of its child
 * views. Either inflate overload, or inflateWithParent, creates the layout detached, adds it to
 * the parent only when asked, then passes the root to bind. bind looks each child up by id and
 * throws on the first one it cannot find. All fields are final and set once by the private
 * constructor, so a binding is obtained only through bind.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binds external_content. fullscreenLayout sits directly in the RelativeLayout root, whose layout params the caller edits.
 */
public final class ExternalContentBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findViewById is generic, so each field's declared type is also enforced: a content_layout that
   * is not a RelativeLayout throws ClassCastException at the assignment in bind rather than
   * producing null.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView fullscreenImage;

  @NonNull
  public final LinearLayout fullscreenLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout showBrowser;

  @NonNull
  public final TextViewCF textBrowser;

  private ExternalContentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout, @NonNull ImageView fullscreenImage, @NonNull LinearLayout fullscreenLayout, @NonNull ProgressBar progressBar, @NonNull LinearLayout showBrowser, @NonNull TextViewCF textBrowser) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fullscreenImage = fullscreenImage;
    this.fullscreenLayout = fullscreenLayout;
    this.progressBar = progressBar;
    this.showBrowser = showBrowser;
    this.textBrowser = textBrowser;
  }

  /**
   * Returns the exact view passed to bind, the same object that inflate attached to the parent.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container.
   */
  @NonNull
  public static ExternalContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params; it receives the view only when attachToParent is true.
   */
  @NonNull
  public static ExternalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.external_content, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same as inflate(inflater, parent, attachToParent).
   */
  @NonNull
  public static ExternalContentBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent);
  }

  @NonNull
  public static ExternalContentBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    // id tracks the lookup in progress. For example, if content_layout and fullscreen_image are
    // found but fullscreen_layout is not, the break leaves id at R.id.fullscreen_layout and the
    // later lookups never run.
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fullscreen_image;
      ImageView fullscreenImage = rootView.findViewById(id);
      if (fullscreenImage == null) {
        break missingId;
      }

      id = R.id.fullscreen_layout;
      LinearLayout fullscreenLayout = rootView.findViewById(id);
      if (fullscreenLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.show_browser;
      LinearLayout showBrowser = rootView.findViewById(id);
      if (showBrowser == null) {
        break missingId;
      }

      id = R.id.text_browser;
      TextViewCF textBrowser = rootView.findViewById(id);
      if (textBrowser == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new ExternalContentBinding((RelativeLayout) rootView, contentLayout, fullscreenImage, fullscreenLayout, progressBar, showBrowser, textBrowser);
    }
    // getResourceName turns the int id into its package:id/name string for the message; an id
    // unknown to these resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
