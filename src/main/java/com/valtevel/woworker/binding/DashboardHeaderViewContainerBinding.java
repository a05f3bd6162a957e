/*
 * Maps the dashboard_header_view_container layout to fourteen final fields: the root, two counter
 * layouts, the procedure and target layouts, and a text, an icon and a title for each of
 * procedure, target and type. inflate creates the tree and passes it to bind, which resolves each
 * ID in turn and throws a NullPointerException naming the first missing one. Unlike the other
 * fields, root is not found by ID; it is the RelativeLayout passed into bind.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class DashboardHeaderViewContainerBinding {
  @NonNull
  public final LinearLayout counterBox;

  /**
   * This is the same object as the view passed to bind, not a child found by ID. The class has no
   * getRoot, so this field is how callers reach the root.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout counterInfo;

  @NonNull
  public final LinearLayout layoutProcedure;

  @NonNull
  public final LinearLayout layoutTarget;

  @NonNull
  public final TextView mailboxProcedure;

  @NonNull
  public final ImageView mailboxProcedureIcon;

  @NonNull
  public final TextViewCF mailboxProcedureTitle;

  @NonNull
  public final TextView mailboxTarget;

  @NonNull
  public final ImageView mailboxTargetIcon;

  @NonNull
  public final TextViewCF mailboxTargetTitle;

  @NonNull
  public final TextView mailboxType;

  @NonNull
  public final ImageView mailboxTypeIcon;

  @NonNull
  public final TextViewCF mailboxTypeTitle;

  /**
   * The first parameter also receives the root, but only the root parameter is stored. Both come
   * from the same view in bind.
   */
  private DashboardHeaderViewContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout counterBox, @NonNull RelativeLayout root,
      @NonNull LinearLayout counterInfo, @NonNull LinearLayout layoutProcedure,
      @NonNull LinearLayout layoutTarget, @NonNull TextView mailboxProcedure,
      @NonNull ImageView mailboxProcedureIcon, @NonNull TextViewCF mailboxProcedureTitle,
      @NonNull TextView mailboxTarget, @NonNull ImageView mailboxTargetIcon,
      @NonNull TextViewCF mailboxTargetTitle, @NonNull TextView mailboxType,
      @NonNull ImageView mailboxTypeIcon, @NonNull TextViewCF mailboxTypeTitle) {
    this.counterBox = counterBox;
    this.root = root;
    this.counterInfo = counterInfo;
    this.layoutProcedure = layoutProcedure;
    this.layoutTarget = layoutTarget;
    this.mailboxProcedure = mailboxProcedure;
    this.mailboxProcedureIcon = mailboxProcedureIcon;
    this.mailboxProcedureTitle = mailboxProcedureTitle;
    this.mailboxTarget = mailboxTarget;
    this.mailboxTargetIcon = mailboxTargetIcon;
    this.mailboxTargetTitle = mailboxTargetTitle;
    this.mailboxType = mailboxType;
    this.mailboxTypeIcon = mailboxTypeIcon;
    this.mailboxTypeTitle = mailboxTypeTitle;
  }

  @NonNull
  public static DashboardHeaderViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater, so bind always gets the
    // inflated root and not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_header_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardHeaderViewContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with a
      // ClassCastException even when every ID would have been found.
      RelativeLayout root_ = (RelativeLayout) rootView;

      // The field is counterBox, but the ID looked up is layout_counter_box; likewise counterInfo
      // comes from layout_counter_info. Renaming either ID in the layout means changing it here.
      id = R.id.layout_counter_box;
      LinearLayout counterBox = rootView.findViewById(id);
      if (counterBox == null) {
        break missingId;
      }

      id = R.id.layout_counter_info;
      LinearLayout counterInfo = rootView.findViewById(id);
      if (counterInfo == null) {
        break missingId;
      }

      id = R.id.layout_procedure;
      LinearLayout layoutProcedure = rootView.findViewById(id);
      if (layoutProcedure == null) {
        break missingId;
      }

      id = R.id.layout_target;
      LinearLayout layoutTarget = rootView.findViewById(id);
      if (layoutTarget == null) {
        break missingId;
      }

      // The nine mailbox lookups run through procedure, target and type, each as text, icon and
      // title. For example, if both mailbox_target_icon and mailbox_type are missing, the message
      // names mailbox_target_icon because it is tried first.
      id = R.id.mailbox_procedure;
      TextView mailboxProcedure = rootView.findViewById(id);
      if (mailboxProcedure == null) {
        break missingId;
      }

      id = R.id.mailbox_procedure_icon;
      ImageView mailboxProcedureIcon = rootView.findViewById(id);
      if (mailboxProcedureIcon == null) {
        break missingId;
      }

      id = R.id.mailbox_procedure_title;
      TextViewCF mailboxProcedureTitle = rootView.findViewById(id);
      if (mailboxProcedureTitle == null) {
        break missingId;
      }

      id = R.id.mailbox_target;
      TextView mailboxTarget = rootView.findViewById(id);
      if (mailboxTarget == null) {
        break missingId;
      }

      id = R.id.mailbox_target_icon;
      ImageView mailboxTargetIcon = rootView.findViewById(id);
      if (mailboxTargetIcon == null) {
        break missingId;
      }

      id = R.id.mailbox_target_title;
      TextViewCF mailboxTargetTitle = rootView.findViewById(id);
      if (mailboxTargetTitle == null) {
        break missingId;
      }

      id = R.id.mailbox_type;
      TextView mailboxType = rootView.findViewById(id);
      if (mailboxType == null) {
        break missingId;
      }

      id = R.id.mailbox_type_icon;
      ImageView mailboxTypeIcon = rootView.findViewById(id);
      if (mailboxTypeIcon == null) {
        break missingId;
      }

      id = R.id.mailbox_type_title;
      TextViewCF mailboxTypeTitle = rootView.findViewById(id);
      if (mailboxTypeTitle == null) {
        break missingId;
      }

      return new DashboardHeaderViewContainerBinding((RelativeLayout) rootView, counterBox, root_,
          counterInfo, layoutProcedure, layoutTarget, mailboxProcedure, mailboxProcedureIcon,
          mailboxProcedureTitle, mailboxTarget, mailboxTargetIcon, mailboxTargetTitle, mailboxType,
          mailboxTypeIcon, mailboxTypeTitle);
    }
    // id still holds the ID whose lookup broke out of the block, and getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
