/*
 * Binds the image and name views of a chat document layout. inflate builds the layout and passes
 * its root to bind, which requires document_image and then document_name and throws with the first
 * missing ID's name. The root is not stored, so there is no getRoot.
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

/**
 * A view binding class for the "@layout/chat_document_view" layout resource file.
 */
public final class ChatDocumentViewBinding {
  /**
   * The view with the ID "@id/document_image".
   */
  @NonNull
  public final ImageView documentImage;

  /**
   * The view with the ID "@id/document_name".
   */
  @NonNull
  public final TextView documentName;

  private ChatDocumentViewBinding(@SuppressWarnings("UnusedVariable") @NonNull LinearLayout rootView,
      @NonNull ImageView documentImage, @NonNull TextView documentName) {
    this.documentImage = documentImage;
    this.documentName = documentName;
  }

  @NonNull
  public static ChatDocumentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; with attachToParent true, addView
    // attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_document_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDocumentViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failed lookup's ID, which the code after the block reports.
    missingId: {
      id = R.id.document_image;
      ImageView documentImage = rootView.findViewById(id);
      if (documentImage == null) {
        break missingId;
      }

      id = R.id.document_name;
      TextView documentName = rootView.findViewById(id);
      if (documentName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ChatDocumentViewBinding((LinearLayout) rootView, documentImage, documentName);
    }
    // If both views are absent, document_image is named, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
