/*
 * Binds one entry of a wiki index list, a container for images plus a text label, both inside a
 * ConstraintLayout root. inflate builds it from item_wiki_index and passes the root to bind, which
 * finds both children and then casts the root. getRoot and getRootView return the same stored
 * root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;

public final class ItemWikiIndexBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout imagesLayout;

  @NonNull
  public final TextView text;

  private ItemWikiIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout imagesLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.imagesLayout = imagesLayout;
    this.text = text;
  }

  @NonNull
  public static ItemWikiIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.images_layout;
      RelativeLayout imagesLayout = rootView.findViewById(R.id.images_layout);
      if (imagesLayout == null) {
        break missingId;
      }

      // The text id comes from butterknife.R rather than the app's own R class, so the layout must
      // use the id defined under that name for the lookup to succeed.
      id = butterknife.R.id.text;
      TextView text = rootView.findViewById(butterknife.R.id.text);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after both children are found.
      return new ItemWikiIndexBinding((ConstraintLayout) rootView, imagesLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWikiIndexBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the row's root so bind searches the right view;
    // the row joins the parent only through addView below.
    View root = inflater.inflate(R.layout.item_wiki_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }
}
