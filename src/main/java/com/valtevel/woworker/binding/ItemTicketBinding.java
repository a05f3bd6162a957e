/*
 * Binds the item_ticket layout, a RelativeLayout row with user, type, last message, status and
 * document sections, to typed fields. bind casts the root first, then resolves twelve child ids in
 * a fixed order and throws a NullPointerException naming the first one not found. Only a complete
 * set reaches the private constructor. The root itself is exposed under several names: the
 * rootView, rootLayout and ticketRoot fields and the getRootView, getRoot and getRootLayout
 * methods all refer to the same object.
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
import com.valtevel.woworker.customviews.TextViewEllipsable;

public final class ItemTicketBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView dateLastMessage;

  @NonNull
  public final LinearLayout documentsInfoLayout;

  @NonNull
  public final TextViewCF documentsInfoTitle;

  @NonNull
  public final LinearLayout documentsUserLayout;

  @NonNull
  public final TextViewCF documentsUserTitle;

  @NonNull
  public final RelativeLayout imagesLayout;

  @NonNull
  public final TextViewEllipsable lastMessage;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView typeTicket;

  @NonNull
  public final TextView username;

  public final LinearLayout documentsInfoContainer;

  /**
   * Same view as rootView, under the name callers use.
   */
  public final RelativeLayout ticketRoot;

  /**
   * Private. bind passes the same RelativeLayout as rootView and rootLayout, and ticketRoot is
   * copied from rootView, so all three fields alias one view.
   */
  private ItemTicketBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
      @NonNull TextView dateLastMessage,
      @NonNull LinearLayout documentsInfoContainer, @NonNull LinearLayout documentsInfoLayout,
      @NonNull TextViewCF documentsInfoTitle, @NonNull LinearLayout documentsUserLayout,
      @NonNull TextViewCF documentsUserTitle, @NonNull RelativeLayout imagesLayout,
      @NonNull TextViewEllipsable lastMessage, @NonNull ImageView status,
      @NonNull TextView statusText, @NonNull TextView typeTicket, @NonNull TextView username) {
    this.documentsInfoContainer = documentsInfoContainer;
    this.ticketRoot = rootView;
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.dateLastMessage = dateLastMessage;
    this.documentsInfoLayout = documentsInfoLayout;
    this.documentsInfoTitle = documentsInfoTitle;
    this.documentsUserLayout = documentsUserLayout;
    this.documentsUserTitle = documentsUserTitle;
    this.imagesLayout = imagesLayout;
    this.lastMessage = lastMessage;
    this.status = status;
    this.statusText = statusText;
    this.typeTicket = typeTicket;
    this.username = username;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching separately means bind receives the row
    // itself, which is why the cast in bind succeeds.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      // A null parent here fails with NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even if every child exists.
    RelativeLayout rootLayout = (RelativeLayout) rootView;
    int id;
    // Each failed lookup breaks out of this block with id still set, so the code after it can
    // report which view was missing.
    missingId: {
      id = R.id.date_last_message;
      TextView dateLastMessage = rootView.findViewById(id);
      if (dateLastMessage == null) {
        break missingId;
      }
      id = R.id.documents_info_container;
      LinearLayout documentsInfoContainer = rootView.findViewById(id);
      if (documentsInfoContainer == null) {
        break missingId;
      }
      id = R.id.documents_info_layout;
      LinearLayout documentsInfoLayout = rootView.findViewById(id);
      if (documentsInfoLayout == null) {
        break missingId;
      }
      id = R.id.documents_info_title;
      TextViewCF documentsInfoTitle = rootView.findViewById(id);
      if (documentsInfoTitle == null) {
        break missingId;
      }
      id = R.id.documents_user_layout;
      LinearLayout documentsUserLayout = rootView.findViewById(id);
      if (documentsUserLayout == null) {
        break missingId;
      }
      id = R.id.documents_user_title;
      TextViewCF documentsUserTitle = rootView.findViewById(id);
      if (documentsUserTitle == null) {
        break missingId;
      }
      id = R.id.imagesLayout;
      RelativeLayout imagesLayout = rootView.findViewById(id);
      if (imagesLayout == null) {
        break missingId;
      }
      id = R.id.last_message;
      // findViewById casts its result to the declared type, so a view with this id that is not a
      // TextViewEllipsable throws ClassCastException here rather than breaking out.
      TextViewEllipsable lastMessage = rootView.findViewById(id);
      if (lastMessage == null) {
        break missingId;
      }
      id = R.id.status;
      ImageView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }
      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.type_ticket;
      TextView typeTicket = rootView.findViewById(id);
      if (typeTicket == null) {
        break missingId;
      }
      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      return new ItemTicketBinding(rootLayout, rootLayout, dateLastMessage,
          documentsInfoContainer, documentsInfoLayout, documentsInfoTitle, documentsUserLayout,
          documentsUserTitle, imagesLayout, lastMessage, status, statusText, typeTicket, username);
    }
    // Reached only after a break. For a row lacking username, the message ends in id/username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same view as getRoot and getRootView.
   */
  public RelativeLayout getRootLayout() {
    return rootView;
  }
}
