/*
 * Exposes the LinearLayout root of level_item together with five of its descendants found by id.
 * inflate builds the layout against an optional parent without attaching it, adds it only when
 * attachToParent is true, and then calls bind. bind checks the five ids in order and either
 * returns a fully populated binding or throws for the first missing one. The fields never change
 * after construction.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binds level_item, the level selector row of the ticket detail list.
 */
public final class LevelItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF emptyText;

  @NonNull
  public final ImageView lastMessageIcon;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final LinearLayout spinnerContainer;

  @NonNull
  public final TextViewCF titleMessage;

  /**
   * bind, the only caller of this private constructor, has already checked every argument for
   * null.
   */
  private LevelItemBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF emptyText, @NonNull ImageView lastMessageIcon, @NonNull Spinner spinner, @NonNull LinearLayout spinnerContainer, @NonNull TextViewCF titleMessage) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.lastMessageIcon = lastMessageIcon;
    this.spinner = spinner;
    this.spinnerContainer = spinnerContainer;
    this.titleMessage = titleMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container.
   */
  @NonNull
  public static LevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the addView branch is never taken on this
    // path.
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params; it receives the view only when attachToParent is true.
   */
  @NonNull
  public static LevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to report its resource name.
    int id;
    // A labeled block stands in for early returns. Each null breaks out to the exception code
    // below with id naming the failed lookup, and the return inside the block is reached only when
    // all five lookups succeed.
    missingId: {
      id = R.id.empty_text;
      TextViewCF emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.last_message_icon;
      ImageView lastMessageIcon = rootView.findViewById(id);
      if (lastMessageIcon == null) {
        break missingId;
      }

      id = R.id.spinner;
      // As with every lookup here, the generic findViewById casts to the declared type, so a
      // spinner id on a view that is not a Spinner throws ClassCastException instead of breaking
      // out.
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      LinearLayout spinnerContainer = rootView.findViewById(id);
      if (spinnerContainer == null) {
        break missingId;
      }

      id = R.id.title_message;
      TextViewCF titleMessage = rootView.findViewById(id);
      if (titleMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new LevelItemBinding((LinearLayout) rootView, emptyText, lastMessageIcon, spinner, spinnerContainer, titleMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
