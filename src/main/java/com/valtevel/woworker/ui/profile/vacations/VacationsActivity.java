/*
 * Shows the vacation calendar screen and acts as the view for VacationsPresenter, which then
 * drives the screen through the methods here: adapter, user name, progress, empty state and
 * messages. The presenter is created at once in onCreate, or only after the shared-element enter
 * transition ends when the launching intent carries a particular extra; until then presenter is
 * null. Screens for adding a ticket or listing requests are started through activityLauncher, and
 * a RESULT_OK coming back makes the presenter reload. primaryColor and secondaryColor hold color
 * resource ids that clearFields can switch before the header, fab and buttons read them.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.binding.ActivityVacationsCalendarBinding;
import com.valtevel.woworker.data.model.CalendarResponse;
import com.valtevel.woworker.ui.profile.vacations.vacation_request.ListVacationsRequestActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class VacationsActivity extends BaseActivity implements VacationsView {
    private ActivityVacationsCalendarBinding binding;

    /**
     * These are resource ids, not color values; each use resolves them with getColor.
     */
    private int primaryColor = R.color.vacations_1;
    private int secondaryColor = R.color.vacations_2;

    private VacationsListener presenter;

    /**
     * Acts only when the presenter has no guid: it tints the back arrow, makes both scrims
     * transparent (0) and hides the toolbar, fab, requests button and list. Both callers run it
     * just before the return transition.
     */
    private void hideEmptyHeader() {
        if (TextUtils.isEmpty(presenter.getGuid())) {
            Drawable backArrow = getResources().getDrawable(R.drawable.ic_action_back);
            backArrow.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            ActionBar ab = getSupportActionBar();
            if (null != ab) {
                ab.setHomeAsUpIndicator(backArrow);
            }
            binding.toolbarLayout.setStatusBarScrimColor(0);
            binding.toolbarLayout.setContentScrimColor(0);
            binding.toolbar.setVisibility(View.GONE);
            binding.fab.hide();
            binding.requestsButton.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The presenter hands over the adapter as Object; it must be a RecyclerView.Adapter or the
     * cast throws ClassCastException.
     */
    @Override
    public void showAdapter(Object adapter) {
        binding.recyclerView.setAdapter((RecyclerView.Adapter) adapter);
    }

    /**
     * Runs the header cleanup and then the shared-element return transition, the same path as the
     * toolbar home button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideEmptyHeader();
        supportFinishAfterTransition();
    }

    /**
     * Only RESULT_OK triggers a reload; a cancelled child screen leaves the loaded data as it is.
     */
    private void onRequestResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            presenter.reload();
        }
    }

    /**
     * With more than one ticket type the fab opens a reveal menu. Menu positions are shifted down
     * by one to index tickets, so position 1 opens tickets.get(0). With a single type, the fab
     * opens that type directly.
     */
    @Override
    public void showTicketSelector(ArrayList<TypeTicket> tickets, ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> menuItems) {
        binding.fab.show();
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(getContext().getResources().getColor(primaryColor)));
        if (tickets.size() > 1) {
            binding.fabMenu.setMenuItems(menuItems);
            binding.fabMenu.bindAnchorView(binding.fab);

            binding.fabMenu.setOnFABMenuSelectedListener(new OnFABMenuSelectedListener() {
                @Override
                public void onMenuVisibilityChanged(int visibility) {

                }

                @Override
                public void onMenuItemSelected(View view, int position) {
                    openAddTicket(tickets, position - 1);
                }
            });
            binding.fabMenu.setMenuDirection(com.hlab.fabrevealmenu.enums.Direction.UP);
            binding.fabMenu.setTitleVisible(true);
            binding.fabMenu.setShowOverlay(true);
            binding.fabMenu.setOverlayBackground(R.color.colorWhite);
            binding.fabMenu.setMenuBackground(R.color.colorBlack);
        } else {
            binding.fab.setOnClickListener(view -> openAddTicket(tickets, 0));
        }
    }

    /**
     * Passes the calendar response and the presenter's guid to the request list; its result comes
     * back to onRequestResult.
     */
    @Override
    public void showResume(CalendarResponse response) {
        Intent goToVacationResume = new Intent(getActivity(), ListVacationsRequestActivity.class);
        goToVacationResume.putExtra(
            f.b.a.a_2.a(-271887674566684L),
            response
        );
        goToVacationResume.putExtra(
            f.b.a.a_2.a(-271930624239644L),
            presenter.getGuid()
        );
        activityLauncher.launch(goToVacationResume, this::onRequestResult);
    }

    @Override
    public void showMessage(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the current primary color resolved to a color int.
     */
    @Override
    public int getTicketId() {
        return getContext().getResources().getColor(primaryColor);
    }

    /**
     * Skips the dialog when the activity is finishing or destroyed, where attaching a dialog
     * window can fail.
     */
    @Override
    public void showMessage(String title, String message) {
        if (!this.isFinishing() && !this.isDestroyed()) {
            DialogUtils.showMessageDialog(this, title, message);
        }
    }

    /**
     * Styles the expanded header: a white back arrow, a gradient from the primary to the secondary
     * color drawn bottom-left to top-right, and scrims in the primary color. The app bar
     * background must be a GradientDrawable for the cast to succeed, and the gradient is applied
     * only when an action bar exists.
     */
    @Override
    public void showUserName(String userName) {
        final Drawable backArrow = getResources().getDrawable(R.drawable.ic_action_back);
        backArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        ActionBar ab = getSupportActionBar();

        if (null != ab) {
            ab.setHomeAsUpIndicator(backArrow);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);

            GradientDrawable drawable = (GradientDrawable) binding.appBar.getBackground();
            drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            drawable.setColors(new int[]{getResources().getColor(primaryColor), getResources().getColor(secondaryColor)});
        }
        binding.toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        binding.toolbarLayout.setExpandedTitleColor(Color.WHITE);
        binding.toolbarLayout.setStatusBarScrimColor(getResources().getColor(primaryColor));
        binding.toolbarLayout.setContentScrimColor(getResources().getColor(primaryColor));
        binding.toolbarLayout.setTitle(userName);
        resetStatusBarColor();
    }

    /**
     * The title becomes the progress dialog's message; finishLoading dismisses that dialog.
     */
    @Override
    public void showTitle(String title) {
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    /**
     * The toolbar home button runs the same cleanup and return transition as back, and consumes
     * the event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            hideEmptyHeader();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog's button opens the request list with the presenter's current resume data.
     */
    @Override
    public void showCalendarDays(ArrayList<CalendarDay> days, int monthNumber, int year) {
        DialogUtils.showCalendarDaysDialog(this, days, monthNumber, year, true, (dialog, which) -> showResume(presenter.getResume()));
    }

    /**
     * Starts the add-ticket screen with the chosen ticket type and the resolved primary color; a
     * RESULT_OK reply reloads the calendar.
     */
    protected void openAddTicket(ArrayList<TypeTicket> tickets, int ticketPosition) {
        Intent goToAddTicket = new Intent(getActivity(), AddTicketActivity.class);
        goToAddTicket.putExtra(f.b.a.a_2.a(-271952099076124L), tickets.get(ticketPosition));
        goToAddTicket.putExtra(f.b.a.a_2.a(-272003638683676L), getContext().getResources().getColor(primaryColor));
        activityLauncher.launch(goToAddTicket, this::onRequestResult);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Toasts and color lookups in this class go through the application context returned here.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Collapses the app bar without animation and stops the nested scroll view from expanding it
     * again.
     */
    @Override
    public void showRequestInfo() {
        binding.appBar.setExpanded(false, false);
        ViewCompat.setNestedScrollingEnabled(binding.nestedScroll, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window requires features to be requested before content is added, so this must come
        // before setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = ActivityVacationsCalendarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setSupportActionBar(binding.toolbar);

        // Styles the header once before the presenter exists, using text from StringUtils rather
        // than the user's name.
        showUserName(StringUtils.getText(f.b.a.a_2.a(-271758825547804L)));

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(llm);
        // Hide list until ready.
        binding.recyclerView.setVisibility(View.GONE);
        binding.fab.hide();

        // On a fresh launch with the transition extra, presenter creation waits until the
        // shared-element enter transition ends or is cancelled. It is then posted to the main
        // looper with a 1 ms delay, and the listener removes itself so this runs only once. On
        // recreation, or without the extra, the presenter is created at once.
        if (savedInstanceState == null && getIntent().hasExtra(f.b.a.a_2.a(-271823250057244L))) {
            Transition enterTransition = getWindow().getSharedElementEnterTransition();
            enterTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    Handler h = new Handler(Looper.getMainLooper());
                    h.postDelayed(() -> presenter = new VacationsPresenter(VacationsActivity.this, getIntent()), 1);
                    enterTransition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    onTransitionEnd(transition);
                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }

                @Override
                public void onTransitionStart(Transition transition) {

                }
            });
        } else {
            presenter = new VacationsPresenter(this, getIntent());
        }
    }

    /**
     * Switches both header colors to the incidences color; only views styled after this call pick
     * it up.
     */
    @Override
    public void clearFields() {
        primaryColor = R.color.profile_incidences_1;
        secondaryColor = R.color.profile_incidences_1;
    }

    @Override
    public void showContent() {
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the requests button in the current primary color and routes its click to
     * presenter.onShowResume.
     */
    @Override
    public void showEmptyState() {
        binding.requestsButton.setVisibility(View.VISIBLE);
        binding.requestsButton.setText(StringUtils.getText(f.b.a.a_2.a(-272029408487452L)));
        binding.requestsButton.setColorButton(getResources().getColor(primaryColor));
        binding.requestsButton.refresh();

        binding.requestsButton.setOnButtonClickListener(view -> presenter.onShowResume());
    }
}
