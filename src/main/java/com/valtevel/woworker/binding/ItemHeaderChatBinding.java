/*
 * Binds the item_header_chat layout, whose LinearLayout root must contain a date text view.
 * inflate and bind follow the same path as the other bindings: inflate detached, optionally
 * attach, then look up the id. A missing date view makes bind throw with that id's resource name.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ItemHeaderChatBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF date;

  private ItemHeaderChatBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF date) {
    this.rootView = rootView;
    this.date = date;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static ItemHeaderChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      TextViewCF date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ItemHeaderChatBinding((LinearLayout) rootView, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
