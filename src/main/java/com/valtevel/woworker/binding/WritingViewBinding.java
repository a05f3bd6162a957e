/*
 * Binds the writing view layout, a LinearLayout root with one TextViewCF, and exposes only that
 * text view.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.R;

import com.valtevel.woworker.customviews.TextViewCF;

public final class WritingViewBinding {
  public final TextViewCF text;

  private WritingViewBinding(LinearLayout rootView, TextViewCF text) {
    this.text = text;
  }

  public static WritingViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is named with the app's fully qualified R, because the imported R here is
    // butterknife's.
    View root = inflater.inflate(com.cristianlay.celeste.R.layout.writing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WritingViewBinding bind(View rootView) {
    // Looks up each required view; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // Because butterknife.R is imported, R.id.text is butterknife's id, not the app's.
      id = R.id.text;
      TextViewCF text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after the text view is found, so a missing text view is reported
      // before a wrong root type.
      return new WritingViewBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
