/*
 * Binds the anonymous_survey_view layout, whose root must be a LinearLayout, to typed fields. Six
 * of the views are exposed under two field names, the layout-derived one and an alias such as
 * startButton for buttonStart. The constructor sets both names to the same object, so changing a
 * view through either name affects the other. The binding offers no root accessor, so callers that
 * need the root keep the view they inflated or passed to bind.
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
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * Layout de una encuesta anonima
 */
public final class AnonymousSurveyViewBinding {
    @NonNull
    public final LinearLayout additionalInfo;
    @NonNull
    public final LinearLayout anonymousLayout;
    @NonNull
    public final TextView anonymousText;
    @NonNull
    public final ButtonView buttonIterationDocument;
    @NonNull
    public final ButtonView buttonStart;
    @NonNull
    public final TextView dateEnd;
    @NonNull
    public final LinearLayout layoutStatistics;

  /**
   * Same view as buttonIterationDocument, under the name callers use.
   */
  public final ButtonView documentButton;

  /**
   * Same view as buttonStart, under the name callers use.
   */
  public final ButtonView startButton;

  /**
   * Same view as layoutStatistics, under the name callers use.
   */
  public final LinearLayout statisticsLayout;

  /**
   * Same view as anonymousLayout, under the name callers use.
   */
  public final LinearLayout statusLayout;

  /**
   * Same view as anonymousText, under the name callers use.
   */
  public final TextView statusText;

  /**
   * Same view as dateEnd (the end-date line), under the name callers use.
   */
  public final TextView title;

    /**
     * Both name sets are assigned from the same arguments, so each alias pair, such as title and
     * dateEnd, refers to one view; additionalInfo has no alias.
     */
    private AnonymousSurveyViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout additionalInfo, @NonNull LinearLayout anonymousLayout,
            @NonNull TextView anonymousText, @NonNull ButtonView buttonIterationDocument,
            @NonNull ButtonView buttonStart, @NonNull TextView dateEnd,
            @NonNull LinearLayout layoutStatistics) {
    this.documentButton = buttonIterationDocument;
    this.startButton = buttonStart;
    this.statisticsLayout = layoutStatistics;
    this.statusLayout = anonymousLayout;
    this.statusText = anonymousText;
    this.title = dateEnd;
        this.additionalInfo = additionalInfo;
        this.anonymousLayout = anonymousLayout;
        this.anonymousText = anonymousText;
        this.buttonIterationDocument = buttonIterationDocument;
        this.buttonStart = buttonStart;
        this.dateEnd = dateEnd;
        this.layoutStatistics = layoutStatistics;
    }

    @NonNull
    public static AnonymousSurveyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added by addView only when attachToParent is true; with a null
        // parent that call throws a NullPointerException.
        View root = inflater.inflate(R.layout.anonymous_survey_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnonymousSurveyViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is set before each of the seven lookups, so a break leaves it holding the id that was
        // not found, and the code after the block turns it into a resource name.
        missingId: {
            id = R.id.additionalInfo;
            LinearLayout additionalInfo = rootView.findViewById(id);
            if (additionalInfo == null) {
                break missingId;
            }

            id = R.id.anonymous_layout;
            LinearLayout anonymousLayout = rootView.findViewById(id);
            if (anonymousLayout == null) {
                break missingId;
            }

            id = R.id.anonymous_text;
            TextView anonymousText = rootView.findViewById(id);
            if (anonymousText == null) {
                break missingId;
            }

            id = R.id.button_iteration_document;
            ButtonView buttonIterationDocument = rootView.findViewById(id);
            if (buttonIterationDocument == null) {
                break missingId;
            }

            id = R.id.button_start;
            ButtonView buttonStart = rootView.findViewById(id);
            if (buttonStart == null) {
                break missingId;
            }

            id = R.id.date_end;
            TextView dateEnd = rootView.findViewById(id);
            if (dateEnd == null) {
                break missingId;
            }

            id = R.id.layout_statistics;
            LinearLayout layoutStatistics = rootView.findViewById(id);
            if (layoutStatistics == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, which throws ClassCastException if the layout's
            // root is of another type.
            return new AnonymousSurveyViewBinding((LinearLayout) rootView, additionalInfo,
                    anonymousLayout, anonymousText, buttonIterationDocument, buttonStart, dateEnd,
                    layoutStatistics);
        }
        // Example: if date_end is missing, the first five lookups succeed and the sixth breaks, so
        // the message carries date_end's resource name and layout_statistics is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  /**
   * Same as inflate(inflater, parent, attachToParent).
   */
  public static AnonymousSurveyViewBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Delegates without extra checks, so a null parent with attachToParent true still fails inside
    // inflate.
    return inflate(inflater, parent, attachToParent);
  }
}
