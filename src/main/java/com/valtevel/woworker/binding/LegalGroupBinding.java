/*
 * Binds the adapter_legal_group layout: bind finds the expand icon, a nested response layout and
 * the title text, wrapping the nested view in its own AdapterLegalItemBinding, and throws with the
 * name of the first absent id. inflate creates the views and delegates to bind.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class LegalGroupBinding {
  private final LinearLayout rootView;

  public final ImageView expandIcon;

  /**
   * A binding of the subtree found at layout_response, built by AdapterLegalItemBinding.bind,
   * rather than a view; its views are reached through that binding's own fields.
   */
  public final AdapterLegalItemBinding responseLayout;

  public final TextViewCF textViewCF;

  /**
   * Same view as textViewCF, under the name callers use.
   */
  public final TextViewCF legalTitle;

  private LegalGroupBinding(LinearLayout rootView, ImageView expandIcon,
      AdapterLegalItemBinding responseLayout, TextViewCF textViewCF) {
    this.legalTitle = textViewCF;
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.responseLayout = responseLayout;
    this.textViewCF = textViewCF;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LegalGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_legal_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LegalGroupBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_expand;
      ImageView expandIcon = rootView.findViewById(id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.layout_response;
      View responseLayout = rootView.findViewById(id);
      if (responseLayout == null) {
        break missingId;
      }
      // The nested bind runs before legal_title is looked up, so it happens even when bind then
      // throws for a missing title.
      AdapterLegalItemBinding binding_responseLayout = AdapterLegalItemBinding.bind(responseLayout);

      id = R.id.legal_title;
      TextViewCF textViewCF = rootView.findViewById(id);
      if (textViewCF == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LegalGroupBinding((LinearLayout) rootView, expandIcon, binding_responseLayout,
          textViewCF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
