/*
 * Turns the option_dialog_vertical layout into typed references to an icon and a title. inflate
 * builds the tree and passes the root to bind. bind checks both ids and returns the binding, or
 * throws naming the first id it cannot find. getRoot gives back the root LinearLayout.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class OptionDialogVerticalBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final TextViewCF title;

  private OptionDialogVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView icon, @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionDialogVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so attachToParent must be false and the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionDialogVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named with a fully qualified R because the imported R in this class is
    // butterknife's.
    View root = inflater.inflate(com.cristianlay.celeste.R.layout.option_dialog_vertical, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionDialogVerticalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and leaving id set to
    // the missing view.
    missingId: {
      // Both ids come from the imported butterknife R, so the layout's views must carry those id
      // values.
      id = R.id.icon;
      CircleImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new OptionDialogVerticalBinding((LinearLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
