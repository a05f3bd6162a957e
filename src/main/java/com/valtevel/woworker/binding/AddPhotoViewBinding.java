/*
 * Binds the add_photo_view layout, exposing its file icon, name and delete views and the two
 * layouts that hold documents and images. inflate builds the layout detached, optionally adds it
 * to parent, and then hands the root to bind. bind verifies six ids in order and throws on the
 * first one missing, so addPhoto must exist for binding to succeed even though no field exposes
 * it.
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

public final class AddPhotoViewBinding {
  @NonNull
  public final ImageView fileDelete;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final LinearLayout layoutDocuments;

  @NonNull
  public final LinearLayout layoutImages;

  private AddPhotoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView addPhoto,
      @NonNull ImageView fileDelete, @NonNull ImageView fileIcon, @NonNull TextView fileName,
      @NonNull LinearLayout layoutDocuments, @NonNull LinearLayout layoutImages) {
    this.fileDelete = fileDelete;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.layoutDocuments = layoutDocuments;
    this.layoutImages = layoutImages;
  }

  /**
   * The root is inflated with attachToRoot false and, when attachToParent is true, added to parent
   * by hand; a null parent in that case throws NullPointerException at addView.
   */
  @NonNull
  public static AddPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPhotoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // addPhoto is checked first, so a layout lacking it is reported under that name even if
      // later views are missing too.
      id = R.id.addPhoto;
      ImageView addPhoto = rootView.findViewById(id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.file_delete;
      ImageView fileDelete = rootView.findViewById(id);
      if (fileDelete == null) {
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

      id = R.id.layoutDocuments;
      LinearLayout layoutDocuments = rootView.findViewById(id);
      if (layoutDocuments == null) {
        break missingId;
      }

      id = R.id.layoutImages;
      LinearLayout layoutImages = rootView.findViewById(id);
      if (layoutImages == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new AddPhotoViewBinding((LinearLayout) rootView, addPhoto, fileDelete, fileIcon,
          fileName, layoutDocuments, layoutImages);
    }
    // id still holds the value from the failed lookup, so the message names the exact view, for
    // example one ending in id/file_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
