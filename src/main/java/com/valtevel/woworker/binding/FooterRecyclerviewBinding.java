/*
 * Binds the footer_recyclerview layout, a LinearLayout wrapping a single text view that is exposed
 * as both text and footerText. inflate builds the layout and bind looks up the text view by id.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.R;

import com.valtevel.woworker.customviews.TextViewCF;

public final class FooterRecyclerviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF text;

  /**
   * Same view as text, under the name callers use.
   */
  public final TextViewCF footerText;

  private FooterRecyclerviewBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF text) {
    this.footerText = text;
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through its fully qualified resource class, because the short name R in
    // this file refers to the imported class whose id bind uses.
    View root = inflater.inflate(com.cristianlay.celeste.R.layout.footer_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text id is read from the imported R class, and findViewById searches the root and its
      // descendants for it.
      id = R.id.text;
      TextViewCF text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new FooterRecyclerviewBinding((LinearLayout) rootView, text);
    }
    // The only possible break is for the text view, so id is always the text id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
