/*
 * Binds the working_hours_mood_view layout: a RelativeLayout root with a mood section, a success
 * section and several text views. inflate builds the layout detached, optionally adds it to
 * parent, and calls bind. bind looks up each required id in a fixed order, breaking out on the
 * first null so the thrown message names that id. A returned instance therefore holds non-null
 * references to every exposed view. The root itself is reused as relativeLayout1 rather than
 * looked up.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class WorkingHoursMoodViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutMood;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final TextViewCF textAnonymous;

  @NonNull
  public final TextView textMood;

  @NonNull
  public final TextView textRegister;

  @NonNull
  public final TextView textToday;

  @NonNull
  public final TextView textWeek;

  /**
   * Private, so instances come only from bind, which has already checked each view argument for
   * null.
   */
  private WorkingHoursMoodViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutMood, @NonNull LinearLayout layoutSuccess,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextViewCF textAnonymous,
      @NonNull TextView textMood, @NonNull TextView textRegister, @NonNull TextView textToday,
      @NonNull TextView textWeek) {
    this.rootView = rootView;
    this.layoutMood = layoutMood;
    this.layoutSuccess = layoutSuccess;
    this.textAnonymous = textAnonymous;
    this.textMood = textMood;
    this.textRegister = textRegister;
    this.textToday = textToday;
    this.textWeek = textWeek;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with attachToRoot false and then added to parent when attachToParent is
   * true; a null parent in that case throws NullPointerException.
   */
  @NonNull
  public static WorkingHoursMoodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.working_hours_mood_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkingHoursMoodViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_mood;
      LinearLayout layoutMood = rootView.findViewById(id);
      if (layoutMood == null) {
        break missingId;
      }

      id = R.id.layout_success;
      LinearLayout layoutSuccess = rootView.findViewById(id);
      if (layoutSuccess == null) {
        break missingId;
      }

      // relativeLayout1 is the root itself, so it needs no lookup or null check; this cast throws
      // ClassCastException if the layout root is not a RelativeLayout, before any later lookup
      // runs.
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView;

      // The remaining text views are checked in the order anonymous, mood, register, today, week,
      // which fixes which id is reported when several are missing.
      id = R.id.text_anonymous;
      TextViewCF textAnonymous = rootView.findViewById(id);
      if (textAnonymous == null) {
        break missingId;
      }

      id = R.id.text_mood;
      TextView textMood = rootView.findViewById(id);
      if (textMood == null) {
        break missingId;
      }

      id = R.id.text_register;
      TextView textRegister = rootView.findViewById(id);
      if (textRegister == null) {
        break missingId;
      }

      id = R.id.text_today;
      TextView textToday = rootView.findViewById(id);
      if (textToday == null) {
        break missingId;
      }

      id = R.id.text_week;
      TextView textWeek = rootView.findViewById(id);
      if (textWeek == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the root is cast again here for the rootView
      // argument.
      return new WorkingHoursMoodViewBinding((RelativeLayout) rootView, layoutMood, layoutSuccess,
          relativeLayout1, textAnonymous, textMood, textRegister, textToday, textWeek);
    }
    // Converts the failed id into its resource name, so a layout without text_week yields a
    // message ending in id/text_week.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
