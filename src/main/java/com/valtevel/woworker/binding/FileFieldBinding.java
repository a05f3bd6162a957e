/*
 * Binds the generic_field_file layout to typed references for a delete image, an icon image and a
 * name label. inflate creates the tree and passes it to bind, which resolves the three children or
 * throws, naming the first missing id.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class FileFieldBinding {
  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  /**
   * The root must be a LinearLayout for bind's cast, but only the three child views are stored and
   * no root accessor exists.
   */
  private FileFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteButton,
      @NonNull ImageView fileIcon, @NonNull TextView fileName) {
    this.deleteButton = deleteButton;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
  }

  /**
   * Lookups run in the order file_delete, file_icon, file_name; a break leaves id at the one not
   * found, which the throw then reports by resource name.
   */
  @NonNull
  public static FileFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.file_delete;
      ImageView deleteButton = rootView.findViewById(R.id.file_delete);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = rootView.findViewById(R.id.file_icon);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = rootView.findViewById(R.id.file_name);
      if (fileName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three children
      // were found.
      return new FileFieldBinding((LinearLayout) rootView, deleteButton, fileIcon, fileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FileFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attaching happens through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.generic_field_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
