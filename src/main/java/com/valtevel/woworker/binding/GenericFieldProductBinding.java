/*
 * Binds one product line in a form: a delete icon, a product image inside a card, an editable
 * quantity field and a product label. inflate builds it from generic_field_product and hands the
 * root to bind, which looks up the five children in order and stops at the first one it cannot
 * find. Only the children are kept; the root LinearLayout is not stored and has no getter.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.cristianlay.celeste.R;

public final class GenericFieldProductBinding {
  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final CardView productImageCard;

  @NonNull
  public final EditText productQuantity;

  @NonNull
  public final TextView productText;

  /**
   * rootView is used only in the cast made by bind; it is not stored, so the line's outer layout
   * must be kept by the caller if needed later.
   */
  private GenericFieldProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconDelete,
      @NonNull ImageView productImage, @NonNull CardView productImageCard,
      @NonNull EditText productQuantity, @NonNull TextView productText) {
    this.iconDelete = iconDelete;
    this.productImage = productImage;
    this.productImageCard = productImageCard;
    this.productQuantity = productQuantity;
    this.productText = productText;
  }

  @NonNull
  public static GenericFieldProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_delete;
      ImageView iconDelete = rootView.findViewById(R.id.icon_delete);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(R.id.product_image);
      if (productImage == null) {
        break missingId;
      }

      // productImage and productImageCard are looked up separately, so the image and its card are
      // two distinct views even though one holds the other.
      id = R.id.product_image_card;
      CardView productImageCard = rootView.findViewById(R.id.product_image_card);
      if (productImageCard == null) {
        break missingId;
      }

      id = R.id.product_quantity;
      // The quantity field is an EditText, so the line's quantity is read back as text from this
      // view rather than stored in the binding.
      EditText productQuantity = rootView.findViewById(R.id.product_quantity);
      if (productQuantity == null) {
        break missingId;
      }

      id = R.id.product_text;
      TextView productText = rootView.findViewById(R.id.product_text);
      if (productText == null) {
        break missingId;
      }

      return new GenericFieldProductBinding((LinearLayout) rootView, iconDelete, productImage,
          productImageCard, productQuantity, productText);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null, which
    // becomes the resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GenericFieldProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind sees the layout root; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.generic_field_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
