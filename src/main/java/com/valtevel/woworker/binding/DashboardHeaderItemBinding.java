/*
 * Wraps a dashboard_header_view_item layout: inflate builds the view tree and hands its root to
 * bind, which looks up four child views by ID and keeps three of them in public final fields. The
 * constructor is private and is called only after every lookup succeeds, so a returned binding
 * never holds a null field.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class DashboardHeaderItemBinding {
  @NonNull
  public final LinearLayout backgroundBox;

  @NonNull
  public final TextViewCF numberBox;

  @NonNull
  public final TextViewCF textBox;

  private DashboardHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundBox, @NonNull FrameLayout lineBox,
      @NonNull TextViewCF numberBox, @NonNull TextViewCF textBox) {
    this.backgroundBox = backgroundBox;
    this.numberBox = numberBox;
    this.textBox = textBox;
  }

  @NonNull
  public static DashboardHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the call returns the inflated root rather than parent.
    // Attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_header_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id naming the first view that was not
    // found.
    missingId: {
      id = R.id.background_box;
      LinearLayout backgroundBox = rootView.findViewById(R.id.background_box);
      if (backgroundBox == null) {
        break missingId;
      }

      id = R.id.line_box;
      FrameLayout lineBox = rootView.findViewById(R.id.line_box);
      if (lineBox == null) {
        break missingId;
      }

      id = R.id.number_box;
      TextViewCF numberBox = rootView.findViewById(R.id.number_box);
      if (numberBox == null) {
        break missingId;
      }

      id = R.id.text_box;
      TextViewCF textBox = rootView.findViewById(R.id.text_box);
      if (textBox == null) {
        break missingId;
      }

      return new DashboardHeaderItemBinding((LinearLayout) rootView, backgroundBox, lineBox,
          numberBox, textBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
