/*
 * Defines the screen that the presenter drives: list display and refresh, header color and
 * subtitle, the month and year spinners, a progress overlay, loading states and error reporting.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.filter.FilterMenuView;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface ActionCompareScreen extends LoadingView {
    void showItems(ArrayList<Object> items);

    void refreshItems();

    RecyclerView getRecyclerView();

    void setHeaderColor(int color);

    LinearLayout getFilterContainer();

    /**
     * The presenter treats a single-entry month spinner as current-month-only and maps positions 0
     * to 11 onto calendar months.
     */
    Spinner getMonthSpinner();

    Spinner getYearSpinner();

    FilterMenuView getProgressOverlay();

    void showLoadingView();

    void hideLoadingView();

    void errorService(HappyException e);

    /**
     * modeCompare receives the presenter's mode, which is 1 for a ticket and 2 for a period.
     */
    void setSubtitle(String subtitle, int modeCompare);

    void clearSpinners();

    android.app.Activity getActivity();
}
