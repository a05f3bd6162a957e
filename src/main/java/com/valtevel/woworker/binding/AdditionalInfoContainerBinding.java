/*
 * Binds the additional-info container, whose LinearLayout root holds a title, a document
 * container, a file icon, a file name and a preview layout. bind resolves each child by id and
 * throws a NullPointerException naming the first one absent. inflate inflates the layout and
 * passes its root to bind. Only the five children are stored, so callers keep their own reference
 * to the root.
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

public final class AdditionalInfoContainerBinding {
  @NonNull
  public final TextViewCF additionalInfoTitle;

  @NonNull
  public final LinearLayout documentContainer;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final RelativeLayout previewLayout;

  private AdditionalInfoContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCF additionalInfoTitle, @NonNull LinearLayout documentContainer,
      @NonNull ImageView fileIcon, @NonNull TextView fileName,
      @NonNull RelativeLayout previewLayout) {
    this.additionalInfoTitle = additionalInfoTitle;
    this.documentContainer = documentContainer;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.previewLayout = previewLayout;
  }

  @NonNull
  public static AdditionalInfoContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and stop at the first null; if both file_icon and file_name
    // were absent, the message would name file_icon because it is checked first.
    missingId: {
      id = R.id.additional_info_title;
      TextViewCF additionalInfoTitle = rootView.findViewById(id);
      if (additionalInfoTitle == null) {
        break missingId;
      }

      id = R.id.document_container;
      LinearLayout documentContainer = rootView.findViewById(id);
      if (documentContainer == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = rootView.findViewById(id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      RelativeLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // children were found.
      return new AdditionalInfoContainerBinding((LinearLayout) rootView, additionalInfoTitle,
          documentContainer, fileIcon, fileName, previewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdditionalInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root itself; with attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.additional_info_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
