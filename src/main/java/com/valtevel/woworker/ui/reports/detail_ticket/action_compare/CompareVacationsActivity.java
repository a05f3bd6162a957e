/*
 * Hosts the comparison screen and acts as the view for the ActionComparePresenter it creates in
 * onCreate from the launching intent. Month and year spinners, each with previous and next
 * buttons, trigger presenter.fetchReport when the selection changes. The buttons only move the
 * spinner, and the resulting selection callback does the fetch. The presenter sends back the
 * title, theme colour, filter options and loading state through the ActionCompareScreen methods.
 * The info menu entry appears only once the presenter holds a report.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.binding.ActivityCompareVacationsBinding;
import com.valtevel.woworker.customviews.filter.FilterMenuListener;
import com.valtevel.woworker.customviews.filter.FilterMenuView;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;

public class CompareVacationsActivity extends BaseActivity implements ActionCompareScreen, FilterMenuListener {

    private ActionCompareView presenter;
    /**
     * Colour for the toolbar, status bar and filter menu. It starts as the primary colour and is
     * read when setSubtitle and showItems run, so setHeaderColor must come before them to take
     * effect.
     */
    private int themeColor = CommonUtils.colorPrimary;

    private ActivityCompareVacationsBinding binding;

    // The first selection callback of each spinner comes from initialisation and is skipped
    private boolean firstSpinnerReady = false;
    private boolean secondSpinnerReady = false;
    private FilterMenuView optionsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompareVacationsBinding.inflate(getLayoutInflater());
        View view = binding.getRootLayout();

        setContentView(view);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(manager);

        presenter = new ActionComparePresenter(this, getIntent());

        binding.previousMonthButton.setColorFilter(CommonUtils.colorPrimary);
        // Presses do nothing until the spinner has delivered its first callback, and stop at the
        // first entry. setSelection to a new position fires onItemSelected, which performs the
        // fetch.
        binding.previousMonthButton.setOnClickListener(v -> {
            int index = binding.monthSpinner.getSelectedItemPosition();
            if(firstSpinnerReady && index > 0){
                index--;
                binding.monthSpinner.setSelection(index);
            }
        });

        binding.monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback only arms the flag; every later selection refetches the
                // report.
                if(firstSpinnerReady){
                    presenter.fetchReport();
                }
                firstSpinnerReady = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.nextMonthButton.setColorFilter(CommonUtils.colorPrimary);
        binding.nextMonthButton.setOnClickListener(v -> {
            int index = binding.monthSpinner.getSelectedItemPosition();
            // The upper bound is count minus one, the last entry, so the index never goes past the
            // list.
            if(firstSpinnerReady && index < binding.monthSpinner.getCount()-1){
                index++;
                binding.monthSpinner.setSelection(index);
            }
        });

        binding.previousYearButton.setColorFilter(CommonUtils.colorPrimary);
        binding.previousYearButton.setOnClickListener(v -> {
            int index = binding.yearSpinner.getSelectedItemPosition();
            // Same guard and lower bound as the month buttons, applied to the year spinner and its
            // own ready flag.
            if(secondSpinnerReady && index > 0){
                index--;
                binding.yearSpinner.setSelection(index);
            }
        });

        binding.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(secondSpinnerReady){
                    presenter.fetchReport();
                }
                secondSpinnerReady = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.nextYearButton.setColorFilter(CommonUtils.colorPrimary);
        binding.nextYearButton.setOnClickListener(v -> {
            int index = binding.yearSpinner.getSelectedItemPosition();
            if(secondSpinnerReady && index < binding.yearSpinner.getCount()-1){
                index++;
                binding.yearSpinner.setSelection(index);
            }
        });
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showTitle(String title) {
        // The title is shown as the message of the progress dialog, which finishLoading later
        // dismisses.
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        boolean result = super.onPrepareOptionsMenu(menu);

        MenuItem report = menu.findItem(R.id.menu_type);

        // The entry is visible only while the presenter holds a report, and its icon is tinted
        // white each time. refreshItems invalidates the menu so this runs again after a report
        // arrives.
        if(presenter != null && presenter.getReport() != null){
            report.setVisible(true);
            report.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        }else{
            report.setVisible(false);
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_info, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.menu_type){
            // Reachable only while the entry is visible, which onPrepareOptionsMenu allows only
            // with a non-null report.
            DialogUtils.showInfoDialog(this, presenter.getReport().getInfo(), themeColor, presenter.getMode());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setSubtitle(String title, int type) {


        // The toolbar is installed as the action bar on each call, and the title is wrapped in
        // decoded markup and rendered through Html.fromHtml.
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-331295662204956L)
                    + title + StringDecoder.decode(-331394446452764L)));

            Drawable upArrow;

            // Type 1 shows a back arrow; any other type shows a close icon. Both are tinted white.
            if(type == 1) {
                upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            }
            else {
                upArrow = getResources().getDrawable(R.drawable.wow_icon_close_white);
            }

            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // The mask drops the alpha byte and keeps only the RGB bits for the format string; for
            // example, 0xFF3366CC becomes 0x3366CC.
            String hex = String.format(StringDecoder.decode(-331428806191132L), (0xFFFFFF & themeColor));
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(hex)));
            setStatusBarColor(themeColor);
        }
    }

    @Override
    public void hideLoadingView() {
        // Shows the empty layout in place of the list; showLoadingView does the reverse.
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public Spinner getYearSpinner() {
        return binding.yearSpinner;
    }

    @Override
    public void clearSpinners() {

        // Only reveals the spinner row; the spinners' entries are left as they are.
        binding.spinnerLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void setHeaderColor(int color) {
        themeColor = color;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void showLoadingView() {
        binding.emptyLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String title, String msg) {

        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(this, title, msg);
        }
    }

    @Override
    public Spinner getMonthSpinner() {
        return binding.monthSpinner;
    }

    @Override
    public FilterMenuView getProgressOverlay() {
        // Null until showItems has created the filter menu.
        return optionsView;
    }

    @Override
    public void refreshItems() {
        invalidateOptionsMenu();
    }

    @Override
    public LinearLayout getFilterContainer() {
        return binding.containerLayout;
    }

    @Override
    public void showItems(ArrayList<Object> items) {
        // Each call creates a new FilterMenuView and adds it to mainLayout. items must be
        // non-empty because the first entry becomes the initial option.
        optionsView = new FilterMenuView(
                getContext(),
                items,
                this,
                this.themeColor
        );

        optionsView.setInitialOption(items.get(0));

        binding.mainLayout.addView(optionsView);
    }

    @Override
    public void onMenuToggled(boolean status) {

    }

    @Override
    public void onFilterSelected(Object selected) {
        // Filter entries are expected to be CompanyArea objects, and their id is passed on as the
        // selected period.
        presenter.onPeriodSelected(((CompanyArea)selected).getId());
    }

    @Override
    public Context getContext() {
        // Returns the application context, while getActivity returns this activity.
        return this.getApplicationContext();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void onBackPressed() {

        // Back finishes the activity when there is no filter menu or when the menu's
        // handleBackPressed returns true; otherwise the press is consumed and the screen stays
        // open.
        if((optionsView != null && optionsView.handleBackPressed())
                || optionsView == null){
            finish();
        }
    }
}
