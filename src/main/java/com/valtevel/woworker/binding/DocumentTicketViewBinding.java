/*
 * Binds the document_ticket_view layout, exposing a confidential icon plus the file icon and file
 * name. The file views are each reachable under two field names that refer to the same objects.
 * inflate optionally attaches the detached root to parent and then delegates to bind. bind checks
 * three ids in order and throws with the name of the first one that is absent.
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

public final class DocumentTicketViewBinding {
  @NonNull
  public final ImageView confidentialIcon;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  /**
   * Same view as fileIcon, under the name callers use.
   */
  public final ImageView icon;

  /**
   * Same view as fileName, under the name callers use.
   */
  public final TextView title;

  private DocumentTicketViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView confidentialIcon, @NonNull ImageView fileIcon, @NonNull TextView fileName) {
    this.icon = fileIcon;
    this.title = fileName;
    this.confidentialIcon = confidentialIcon;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
  }

  /**
   * With attachToParent true and a null parent, addView throws NullPointerException; otherwise the
   * root stays detached.
   */
  @NonNull
  public static DocumentTicketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_ticket_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentTicketViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the checks decides which id the error reports when several are absent; here
      // confidential_icon is tried first.
      id = R.id.confidential_icon;
      ImageView confidentialIcon = rootView.findViewById(id);
      if (confidentialIcon == null) {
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

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DocumentTicketViewBinding((LinearLayout) rootView, confidentialIcon, fileIcon,
          fileName);
    }
    // Builds the message from the resource name of the id that failed, for example one ending in
    // id/file_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
