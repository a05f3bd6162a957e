/*
 * Binds the generic_field_date layout into a holder of typed child views: a badge group, a date
 * text with calendar and delete icons, and a field error text. inflate builds the tree and passes
 * it to bind. bind looks up each child by id and builds the holder only when all are present,
 * otherwise it throws with the first missing id.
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

import com.cristianlay.celeste.R;

public final class GenericFieldDateBinding {
  @NonNull
  public final ImageView badgeColor;

  @NonNull
  public final TextView badgeError;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fieldError;

  @NonNull
  public final ImageView iconDelete;

  /**
   * rootView matters here only through its cast type. The holder stores just the seven children,
   * so a caller who needs the root must keep the view passed to bind.
   */
  private GenericFieldDateBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeColor,
      @NonNull TextView badgeError, @NonNull LinearLayout badgeLayout, @NonNull ImageView calendar,
      @NonNull TextView date, @NonNull TextView fieldError, @NonNull ImageView iconDelete) {
    this.badgeColor = badgeColor;
    this.badgeError = badgeError;
    this.badgeLayout = badgeLayout;
    this.calendar = calendar;
    this.date = date;
    this.fieldError = fieldError;
    this.iconDelete = iconDelete;
  }

  @NonNull
  public static GenericFieldDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps resolve the root's layout params. addView attaches the root only when
    // attachToParent is true, and it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.generic_field_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericFieldDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is badge_color, badge_error, badge_layout, calendar, date, field_error,
    // icon_delete. A layout lacking both calendar and icon_delete reports calendar, because its
    // break comes first.
    missingId: {
      id = R.id.badge_color;
      ImageView badgeColor = rootView.findViewById(id);
      if (badgeColor == null) {
        break missingId;
      }

      id = R.id.badge_error;
      TextView badgeError = rootView.findViewById(id);
      if (badgeError == null) {
        break missingId;
      }

      id = R.id.badge_layout;
      LinearLayout badgeLayout = rootView.findViewById(id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.calendar;
      ImageView calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.field_error;
      TextView fieldError = rootView.findViewById(id);
      if (fieldError == null) {
        break missingId;
      }

      id = R.id.icon_delete;
      ImageView iconDelete = rootView.findViewById(id);
      if (iconDelete == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all seven lookups
      // have passed.
      return new GenericFieldDateBinding((LinearLayout) rootView, badgeColor, badgeError,
          badgeLayout, calendar, date, fieldError, iconDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
