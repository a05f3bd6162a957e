/*
 * Binds the generic_section_view layout, exposing an add button, a section container, a title and
 * a total price. inflate creates the tree from the layout and passes it to bind; bind looks up the
 * four ids in a fixed order and builds the binding only if each is present, else throws naming the
 * first missing one.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class GenericSectionViewBinding {
  @NonNull
  public final TextView addButton;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView totalPrice;

  private GenericSectionViewBinding(@NonNull LinearLayout rootView, @NonNull TextView addButton,
      @NonNull LinearLayout sectionContainer, @NonNull TextView sectionTitle,
      @NonNull TextView totalPrice) {
    this.addButton = addButton;
    this.sectionContainer = sectionContainer;
    this.sectionTitle = sectionTitle;
    this.totalPrice = totalPrice;
  }

  @NonNull
  public static GenericSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the explicit addView below means attachToParent
    // true must come with a non-null parent.
    View root = inflater.inflate(R.layout.generic_section_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericSectionViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Order is add_button, section_container, section_title, total_price; the id variable is
    // overwritten before each lookup, so it always holds the one that just failed.
    missingId: {
      id = R.id.add_button;
      TextView addButton = rootView.findViewById(R.id.add_button);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.section_container;
      // sectionContainer must be a LinearLayout in the layout, since the generic findViewById
      // result is cast on assignment.
      LinearLayout sectionContainer = rootView.findViewById(R.id.section_container);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = rootView.findViewById(R.id.section_title);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = rootView.findViewById(R.id.total_price);
      if (totalPrice == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type throws a ClassCastException at this
      // cast even though every child was found.
      return new GenericSectionViewBinding((LinearLayout) rootView, addButton, sectionContainer,
          sectionTitle, totalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first id that failed in the order above, e.g. section_title when only
    // it and total_price are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
