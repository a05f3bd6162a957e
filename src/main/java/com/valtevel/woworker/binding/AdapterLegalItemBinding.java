/*
 * Binds the legal item row layout. inflate creates the row detached, optionally adds it to the
 * parent and hands it to bind. bind looks up the arrow, date and status views in that order and
 * throws a NullPointerException naming the first id not found.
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

public final class AdapterLegalItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same view as rootView, since the row root is itself the legal item.
   */
  @NonNull
  public final RelativeLayout legalItem;

  @NonNull
  public final ImageView legalArrow;

  @NonNull
  public final TextView legalDate;

  @NonNull
  public final TextView legalStatus;

  private AdapterLegalItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout legalItem, @NonNull ImageView legalArrow,
      @NonNull TextView legalDate, @NonNull TextView legalStatus) {
    this.rootView = rootView;
    this.legalItem = legalItem;
    this.legalArrow = legalArrow;
    this.legalDate = legalDate;
    this.legalStatus = legalStatus;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLegalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the row root, not the parent; attachment
    // happens only through addView.
    View root = inflater.inflate(R.layout.adapter_legal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLegalItemBinding bind(@NonNull View rootView) {
    // The root view is itself the legal item.
    RelativeLayout legalItem = (RelativeLayout) rootView;

    int id;
    // A break leaves the block with id set to the missing view's id.
    missingId: {
      id = R.id.legal_arrow;
      ImageView legalArrow = (ImageView) rootView.findViewById(id);
      if (legalArrow == null) {
        break missingId;
      }

      id = R.id.legal_date;
      TextView legalDate = (TextView) rootView.findViewById(id);
      if (legalDate == null) {
        break missingId;
      }

      id = R.id.legal_status;
      TextView legalStatus = (TextView) rootView.findViewById(id);
      if (legalStatus == null) {
        break missingId;
      }

      return new AdapterLegalItemBinding((RelativeLayout) rootView, legalItem, legalArrow,
          legalDate, legalStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
