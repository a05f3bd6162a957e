/*
 * Holds typed references to the date text and calendar image of the default_stand_out layout and
 * to its root LinearLayout. inflate creates the tree and passes it to bind, which returns the
 * binding only when both views are found by id and otherwise throws with the missing id's name.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class DefaultStandOutBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextViewCF date;

  @NonNull
  public final ImageView imgCalendar;

  private DefaultStandOutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextViewCF date, @NonNull ImageView imgCalendar) {
    this.rootLayout = rootLayout;
    this.date = date;
    this.imgCalendar = imgCalendar;
  }

  @NonNull
  public static DefaultStandOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params; it is
    // then added by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.default_stand_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultStandOutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails at once with a
      // ClassCastException rather than a missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.date;
      TextViewCF date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.img_calendar;
      ImageView imgCalendar = rootView.findViewById(R.id.img_calendar);
      if (imgCalendar == null) {
        break missingId;
      }

      return new DefaultStandOutBinding((LinearLayout) rootView, rootLayout, date, imgCalendar);
    }
    // getResourceName yields the full package:type/entry name. Because date is checked first, a
    // layout lacking both views reports the date id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
