/*
 * Settings screen for working-hour notices. onCreate binds views with ButterKnife, reads an
 * onboarding flag, and creates the presenter, which starts loading at once; it then tints the
 * titles, shows or hides the help link and wires the listeners. The presenter calls back into
 * showTitle, showNotificationType, finishLoading and errorService as requests proceed. A change in
 * the notification row returns through onNotificationChanged and goes to the presenter to be
 * saved. The popup switch only writes a local boolean preference, and the toolbar is rebuilt in
 * every onResume.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.notifications.NotificationListener;
import com.valtevel.woworker.customviews.notifications.NotificationRowView;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.working_hours.wh_introduction.WorkingHoursIntroductionActivity;
import com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule.WorkingHoursSettingsScheduleActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WorkingHoursSettingsActivity extends BaseActivity implements WorkingHoursSettingsView, NotificationListener {

    /**
     * Created in onCreate; its constructor starts loading, so the views must be bound before it is
     * built.
     */
    private NotificationSettingsListener presenter;

    @BindView(R.id.title_notices)
    TextViewCF titleNotices;
    @BindView(R.id.title_schedule)
    TextViewCF titleSchedule;
    @BindView(R.id.title_others)
    TextViewCF titleOthers;

    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.push_container)
    LinearLayout pushContainer;
    @BindView(R.id.push_progress)
    ProgressBar pushProgress;
    @BindView(R.id.enable_popup)
    SwitchCF enablePopup;
    @BindView(R.id.default_schedule)
    TextViewCF defaultSchedule;

    @BindView(R.id.report_ticket)
    TextViewCF reportTicket;
    @BindView(R.id.show_help)
    TextViewCF showHelp;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set from an intent extra; when true, showNotificationType only hides the loading layout and
     * adds no row.
     */
    private boolean fromOnboarding;

    //region General methods

    private void setupPushProgress() {
        // mutate() gives this bar its own drawable state, so the colour filter does not tint other
        // users of the same drawable.
        Drawable drawable = pushProgress.getIndeterminateDrawable().mutate();
        drawable.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_IN);
        pushProgress.setIndeterminateDrawable(drawable);

        // The stored flag is the inverse of the switch: true starts the switch off and grey, false
        // starts it on and in the primary colour.
        if (SecurePreferences.getBooleanPref(getContext(), f.b.a.a_2.a(-308227392858140L))) {
            enablePopup.setCheckedWithoutListener(false, false);
            CommonUtils.tintSwitch(enablePopup, Color.GRAY);
        } else {
            enablePopup.setCheckedWithoutListener(true, false);
            CommonUtils.tintSwitch(enablePopup, CommonUtils.colorPrimary);
        }
    }

    private void setupTitleColors() {
        titleNotices.setTextColor(CommonUtils.colorPrimary);
        titleSchedule.setTextColor(CommonUtils.colorPrimary);
        titleOthers.setTextColor(CommonUtils.colorPrimary);
    }

    private void setupListeners() {
        // Stores the inverse of the new checked state as a boolean preference and retints the
        // switch: primary when on, grey when off.
        enablePopup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SecurePreferences.putBooleanPref(getContext(), f.b.a.a_2.a(-306170103523356L), false);
                    CommonUtils.tintSwitch(enablePopup, CommonUtils.colorPrimary);
                } else {
                    SecurePreferences.putBooleanPref(getContext(), f.b.a.a_2.a(-306316132411420L), true);
                    CommonUtils.tintSwitch(enablePopup, Color.GRAY);
                }
            }
        });

        defaultSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WorkingHoursSettingsActivity.this, WorkingHoursSettingsScheduleActivity.class));
            }
        });

        reportTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(WorkingHoursSettingsActivity.this, AddTicketActivity.class);
                // The ticket screen gets a fixed integer extra of 3 and the primary colour as a
                // second extra.
                i.putExtra(f.b.a.a_2.a(-306462161299484L), 3);
                i.putExtra(f.b.a.a_2.a(-306483636135964L), CommonUtils.colorPrimary);
                startActivity(i);
            }
        });

        // Help reopens the introduction screen with a true boolean extra; the link is visible only
        // when updateHelpVisibility found its preference set.
        showHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(WorkingHoursSettingsActivity.this, WorkingHoursIntroductionActivity.class);
                i.putExtra(f.b.a.a_2.a(-306582420383772L), true);
                startActivity(i);
            }
        });
    }

    //endregion

    //region WorkingHoursSettingsView

    @Override
    public void showTitle(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, so the repository and preferences built from it do not
        // hold on to this activity.
        return getApplicationContext();
    }

    @Override
    public void showNotificationType(NotificationType type) {
        // The loading layout is hidden even during onboarding. Otherwise the container is cleared
        // first, so each reload, including the one after every save, leaves a single row.
        layoutLoading.setVisibility(View.GONE);
        if (!fromOnboarding) {
            pushContainer.setVisibility(View.VISIBLE);
            pushContainer.removeAllViews();
            NotificationRowView row = new NotificationRowView(this, type);
            // Registers this activity so row toggles arrive in onNotificationChanged.
            row.setOnCheckedChanged(this);
            row.bindNotification();
            pushContainer.addView(row);
        }
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void showMessage(String title, String message) {
        // The dialog is skipped once the activity is finishing or destroyed, since no window can
        // be attached then.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(this, title, message);
        }
    }

    //endregion

    //region NotificationListener

    @Override
    public void onNotificationChanged(NotificationType type, boolean newState, int typeId, String module) {
        // The arguments pass straight through in order; the presenter receives typeId as
        // notificationTime and module as cardHour.
        presenter.updateSetting(type, newState, typeId, module);
    }

    @Override
    public void onMutedClicked(NotificationType newMuted, NotificationType oldMuted, NotificationType newDisabled, NotificationType oldDisabled) {

    }

    @Override
    public void onDisabledClicked(NotificationType newMuted, NotificationType oldMuted, NotificationType newDisabled, NotificationType oldDisabled) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    //endregion

    //region Toolbar

    public void setupToolbar() {
        // Called from onResume, so the title, the tinted back icon and the zero elevation are
        // reapplied each time the screen comes back to the front.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(StringUtils.translate(f.b.a.a_2.a(-308373421746204L)));
            Drawable icon = getResources().getDrawable(R.drawable.ic_action_back);
            icon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(icon);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f);
        }
    }

    //endregion

    //region Working Hours

    public void updateHelpVisibility() {
        // Visibility follows a boolean preference and is read only once, in onCreate.
        if (SecurePreferences.getBooleanPref(this, f.b.a.a_2.a(-308107133773852L))) {
            showHelp.setVisibility(View.VISIBLE);
        } else {
            showHelp.setVisibility(View.GONE);
        }
    }

    //endregion

    //region Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.working_hours_settings);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only read when extras exist; otherwise the flag stays false.
            fromOnboarding = extras.getBoolean(f.b.a.a_2.a(-308047004231708L));
        }

        // Built after ButterKnife.bind because loading may call back into bound views.
        presenter = new WorkingHoursSettingsPresenter(this, getIntent());

        setupTitleColors();

        updateHelpVisibility();

        setupListeners();
        // Runs after setupListeners, so the switch listener is already attached when the initial
        // state is set.
        setupPushProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
    }

    //endregion
}
