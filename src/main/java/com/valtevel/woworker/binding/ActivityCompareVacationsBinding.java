/*
 * Binds the activity_compare_vacations layout to typed references for its spinners, arrow image
 * views, recycler view, empty-state container and toolbar. inflate creates the tree and hands its
 * root to bind. bind checks fifteen child ids in a fixed order, then either builds the binding or
 * throws, naming the first id it could not find. Ten views are exposed twice, once under the
 * layout-derived name and once under an alias field that the constructor sets to the same
 * reference, so code may use either name.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ActivityCompareVacationsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerUser;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Holds the root view itself, not a child: bind casts rootView into this slot, so layoutComp,
   * getRoot() and getRootLayout() all return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutComp;

  @NonNull
  public final LinearLayout layoutSpinners;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final ImageView nextYear;

  @NonNull
  public final ImageView previousMonth;

  @NonNull
  public final ImageView previousYear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerMonth;

  @NonNull
  public final Spinner spinnerYear;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same view as containerUser, under the name callers use.
   */
  public final LinearLayout containerLayout;

  /**
   * Same view as emptyView, under the name callers use.
   */
  public final LinearLayout emptyLayout;

  /**
   * Same view as recyclerView, under the name callers use.
   */
  public final RecyclerView mainLayout;

  /**
   * Same view as spinnerMonth, under the name callers use.
   */
  public final Spinner monthSpinner;

  /**
   * Same view as spinnerYear, under the name callers use.
   */
  public final Spinner yearSpinner;

  /**
   * Same view as nextMonth, under the name callers use.
   */
  public final ImageView nextMonthButton;

  /**
   * Same view as nextYear, under the name callers use.
   */
  public final ImageView nextYearButton;

  /**
   * Same view as previousMonth, under the name callers use.
   */
  public final ImageView previousMonthButton;

  /**
   * Same view as previousYear, under the name callers use.
   */
  public final ImageView previousYearButton;

  /**
   * Same view as layoutSpinners, under the name callers use.
   */
  public final LinearLayout spinnerLayout;

  /**
   * Each alias is assigned the very reference its counterpart gets, for example monthSpinner and
   * spinnerMonth both receive the spinner_month view; both fields are final, so the pairs cannot
   * drift apart after construction.
   */
  private ActivityCompareVacationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout baseLayoutMonth, @NonNull LinearLayout baseLayoutYear,
      @NonNull LinearLayout containerUser, @NonNull TextViewCF emptyTextView,
      @NonNull LinearLayout emptyView, @NonNull ImageView ivEmpty,
      @NonNull ConstraintLayout layoutComp, @NonNull LinearLayout layoutSpinners,
      @NonNull ImageView nextMonth, @NonNull ImageView nextYear, @NonNull ImageView previousMonth,
      @NonNull ImageView previousYear, @NonNull RecyclerView recyclerView,
      @NonNull Spinner spinnerMonth, @NonNull Spinner spinnerYear, @NonNull Toolbar toolbar) {
    this.containerLayout = containerUser;
    this.emptyLayout = emptyView;
    this.mainLayout = recyclerView;
    this.monthSpinner = spinnerMonth;
    this.yearSpinner = spinnerYear;
    this.nextMonthButton = nextMonth;
    this.nextYearButton = nextYear;
    this.previousMonthButton = previousMonth;
    this.previousYearButton = previousYear;
    this.spinnerLayout = layoutSpinners;
    this.rootView = rootView;
    this.containerUser = containerUser;
    this.emptyView = emptyView;
    this.layoutComp = layoutComp;
    this.layoutSpinners = layoutSpinners;
    this.nextMonth = nextMonth;
    this.nextYear = nextYear;
    this.previousMonth = previousMonth;
    this.previousYear = previousYear;
    this.recyclerView = recyclerView;
    this.spinnerMonth = spinnerMonth;
    this.spinnerYear = spinnerYear;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompareVacationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompareVacationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params; false defers
    // attaching to the addView call below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_compare_vacations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompareVacationsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the id just searched,
    // skipping the return and landing on the throw below; the first missing view in this order is
    // the one reported.
    missingId: {
      // The two base layouts, emptyTextView and ivEmpty are checked here as required, so a layout
      // lacking any of them cannot be bound, though none of the four is kept in a field.
      id = R.id.base_layout_month;
      LinearLayout baseLayoutMonth = rootView.findViewById(R.id.base_layout_month);
      if (baseLayoutMonth == null) {
        break missingId;
      }

      id = R.id.base_layout_year;
      LinearLayout baseLayoutYear = rootView.findViewById(R.id.base_layout_year);
      if (baseLayoutYear == null) {
        break missingId;
      }

      id = R.id.container_user;
      LinearLayout containerUser = rootView.findViewById(R.id.container_user);
      if (containerUser == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextViewCF emptyTextView = rootView.findViewById(R.id.emptyTextView);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = rootView.findViewById(R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(R.id.ivEmpty);
      if (ivEmpty == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root itself; the cast either
      // succeeds or throws ClassCastException, and id keeps its previous value since no break can
      // happen on this step.
      ConstraintLayout layoutComp = (ConstraintLayout) rootView;

      id = R.id.layout_spinners;
      LinearLayout layoutSpinners = rootView.findViewById(R.id.layout_spinners);
      if (layoutSpinners == null) {
        break missingId;
      }

      id = R.id.next_month;
      ImageView nextMonth = rootView.findViewById(R.id.next_month);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.next_year;
      ImageView nextYear = rootView.findViewById(R.id.next_year);
      if (nextYear == null) {
        break missingId;
      }

      id = R.id.previous_month;
      ImageView previousMonth = rootView.findViewById(R.id.previous_month);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.previous_year;
      ImageView previousYear = rootView.findViewById(R.id.previous_year);
      if (previousYear == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_month;
      Spinner spinnerMonth = rootView.findViewById(R.id.spinner_month);
      if (spinnerMonth == null) {
        break missingId;
      }

      id = R.id.spinner_year;
      Spinner spinnerYear = rootView.findViewById(R.id.spinner_year);
      if (spinnerYear == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again, so a root that is not a ConstraintLayout fails here as well;
      // argument order must match the constructor's parameter list exactly, since several
      // neighbours share a type and a swap would still compile.
      return new ActivityCompareVacationsBinding((ConstraintLayout) rootView, baseLayoutMonth,
          baseLayoutYear, containerUser, emptyTextView, emptyView, ivEmpty, layoutComp,
          layoutSpinners, nextMonth, nextYear, previousMonth, previousYear, recyclerView,
          spinnerMonth, spinnerYear, toolbar);
    }
    // Only reached via a break; the resource name gives readable text such as a message ending in
    // ":id/spinner_year" when that spinner is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
