/*
 * Wraps the views of the add-document screen so callers reach them through typed final fields
 * instead of repeated lookups. Both inflate overloads build the layout and end in bind, and a
 * caller holding an already inflated root can call bind directly. bind looks up each required ID
 * under the root and stops at the first one that is absent, throwing with that ID's resource name.
 * When every view is found, bind passes them to the private constructor, and getRoot later returns
 * the same ConstraintLayout that bind received.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * A view binding class for the "@layout/activity_add_document" layout resource file.
 */
public final class AddDocumentBinding {
  /**
   * Same object that bind received as its root; bind also passes it as the constraintLayout
   * argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with the ID "@id/add_document".
   */
  @NonNull
  public final TextViewCF addDocument;

  /**
   * The view with the ID "@id/document_name".
   */
  @NonNull
  public final TextViewCF documentName;

  /**
   * The view with the ID "@id/image_document".
   */
  @NonNull
  public final ImageView imageDocument;

  /**
   * The view with the ID "@id/save_document".
   */
  @NonNull
  public final RelativeLayout saveDocument;

  /**
   * The view with the ID "@id/text_placeholder".
   */
  @NonNull
  public final TextViewCF textPlaceholder;

  /**
   * The view with the ID "@id/title_document".
   */
  @NonNull
  public final EditText titleDocument;

  /**
   * The view with the ID "@id/toolbar".
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so within this class instances come only from bind, after every required view has
   * been found.
   */
  private AddDocumentBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewCF addDocument,
      @SuppressWarnings("UnusedVariable") @NonNull ConstraintLayout constraintLayout,
      @NonNull TextViewCF documentName,
      @SuppressWarnings("UnusedVariable") @NonNull RelativeLayout gradient, @NonNull ImageView imageDocument,
      @NonNull RelativeLayout saveDocument, @NonNull TextViewCF textPlaceholder,
      @NonNull EditText titleDocument, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addDocument = addDocument;
    this.documentName = documentName;
    this.imageDocument = imageDocument;
    this.saveDocument = saveDocument;
    this.textPlaceholder = textPlaceholder;
    this.titleDocument = titleDocument;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater generates no layout params for the root from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so inflate returns the layout's own root rather than
    // the parent; a non-null parent still supplies layout params. Attaching, when asked for,
    // happens on the next lines through addView.
    View root = inflater.inflate(R.layout.activity_add_document, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks past the return, and id still holds the ID that
    // failed, which the code after the block turns into the exception message.
    missingId: {
      id = R.id.add_document;
      TextViewCF addDocument = rootView.findViewById(id);
      if (addDocument == null) {
        break missingId;
      }

      // The cast comes after the add_document lookup, so a missing add_document is reported before
      // a root of another type fails with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.document_name;
      TextViewCF documentName = rootView.findViewById(id);
      if (documentName == null) {
        break missingId;
      }

      // gradient is not exposed as a field, yet bind still throws if it is absent.
      id = R.id.gradient;
      RelativeLayout gradient = rootView.findViewById(id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.image_document;
      ImageView imageDocument = rootView.findViewById(id);
      if (imageDocument == null) {
        break missingId;
      }

      id = R.id.save_document;
      RelativeLayout saveDocument = rootView.findViewById(id);
      if (saveDocument == null) {
        break missingId;
      }

      id = R.id.text_placeholder;
      TextViewCF textPlaceholder = rootView.findViewById(id);
      if (textPlaceholder == null) {
        break missingId;
      }

      id = R.id.title_document;
      EditText titleDocument = rootView.findViewById(id);
      if (titleDocument == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // constraintLayout goes in twice, once as the stored root and once as the constraintLayout
      // argument.
      return new AddDocumentBinding(constraintLayout, addDocument,
          constraintLayout, documentName, gradient, imageDocument, saveDocument,
          textPlaceholder, titleDocument, toolbar);
    }
    // Lookups run in a fixed order, so only the first absent ID is named; if document_name and
    // toolbar are both missing, the message names document_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
