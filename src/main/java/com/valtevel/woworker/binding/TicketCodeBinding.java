/*
 * Binds the activity_ticket_code layout: a RelativeLayout root holding a close image, a code image
 * inside its own container, an info container, a code info text and a request number text. Both
 * inflate overloads go through bind. bind searches the six ids in a fixed order and throws a
 * NullPointerException naming the first one missing, so a caller never gets a holder with a null
 * field.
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

public final class TicketCodeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView codeInfo;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final RelativeLayout codeImageContainer;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final TextView requestNumber;

  private TicketCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView codeInfo, @NonNull ImageView codeImage,
      @NonNull RelativeLayout codeImageContainer, @NonNull RelativeLayout infoContainer,
      @NonNull TextView requestNumber) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.codeInfo = codeInfo;
    this.codeImage = codeImage;
    this.codeImageContainer = codeImageContainer;
    this.infoContainer = infoContainer;
    this.requestNumber = requestNumber;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The caller receives a detached root and is
   * responsible for placing it.
   */
  @NonNull
  public static TicketCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. Attaching, if requested, is done afterwards by
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ticket_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketCodeBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: close, code_info, image_code, image_code_container, info_container,
    // request_number. For example, a layout lacking both image_code and info_container reports
    // image_code.
    missingId: {
      id = R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.code_info;
      TextView codeInfo = rootView.findViewById(id);
      if (codeInfo == null) {
        break missingId;
      }

      id = R.id.image_code;
      ImageView codeImage = rootView.findViewById(id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.image_code_container;
      RelativeLayout codeImageContainer = rootView.findViewById(id);
      if (codeImageContainer == null) {
        break missingId;
      }

      id = R.id.info_container;
      RelativeLayout infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.request_number;
      TextView requestNumber = rootView.findViewById(id);
      if (requestNumber == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, even though several children are
      // RelativeLayouts as well.
      return new TicketCodeBinding((RelativeLayout) rootView, closeButton, codeInfo, codeImage,
          codeImageContainer, infoContainer, requestNumber);
    }
    // The last id tried is turned into its full resource name for the message. If the id itself is
    // unknown to the resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
