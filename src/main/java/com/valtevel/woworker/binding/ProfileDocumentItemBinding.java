/*
 * Binds the profile_document_item layout, giving typed access to three ImageViews and a TextViewCF
 * under a LinearLayout root that getRoot returns. inflate and bind work as a pair: inflate builds
 * the tree, and bind finds each child by ID and either returns a complete binding or throws.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ProfileDocumentItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fileAction;

  @NonNull
  public final TextViewCF fileName;

  @NonNull
  public final ImageView fileType;

  @NonNull
  public final ImageView privateIcon;

  private ProfileDocumentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fileAction, @NonNull TextViewCF fileName, @NonNull ImageView fileType,
      @NonNull ImageView privateIcon) {
    this.rootView = rootView;
    this.fileAction = fileAction;
    this.fileName = fileName;
    this.fileType = fileType;
    this.privateIcon = privateIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the item root. If attachToParent is true, the root
    // is then added to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.profile_document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDocumentItemBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order file_action, file_name, file_type, iv_private. If, say,
    // file_name and iv_private are both absent, only file_name is reported.
    missingId: {
      id = R.id.file_action;
      ImageView fileAction = rootView.findViewById(R.id.file_action);
      if (fileAction == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextViewCF fileName = rootView.findViewById(R.id.file_name);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_type;
      ImageView fileType = rootView.findViewById(R.id.file_type);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.iv_private;
      ImageView privateIcon = rootView.findViewById(R.id.iv_private);
      if (privateIcon == null) {
        break missingId;
      }

      return new ProfileDocumentItemBinding((LinearLayout) rootView, fileAction, fileName, fileType,
          privateIcon);
    }
    // The message ends with the resource name of id, in the form package:id/file_name for the
    // file_name view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
