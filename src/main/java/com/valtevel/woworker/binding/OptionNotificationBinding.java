/*
 * Gives typed access to the option_notification layout: a date, an icon, a circular image, a more
 * label, a text and an unread marker, all under a RelativeLayout root. inflate inflates the layout
 * and passes the root to bind. bind finds each child by id in order and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it returns a binding that
 * holds all six views.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OptionNotificationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewCF date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextViewCF text;

  @NonNull
  public final View unread;

  private OptionNotificationBinding(@NonNull RelativeLayout rootView, @NonNull TextViewCF date,
      @NonNull ImageView icon, @NonNull CircleImageView image, @NonNull TextView more,
      @NonNull TextViewCF text, @NonNull View unread) {
    this.rootView = rootView;
    this.date = date;
    this.icon = icon;
    this.image = image;
    this.more = more;
    this.text = text;
    this.unread = unread;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.option_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.date;
      TextViewCF date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // The icon and text ids are read from butterknife.R rather than the app's R class. A lookup
      // succeeds only when the inflated view carries that same id value.
      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = butterknife.R.id.text;
      TextViewCF text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // unread is typed as a plain View, so any view class with this id passes the check.
      id = R.id.unread;
      View unread = rootView.findViewById(id);
      if (unread == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a RelativeLayout, or the cast
      // throws a ClassCastException.
      return new OptionNotificationBinding((RelativeLayout) rootView, date, icon, image, more, text,
          unread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
