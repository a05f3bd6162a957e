/*
 * Binds the record-detail screen, giving typed access to its toolbar and its WebView. inflate
 * builds the tree from activity_record_detail and passes the root to bind, which finds the toolbar
 * and then the web view and throws with the missing id's resource name if either is absent. The
 * WebView is exposed under two field names that point at one object.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;

public final class ActivityRecordDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  /**
   * Same view as webview, under the name callers use.
   */
  public final WebView webView;

  /**
   * webView and webview are assigned the same reference, so loading content or setting a client
   * through either name acts on the single WebView in the layout.
   */
  private ActivityRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar, @NonNull WebView webview) {
    this.webView = webview;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public static ActivityRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails on this cast after both lookups have
      // succeeded.
      return new ActivityRecordDetailBinding((ConstraintLayout) rootView, toolbar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the returned view is the layout root; attaching
    // happens by hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }
}
