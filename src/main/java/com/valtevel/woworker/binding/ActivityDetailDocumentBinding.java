/*
 * Wraps an inflated document-detail screen so callers reach its toolbar, document preview, empty
 * view and option rows through typed fields instead of repeated lookups. Either inflate builds the
 * view tree from the activity_detail_document layout and hands the root to bind, or a caller
 * passes an already inflated root straight to bind. bind resolves each required child by id in a
 * fixed order and builds the instance only when all of them are found. The five row fields under a
 * second name hold the same objects as their layout-named twins, so a change made through one name
 * shows through the other.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;

public final class ActivityDetailDocumentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout documentContainer;

  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final TextView documentTitle;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutOpen;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final ImageView mailIcon;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same view as layoutDelete, under the name callers use.
   */
  public final LinearLayout deleteLayout;

  /**
   * Same view as layoutDownload, under the name callers use.
   */
  public final LinearLayout downloadLayout;

  /**
   * Same view as layoutEmail, under the name callers use.
   */
  public final LinearLayout emailLayout;

  /**
   * Same view as layoutOpen, under the name callers use.
   */
  public final LinearLayout openLayout;

  /**
   * Same view as layoutShare, under the name callers use.
   */
  public final LinearLayout shareLayout;

  /**
   * The four text views (delete, mail, open, share) are accepted here but not stored in any field,
   * so for those views the lookup in bind only checks that they exist.
   */
  private ActivityDetailDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull TextView deleteText,
      @NonNull LinearLayout documentContainer, @NonNull ImageView documentImage,
      @NonNull TextView documentTitle, @NonNull ImageView downloadIcon,
      @NonNull TextView downloadText, @NonNull LinearLayout emptyView,
      @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutDownload,
      @NonNull LinearLayout layoutEmail, @NonNull LinearLayout layoutOpen,
      @NonNull LinearLayout layoutShare, @NonNull ImageView mailIcon, @NonNull TextView mailText,
      @NonNull ImageView openIcon, @NonNull TextView openText,
      @NonNull LinearLayout optionsContainer, @NonNull ImageView shareIcon,
      @NonNull TextView shareText, @NonNull Toolbar toolbar) {
    // Each alias gets the very same reference as its layout-named field below, for example
    // deleteLayout and layoutDelete; a listener set on either one lands on the one view.
    this.deleteLayout = layoutDelete;
    this.downloadLayout = layoutDownload;
    this.emailLayout = layoutEmail;
    this.openLayout = layoutOpen;
    this.shareLayout = layoutShare;
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.documentContainer = documentContainer;
    this.documentImage = documentImage;
    this.documentTitle = documentTitle;
    this.downloadIcon = downloadIcon;
    this.downloadText = downloadText;
    this.emptyView = emptyView;
    this.layoutDelete = layoutDelete;
    this.layoutDownload = layoutDownload;
    this.layoutEmail = layoutEmail;
    this.layoutOpen = layoutOpen;
    this.layoutShare = layoutShare;
    this.mailIcon = mailIcon;
    this.openIcon = openIcon;
    this.optionsContainer = optionsContainer;
    this.shareIcon = shareIcon;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDetailDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id it is about to look up into id before calling findViewById, so a
    // break out of this labeled block leaves id naming the first view that was not found.
    missingId: {
      id = R.id.delete_icon;
      ImageView deleteIcon = rootView.findViewById(R.id.delete_icon);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = rootView.findViewById(R.id.delete_text);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.document_container;
      LinearLayout documentContainer = rootView.findViewById(R.id.document_container);
      if (documentContainer == null) {
        break missingId;
      }

      id = R.id.document_image;
      ImageView documentImage = rootView.findViewById(R.id.document_image);
      if (documentImage == null) {
        break missingId;
      }

      id = R.id.document_title;
      TextView documentTitle = rootView.findViewById(R.id.document_title);
      if (documentTitle == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = rootView.findViewById(R.id.download_icon);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = rootView.findViewById(R.id.download_text);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = rootView.findViewById(R.id.layout_delete);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_download;
      LinearLayout layoutDownload = rootView.findViewById(R.id.layout_download);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layout_email;
      LinearLayout layoutEmail = rootView.findViewById(R.id.layout_email);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_open;
      LinearLayout layoutOpen = rootView.findViewById(R.id.layout_open);
      if (layoutOpen == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = rootView.findViewById(R.id.layout_share);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.mail_icon;
      ImageView mailIcon = rootView.findViewById(R.id.mail_icon);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.mail_text;
      TextView mailText = rootView.findViewById(R.id.mail_text);
      if (mailText == null) {
        break missingId;
      }

      id = R.id.open_icon;
      ImageView openIcon = rootView.findViewById(R.id.open_icon);
      if (openIcon == null) {
        break missingId;
      }

      id = R.id.open_text;
      TextView openText = rootView.findViewById(R.id.open_text);
      if (openText == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = rootView.findViewById(R.id.options_container);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = rootView.findViewById(R.id.share_icon);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = rootView.findViewById(R.id.share_text);
      if (shareText == null) {
        break missingId;
      }

      // The toolbar is the last required lookup; reaching the return below means every one of the
      // twenty-one children was found under rootView.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other view type
      // fails here with a ClassCastException rather than the missing-view error below.
      return new ActivityDetailDocumentBinding((ConstraintLayout) rootView, deleteIcon, deleteText,
          documentContainer, documentImage, documentTitle, downloadIcon, downloadText, emptyView,
          layoutDelete, layoutDownload, layoutEmail, layoutOpen, layoutShare, mailIcon, mailText,
          openIcon, openText, optionsContainer, shareIcon, shareText, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException itself if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityDetailDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, because inflating with true
    // would return the parent instead of the layout root and bind would search the wrong view; the
    // parent still supplies layout params here.
    View root = inflater.inflate(R.layout.activity_detail_document, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same ConstraintLayout as getRoot.
   */
  public ConstraintLayout getRootView() {
    return rootView;
  }
}
