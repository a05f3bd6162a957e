/*
 * Gives typed access to the item_multimedia_document layout: an icon, a name text and two action
 * images (download and open) under a ConstraintLayout root. inflate inflates the layout and passes
 * the root to bind. bind finds the four children by id and throws a NullPointerException naming
 * the first one absent. The name text is reachable under two fields holding the same TextView.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;

public final class MultimediaDocumentItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView open;

  @NonNull
  public final TextView textName;

  /**
   * Same view as textName, under the name callers use.
   */
  public final TextView name;

  /**
   * name and textName are set to the same TextView, so text set through either shows in one view.
   */
  private MultimediaDocumentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView download, @NonNull ImageView icon,
      @NonNull ImageView open, @NonNull TextView textName) {
    this.name = textName;
    this.rootView = rootView;
    this.download = download;
    this.icon = icon;
    this.open = open;
    this.textName = textName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload, so callers pass parent and attachToParent explicitly.
   * Passing true with a null parent fails at addView.
   */
  @NonNull
  public static MultimediaDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multimedia_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultimediaDocumentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids map to fields by dropping their prefixes: iv_download to download, iv_icon to icon,
      // iv_open to open, and tv_text_name to textName.
      id = R.id.iv_download;
      ImageView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView open = rootView.findViewById(id);
      if (open == null) {
        break missingId;
      }

      id = R.id.tv_text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      // The root is cast after all four lookups. A wrong root type is reported as a
      // ClassCastException only when every child was found.
      return new MultimediaDocumentItemBinding((ConstraintLayout) rootView, download,
          icon, open, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
