/*
 * Binds the fragment_notification_list layout: a LinearLayout root holding a read-all button, an
 * empty state made of an icon, a text and their container, an expandable notification list with
 * swipe menus, and a SwipeRefreshLayout. inflate builds the tree and hands it to bind. bind
 * resolves six ids in order and either returns the complete holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cristianlay.celeste.R;
import com.valtevel.android.swipe.allen.expandablelistview.SwipeMenuExpandableListView;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class NotificationListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView readAllButton;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextViewCF emptyText;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * The list type comes from a project swipe-menu package. The found view is cast to it at
   * assignment, so a plain ExpandableListView under this id throws a ClassCastException.
   */
  @NonNull
  public final SwipeMenuExpandableListView notificationList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private NotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView readAllButton, @NonNull ImageView emptyIcon,
      @NonNull TextViewCF emptyText, @NonNull LinearLayout emptyView,
      @NonNull SwipeMenuExpandableListView notificationList,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.readAllButton = readAllButton;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.notificationList = notificationList;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is attached afterwards by addView, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks: button_read_all, emptyIcon, emptyText, emptyView, listNotifications,
      // swipeRefresh. If, for example, both emptyText and swipeRefresh are missing, only emptyText
      // is reported.
      id = R.id.button_read_all;
      ButtonView readAllButton = rootView.findViewById(id);
      if (readAllButton == null) {
        break missingId;
      }

      id = R.id.emptyIcon;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextViewCF emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listNotifications;
      SwipeMenuExpandableListView notificationList = rootView.findViewById(id);
      if (notificationList == null) {
        break missingId;
      }

      // Unlike the meeting room wall layout, the refresh layout here is a child found by id and
      // not the root. So a missing swipeRefresh id does reach the NullPointerException.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, on top of all six children being
      // present.
      return new NotificationListBinding((LinearLayout) rootView, readAllButton, emptyIcon,
          emptyText, emptyView, notificationList, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
