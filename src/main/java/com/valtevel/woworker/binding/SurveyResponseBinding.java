/*
 * Binds one survey-response row with a name, a date, an icon, an arrow and a separator inside a
 * RelativeLayout. inflate builds it from survey_response and hands the root to bind, which
 * requires all five children before building the instance. The name, date and icon are kept for
 * callers, and getRoot returns the row itself.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cristianlay.celeste.R;

public final class SurveyResponseBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateResponse;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameResponse;

  /**
   * arrow and separator are checked by bind but not stored, so callers cannot change them through
   * this binding.
   */
  private SurveyResponseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView dateResponse, @NonNull ImageView icon, @NonNull TextView nameResponse,
      @NonNull View separator) {
    this.rootView = rootView;
    this.dateResponse = dateResponse;
    this.icon = icon;
    this.nameResponse = nameResponse;
  }

  @NonNull
  public static SurveyResponseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.date_response;
      TextView dateResponse = rootView.findViewById(R.id.date_response);
      if (dateResponse == null) {
        break missingId;
      }

      // The icon id comes from butterknife.R rather than the app's R class, so the layout must use
      // that id for the icon view.
      id = butterknife.R.id.icon;
      ImageView icon = rootView.findViewById(butterknife.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name_response;
      TextView nameResponse = rootView.findViewById(R.id.name_response);
      if (nameResponse == null) {
        break missingId;
      }

      // The separator is the last required lookup; after it succeeds the root is cast to
      // RelativeLayout when the instance is built.
      id = R.id.separator;
      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        break missingId;
      }

      return new SurveyResponseBinding((RelativeLayout) rootView, arrow, dateResponse, icon,
          nameResponse, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SurveyResponseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the row's own root for bind; attaching to the
    // parent happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.survey_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that was cast and stored when bind built this instance.
    return rootView;
  }
}
