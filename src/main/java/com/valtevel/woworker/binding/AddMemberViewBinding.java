/*
 * Binds the three required child views of the add-member layout. inflate builds the layout and
 * hands its root to bind, which checks layout_members, tv_count_members and tv_total_assistance in
 * that order and throws on the first one absent. The root itself is not kept, so this binding
 * offers no getRoot and callers hold the root some other way.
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
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * A view binding class for the "@layout/add_member_view" layout resource file.
 */
public final class AddMemberViewBinding {
  /**
   * The view with the ID "@id/layout_members".
   */
  @NonNull
  public final LinearLayout layoutMembers;

  /**
   * The view with the ID "@id/tv_count_members".
   */
  @NonNull
  public final TextViewCF countMembers;

  /**
   * The view with the ID "@id/tv_total_assistance".
   */
  @NonNull
  public final TextView totalAssistance;

  private AddMemberViewBinding(@SuppressWarnings("UnusedVariable") @NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMembers, @NonNull TextViewCF countMembers,
      @NonNull TextView totalAssistance) {
    this.layoutMembers = layoutMembers;
    this.countMembers = countMembers;
    this.totalAssistance = totalAssistance;
  }

  @NonNull
  public static AddMemberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is done separately by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.add_member_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMemberViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID of the failed lookup, for the message built after the block.
    missingId: {
      id = R.id.layout_members;
      LinearLayout layoutMembers = rootView.findViewById(id);
      if (layoutMembers == null) {
        break missingId;
      }

      id = R.id.tv_count_members;
      TextViewCF countMembers = rootView.findViewById(id);
      if (countMembers == null) {
        break missingId;
      }

      id = R.id.tv_total_assistance;
      TextView totalAssistance = rootView.findViewById(id);
      if (totalAssistance == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AddMemberViewBinding((LinearLayout) rootView, layoutMembers, countMembers,
          totalAssistance);
    }
    // getResourceName turns the numeric ID into its full resource name; a missing view is reported
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
