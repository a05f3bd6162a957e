/*
 * Binds the coworker_suggestion_view layout without exposing any view. bind only checks that a
 * root was given and that it is a GridLayout.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class CoworkerSuggestionViewBinding {
  private CoworkerSuggestionViewBinding(@NonNull GridLayout rootView) {
  }

  @NonNull
  public static CoworkerSuggestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No field holds the root. After inflation, the view can be reached only through parent, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.coworker_suggestion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoworkerSuggestionViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A non-GridLayout root fails on the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CoworkerSuggestionViewBinding((GridLayout) rootView);
  }
}
