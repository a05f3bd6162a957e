/*
 * Binds the chat_marker layout: a RelativeLayout root holding two line views and a text view.
 * inflate builds the layout detached, optionally adds it to parent, and then calls bind. bind
 * looks up the three ids in order and throws with the name of the first one missing, so every
 * field of a returned instance is non-null.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ChatMarkerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final TextViewCF text;

  private ChatMarkerBinding(@NonNull RelativeLayout rootView, @NonNull View lineLeft,
      @NonNull View lineRight, @NonNull TextViewCF text) {
    this.rootView = rootView;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.text = text;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Adding to parent by hand after a detached inflate keeps the returned root equal to the layout
   * root; attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ChatMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line_left;
      View lineLeft = rootView.findViewById(id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      View lineRight = rootView.findViewById(id);
      if (lineRight == null) {
        break missingId;
      }

      // Unlike the two line ids, this constant is read from butterknife.R, so the match depends on
      // the layout's text view carrying that same integer id.
      id = butterknife.R.id.text;
      TextViewCF text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ChatMarkerBinding((RelativeLayout) rootView, lineLeft, lineRight, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
