/*
 * Binds the legal_view layout, resolving two TextViews by the IDs tv_legal_text and
 * tv_legal_title. inflate feeds the inflated root into bind, which throws if either view is
 * missing.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class LegalViewBinding {
  @NonNull
  public final TextView legalText;

  @NonNull
  public final TextView legalTitle;

  private LegalViewBinding(@NonNull LinearLayout rootView, @NonNull TextView legalText,
      @NonNull TextView legalTitle) {
    this.legalText = legalText;
    this.legalTitle = legalTitle;
  }

  @NonNull
  public static LegalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned View is the layout's root, which bind
    // needs.
    View root = inflater.inflate(R.layout.legal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_legal_text;
      TextView legalText = rootView.findViewById(R.id.tv_legal_text);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.tv_legal_title;
      TextView legalTitle = rootView.findViewById(R.id.tv_legal_title);
      if (legalTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type fails the cast.
      return new LegalViewBinding((LinearLayout) rootView, legalText, legalTitle);
    }
    // Reached only through a break, with id holding tv_legal_text or tv_legal_title, whichever was
    // found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
