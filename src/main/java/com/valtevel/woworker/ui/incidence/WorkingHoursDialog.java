/*
 * Builds and drives a bottom-anchored dialog for clocking in and out. On construction it inflates
 * the view and requests WorkingHours over HTTP. If WorkingHours were passed in, it also draws
 * status views, location state and a DragButton whose drag submits through SubmitApi. The redraw
 * methods read the shared fields selectedTime, editing and workingHours, and the date and time
 * listeners write them after validating a custom time with isWithinAllowedTime. show() must run
 * before anything touches the dialog field; it registers the instance on EventBus, and the dismiss
 * listener undoes that and stops location updates.
 */
package com.valtevel.woworker.ui.incidence;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.drag.DragButton;
import com.valtevel.woworker.customviews.progress.MoodView;
import com.valtevel.woworker.customviews.progress.TimeProgressView;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.fcm.local.NotificationScheduler;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogPopup;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.events.EventBus;
import com.valtevel.woworker.utils.events.EventListener;
import com.valtevel.woworker.utils.events.BusEventType;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.timetracking.HttpRequest;
import com.valtevel.woworker.utils.network.services.timetracking.SubmitApi;
import encoded.text.runtime.StringDecoder;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as its own AlertDialog.Builder and as the location, HTTP, submit and bus callback, so every
 * response lands on the same fields the views are drawn from.
 */
public class WorkingHoursDialog extends AlertDialog.Builder implements LocationListener, HttpRequest.ApiCallback, SubmitApi.SubmitCallback, EventListener {

    /**
     * Selects the time rules: 1 and 2 have their own branches in initSelectedTime,
     * isWithinAllowedTime and setDatePickerLimits, and any other value takes the default branches.
     */
    private int type;

    private boolean locationGranted = false;
    /**
     * Set on the first checkLocationPermissions call, so later refreshAll passes don't prompt
     * again.
     */
    private boolean permissionRequested = false;
    /**
     * Becomes true in onDataLoaded; while it is false, dismissing in mode 1 offers reminder
     * options.
     */
    private boolean dataLoaded = false;
    WorkingHours workingHours;
    private SessionResponse employee;
    private String locationText;
    /**
     * 95% of the screen width in pixels (for example 1080 becomes 1026), used for the window width
     * and for splitting the status row.
     */
    private int width;
    /**
     * The shown AlertDialog, assigned in show(); it is null until then, so the dismiss handlers
     * and isDialogShowing depend on show() having run.
     */
    private AlertDialog dialog;
    Activity activity;

    /**
     * Switches the button labels, submit directions, status item count and deferred incidence
     * selection to their edit variants.
     */
    boolean editing = false;
    /**
     * Instant handed to each TimeProgressView: the selected time, or the current time.
     */
    private Date date;

    private LinearLayout dialogContainer;
    private LinearLayout container;
    private LinearLayout buttonContainer;
    private TextViewCF locationInfo;
    private TextViewCF changeTimeView;
    private TextViewCF addIncidenceView;

    private LocationManager locationManager;
    private WorkingHoursListener listener;
    private String guid;
    private int itemCount;
    /**
     * Mode 1 enables the reminder offer and a CLOSED bus post on dismiss.
     */
    private int mode;

    /**
     * Custom time to submit; null means none. Written by initSelectedTime and TimeSetListener, and
     * cleared by updateIncidenceText outside editing.
     */
    Calendar selectedTime;

    /**
     * Fixes the width, then has buildDialog inflate, bind and request data, so the view is ready
     * before show() is called.
     */
    public WorkingHoursDialog(final Activity activity, SessionResponse session, WorkingHours workingHours, WorkingHoursListener listener, int mode, int type, String guid) {
        super(activity);

        this.activity = activity;
        this.employee = session;
        this.workingHours = workingHours;
        this.listener = listener;
        this.mode = mode;
        this.type = type;
        this.guid = guid;

        this.width = (DisplayUtils.screenWidth(activity) * 95) / 100;

        buildDialog();
    }

    /**
     * Reached only from initSelectedTime after it assigns selectedTime, so updateButtons can
     * format that time.
     */
    private void enableEditing() {
        editing = true;

        updateButtons();
    }

    /**
     * Selects a deferred incidence first, so the interval's selection and the incidence label
     * already see it; the incidence link is shown only when the config lists incidences.
     */
    private void setupButtons() {
        selectDeferredIncidence();

        if (workingHours.getInterval() != null) {
            // The interval picks its selection from the clock state and the edit flag before the
            // label is drawn.
            workingHours.getInterval().initSelectedIncidence(workingHours.isClockedIn(), editing);
            updateIncidenceText();
        }

        if (workingHours.getConfig().getIncidences() != null && !workingHours.getConfig().getIncidences().isEmpty()) {
            addIncidenceView.setVisibility(View.VISIBLE);
            addIncidenceView.setTextColor(TextFormatUtils.colorPrimary);
            addIncidenceView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    new IncidenceDialog(activity, workingHours, editing, WorkingHoursDialog.this).show();
                }
            });
        } else {
            addIncidenceView.setVisibility(View.GONE);
        }

        changeTimeView.setTextColor(TextFormatUtils.colorPrimary);
        changeTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
    }

    private void requestLocationIfNeeded() {
        // Only a value of 1 triggers the label update and the permission check; any other value
        // skips both.
        if (workingHours.getConfig().getAskLocation() == 1) {
            updateLocationInfo();
            checkLocationPermissions();
        }
    }

    /**
     * Reached from the location label's click. Unlike checkLocationPermissions, it builds the
     * prompt without consulting the rationale state and adds a denied message; on grant it starts
     * updates and redraws the label.
     */
    private void requestLocationPermission() {
        TedPermission permission = new TedPermission(activity);
        permission.setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                locationGranted = true;
                startLocationUpdates();
                updateLocationInfo();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> arrayList) {
                locationGranted = false;
            }
        });
        permission.setDeniedMessage(StringResources.get(StringDecoder.decode(-300651070547996L)));
        permission.setPermissions(StringDecoder.decode(-300745559828508L), StringDecoder.decode(-300925948454940L));
        permission.check();
    }

    // Checks the location permissions only once per dialog; asks again only when a rationale is due
    private void checkLocationPermissions() {
        if (!permissionRequested) {
            permissionRequested = true;
            // Both permissions must be held; holding only one falls through to the rationale
            // check.
            boolean firstGranted = ContextCompat.checkSelfPermission(activity, StringDecoder.decode(-299362580359196L)) == PackageManager.PERMISSION_GRANTED;
            boolean secondGranted = ContextCompat.checkSelfPermission(activity, StringDecoder.decode(-299542968985628L)) == PackageManager.PERMISSION_GRANTED;
            if (firstGranted && secondGranted) {
                locationGranted = true;
                startLocationUpdates();
                updateLocationInfo();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode(-299714767677468L))
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode(-299895156303900L))) {
                // Prompts only when a rationale is due for both permissions; otherwise
                // locationGranted stays false and the label's click is the way to ask.
                TedPermission permission = new TedPermission(activity);
                permission.setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionDenied(ArrayList<String> arrayList) {
                        locationGranted = false;
                    }

                    @Override
                    public void onPermissionGranted() {
                        locationGranted = true;
                        startLocationUpdates();
                        updateLocationInfo();
                    }
                });
                permission.setPermissions(StringDecoder.decode(-300066954995740L), StringDecoder.decode(-300247343622172L));
                permission.check();
            } else {
                locationGranted = false;
            }
        }
    }

    /**
     * When granted, the label is grey with no click action. When not granted, it uses the primary
     * colour and its click calls requestLocationPermission, which is how the user can retry.
     */
    private void updateLocationInfo() {
        locationInfo.setVisibility(View.VISIBLE);

        if (locationGranted) {
            locationInfo.setText(StringResources.get(StringDecoder.decode(-300509336627228L)));
            locationInfo.setTextColor(activity.getResources().getColor(R.color.Grey_400));
            locationInfo.setOnClickListener(null);
        } else {
            locationInfo.setText(StringResources.get(StringDecoder.decode(-300582351071260L)));
            locationInfo.setTextColor(TextFormatUtils.colorPrimary);
            locationInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestLocationPermission();
                }
            });
        }
    }

    /**
     * Must run before updateStatusViews, which reads date; editing implies a non-null selectedTime
     * because enableEditing follows its assignment.
     */
    private void updateDate() {
        if (hasSelectedTime() || editing) {
            date = selectedTime.getTime();
        } else {
            date = Calendar.getInstance().getTime();
        }
    }
    /**
     * Rebuilds the single DragButton: the out drawable when clocked in, the in drawable otherwise.
     * Its labels name selectedTime in edit or custom-time state and are fixed strings otherwise.
     */
    final void updateButtons() {
        if (workingHours.isClockedIn()) {
            String title;
            String subtitle;
            if (hasSelectedTime() || editing) {
                // Edit mode and custom-time mode format the same selectedTime, each with its own
                // string resources.
                if (editing) {
                    title = TextFormatUtils.replaceOrDefault(StringResources.get(StringDecoder.decode(-295832117241884L)), DateUtils.formatDate(selectedTime.getTime(), StringDecoder.decode(-295905131685916L)));
                    subtitle = TextFormatUtils.replaceOrDefault(StringResources.get(StringDecoder.decode(-295952376326172L)), DateUtils.formatDate(selectedTime.getTime(), StringDecoder.decode(-296029685737500L)));
                } else {
                    title = TextFormatUtils.replaceOrDefault(StringResources.get(StringDecoder.decode(-296076930377756L)), DateUtils.formatDate(selectedTime.getTime(), StringDecoder.decode(-296154239789084L)));
                    subtitle = TextFormatUtils.replaceOrDefault(StringResources.get(StringDecoder.decode(-296201484429340L)), DateUtils.formatDate(selectedTime.getTime(), StringDecoder.decode(-296283088807964L)));
                }
            } else {
                title = StringResources.get(StringDecoder.decode(-296330333448220L));
                subtitle = StringResources.get(StringDecoder.decode(-296394757957660L));
            }
            final DragButton dragButton = new DragButton(activity, title, subtitle, R.drawable.wh_button_out);
            dragButton.setOnDragSuccessListener(new DragButton.DragSuccessListener() {
                @Override
                public void onDragSuccess() {
                    // The clock state is read at drop time rather than build time, because
                    // onWorkingHoursUpdated may replace workingHours in between.
                    handleDrop(workingHours.isClockedIn(), dragButton);
                }
            });

            // Clearing first keeps exactly one button in the container across repeated redraws.
            buttonContainer.removeAllViews();
            buttonContainer.addView(dragButton);
        } else {
            String title;
            String subtitle;
            if (hasSelectedTime() || editing) {
                if (editing) {
                    title = TextFormatUtils.replaceOrDefault(StringResources.get(StringDecoder.decode(-296463477434396L)), DateUtils.formatDate(selectedTime.getTime(), StringDecoder.decode(-296540786845724L)));
                    subtitle = TextFormatUtils.replaceOrDefault(StringResources.get(StringDecoder.decode(-296588031485980L)), DateUtils.formatDate(selectedTime.getTime(), StringDecoder.decode(-296669635864604L)));
                } else {
                    title = TextFormatUtils.replaceOrDefault(StringResources.get(StringDecoder.decode(-296716880504860L)), DateUtils.formatDate(selectedTime.getTime(), StringDecoder.decode(-296789894948892L)));
                    subtitle = TextFormatUtils.replaceOrDefault(StringResources.get(StringDecoder.decode(-296837139589148L)), DateUtils.formatDate(selectedTime.getTime(), StringDecoder.decode(-296914449000476L)));
                }
            } else {
                title = StringResources.get(StringDecoder.decode(-296961693640732L));
                subtitle = StringResources.get(StringDecoder.decode(-297021823182876L));
            }
            final DragButton dragButton = new DragButton(activity, title, subtitle, R.drawable.wh_button_in);
            dragButton.setOnDragSuccessListener(new DragButton.DragSuccessListener() {
                @Override
                public void onDragSuccess()
                {
                    handleDrop(workingHours.isClockedIn(), dragButton);
                }
            });

            buttonContainer.removeAllViews();
            buttonContainer.addView(dragButton);
        }
    }

    /**
     * The body runs once: the manager is created only while it is null, so later grants don't
     * register twice. Both providers are asked with no minimum time or distance, each in its own
     * try so that a failing provider doesn't stop the other.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        if (locationManager == null) {
            locationManager = (LocationManager) activity.getSystemService(StringDecoder.decode(-300419142314012L));
            try {
                locationManager.requestLocationUpdates(StringDecoder.decode(-300457797019676L), 0L, 0.0F, this);
            } catch (Exception ignored) {}
            try {
                locationManager.requestLocationUpdates(StringDecoder.decode(-300474976888860L), 0L, 0.0F, this);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Must follow inflation and precede refreshAll, whose helpers write to these views.
     */
    private void bindViews(View view) {
        dialogContainer = (LinearLayout) view.findViewById(R.id.dialog_container);
        container = (LinearLayout) view.findViewById(R.id.container);
        buttonContainer = (LinearLayout) view.findViewById(R.id.button_container);
        locationInfo = (TextViewCF) view.findViewById(R.id.location_info);
        changeTimeView = (TextViewCF) view.findViewById(R.id.change_time);
        addIncidenceView = (TextViewCF) view.findViewById(R.id.add_incidence);

        ImageView settings = (ImageView) view.findViewById(R.id.settings);
        settings.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        // Tells the listener before dismissing; both header buttons dismiss, which runs the
        // dismiss listener set in buildDialog.
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWorkingHoursDismissed();
                }
                dialog.dismiss();
            }
        });

        ImageView close = (ImageView) view.findViewById(R.id.close);
        close.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * refreshAll runs only when WorkingHours were supplied, because every redraw helper
     * dereferences them.
     */
    private void buildDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_working_hours_view, null);
        this.setView(view);

        // Sent before the views are bound; responses come back to this instance as the callback.
        requestData();
        bindViews(view);
        if (workingHours != null) {
            refreshAll();
        }

        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                showReminderOptions();
                stopLocationUpdates();
                // Stores the current time in milliseconds under a key that ends with the employee
                // id.
                SecurePreferences.putStringPref(activity, StringDecoder.decode(-295192167114780L) + employee.getId(), String.valueOf(System.currentTimeMillis()));
                // Pairs with the EventBus.register call in show().
                EventBus.unregister(WorkingHoursDialog.this);

                if (mode == 1) {
                    EventBus.post(BusEventType.CLOSED, null);
                }
            }
        });

        this.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
    }

    private boolean hasSelectedTime() {
        return selectedTime != null;
    }

    /**
     * Checks selectedTime against both bounds and builds one message from either or both failures.
     * On failure it shows that message itself and returns false, so callers only act on the
     * result.
     */
    private boolean validateInterval(final Date dateFrom, final Date dateTo) {
        StringBuilder errorMessage = new StringBuilder();
        if (DateUtils.isBeforeDate(selectedTime.getTime(), dateFrom)) {
            errorMessage.append(StringDecoder.decode(-298941673564188L)).append(TextFormatUtils.replaceOrDefault(StringResources.get(StringDecoder.decode(-298954558466076L)), DateUtils.formatDate(dateFrom, StringDecoder.decode(-299057637681180L))));
            errorMessage.append(StringDecoder.decode(-299130652125212L));
        }
        if (DateUtils.isAfterDate(selectedTime.getTime(), dateTo)) {
            errorMessage.append(StringDecoder.decode(-299139242059804L)).append(TextFormatUtils.replaceOrDefault(StringResources.get(StringDecoder.decode(-299152126961692L)), DateUtils.formatDate(dateTo, StringDecoder.decode(-299255206176796L))));
        }
        if (TextUtils.isEmpty(errorMessage)) {
            return true;
        } else {
            DialogUtils.showMessage((BaseActivity) activity, StringResources.get(StringDecoder.decode(-299328220620828L)), errorMessage.toString());
        }
        return false;
    }

    /**
     * Picks bounds from the clock state and type, then validates through validateInterval, which
     * shows any error. Bounds shifted by a minute exclude the interval's edges: a dateIn of
     * 09:00:30 becomes a lower bound of 09:01:00, and in type 1 a dateOut of 17:00:00 becomes an
     * upper bound of 16:59:59.
     */
    final boolean isWithinAllowedTime() {
        final boolean isValid;
        if (workingHours.isClockedIn()) {
            if (type == 2) {
                // With no earlier clock-out, the time is accepted without any check.
                if (!TextUtils.isEmpty(workingHours.getLastDateOut())) {
                    final Calendar validateDateFrom = Calendar.getInstance();
                    validateDateFrom.setTime(DateUtils.parseDateWithFormat(workingHours.getLastDateOut(), StringDecoder.decode(-298426277488668L)));
                    validateDateFrom.add(Calendar.MINUTE, 1);
                    validateDateFrom.set(Calendar.SECOND, 0);
                    isValid = validateInterval(validateDateFrom.getTime(), Calendar.getInstance().getTime());
                } else {
                    isValid = true;
                }
            } else {
                // Clocked in without type 2: the range runs from the current interval's dateIn up
                // to now.
                isValid = validateInterval(DateUtils.parseDateWithFormat(workingHours.getInterval().getDateIn(), StringDecoder.decode(-298512176834588L)), Calendar.getInstance().getTime());
            }
        } else {
            if (type == 1) {
                final Calendar validateDateFrom = Calendar.getInstance();
                validateDateFrom.setTime(DateUtils.parseDateWithFormat(workingHours.getInterval().getDateIn(), StringDecoder.decode(-298598076180508L)));
                validateDateFrom.add(Calendar.MINUTE, 1);
                validateDateFrom.set(Calendar.SECOND, 0);

                final Calendar validateDateTo = Calendar.getInstance();
                validateDateTo.setTime(DateUtils.parseDateWithFormat(workingHours.getInterval().getDateOut(), StringDecoder.decode(-298683975526428L)));
                validateDateTo.add(Calendar.MINUTE, -1);
                validateDateTo.set(Calendar.SECOND, 59);

                isValid = validateInterval(validateDateFrom.getTime(), validateDateTo.getTime());
            } else if (type == 2) {
                final Calendar validateDateFrom = Calendar.getInstance();
                validateDateFrom.setTime(DateUtils.parseDateWithFormat(workingHours.getInterval().getDateIn(), StringDecoder.decode(-298769874872348L)));
                validateDateFrom.add(Calendar.MINUTE, 1);
                validateDateFrom.set(Calendar.SECOND, 0);

                isValid = validateInterval(validateDateFrom.getTime(), Calendar.getInstance().getTime());
            } else {
                // Default when clocked out: the range runs from the interval's dateOut up to now.
                isValid = validateInterval(DateUtils.parseDateWithFormat(workingHours.getInterval().getDateOut(), StringDecoder.decode(-298855774218268L)), Calendar.getInstance().getTime());
            }
        }
        return isValid;
    }

    /**
     * True when editing, when no time is selected, or when neither one-minute DateUtils check
     * matches selectedTime. submitWorkingHours sends the custom-time flag as 1 only when this
     * holds and a time exists.
     */
    private boolean canChangeTime() {
        return editing || !hasSelectedTime() || !(DateUtils.isWithinMinutesOfNow(1, selectedTime.getTime()) || DateUtils.isWithinMinutesAfter(1, selectedTime.getTime()));
    }

    /**
     * Full redraw in dependency order: selectedTime and editing first, then date from them, the
     * status row that uses date, location, the drag button, and last the incidence and change-time
     * links. Called with initial data, bus updates, clearIncidence and non-editing time picks
     * while clocked in.
     */
    final void refreshAll() {
        initSelectedTime();
        updateDate();
        showDialogContainer();
        updateStatusViews();
        requestLocationIfNeeded();
        updateButtons();
        setupButtons();
    }

    /**
     * Runs only with allowDeferred equal to 1 and editing; it takes the first deferred-date
     * incidence and expects getIncidences() to be non-null in that case.
     */
    private void selectDeferredIncidence() {
        if (workingHours.getConfig().getAllowDeferred() == 1 && editing) {
            for (WorkingHourIncidence incidence : workingHours.getConfig().getIncidences()) {
                if (incidence.isTypeDeferredDate()) {
                    setSelectedIncidence(incidence);
                    break;
                }
            }
        }
    }

    /**
     * Lighter redraw used after a valid edit-mode time pick: it keeps selectedTime and the click
     * listeners and recomputes only date, the status row and the drag button.
     */
    final void refreshStatus() {
        updateDate();
        updateStatusViews();
        updateButtons();
    }

    /**
     * Needs a non-null interval; setSelectedIncidence creates one when it is missing.
     */
    private void updateIncidenceText() {
        if (workingHours.getInterval().existsSelectedIncidence()) {
            addIncidenceView.setText(StringResources.get(StringDecoder.decode(-297236571547676L)) + StringDecoder.decode(-297279521220636L) + workingHours.getInterval().getSelectedIncidence().getName());
            if (workingHours.getConfig().getAllowDeferred() == 1) {
                // Shown only with allowDeferred equal to 1; otherwise the link keeps its current
                // visibility.
                changeTimeView.setVisibility(View.VISIBLE);
            }
        } else {
            addIncidenceView.setText(StringResources.get(StringDecoder.decode(-297292406122524L)));

            // With no incidence the change-time link hides, and outside editing the custom time is
            // dropped, so a later submit carries none.
            changeTimeView.setVisibility(View.GONE);
            if (!editing) {
                selectedTime = null;
            }
        }
    }

    /**
     * Called after a submit failure so the user can drag again.
     */
    private void resetDragButtons() {
        View child;
        for (int i = 0 ; i < buttonContainer.getChildCount() ; i++) {
            child = buttonContainer.getChildAt(i);
            if (child instanceof DragButton) {
                ((DragButton) child).reset();
            }
        }
    }

    /**
     * Sets day-level bounds only; TimeSetListener rechecks the exact instant with
     * isWithinAllowedTime. Type 1 keeps the pick inside the interval. The other types cap it at
     * today and start it from lastDateOut (when present), dateIn or dateOut, depending on type and
     * clock state.
     */
    private void setDatePickerLimits(DatePickerDialog datePicker) {
        if (type == 1) {
            final Date maxDate = DateUtils.parseDateWithFormat(workingHours.getInterval().getDateOut(), StringDecoder.decode(-297910881413148L));
            datePicker.getDatePicker().setMaxDate(maxDate.getTime());

            final Date minDate = DateUtils.parseDateWithFormat(workingHours.getInterval().getDateIn(), StringDecoder.decode(-297996780759068L));
            datePicker.getDatePicker().setMinDate(minDate.getTime());
        } else if (type == 2) {
            if (workingHours.isClockedIn()) {
                datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                if (!TextUtils.isEmpty(workingHours.getLastDateOut())) {
                    final Date minDate = DateUtils.parseDateWithFormat(workingHours.getLastDateOut(), StringDecoder.decode(-298082680104988L));
                    datePicker.getDatePicker().setMinDate(minDate.getTime());
                }
            } else {
                datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());

                final Date minDate = DateUtils.parseDateWithFormat(workingHours.getInterval().getDateIn(), StringDecoder.decode(-298168579450908L));
                datePicker.getDatePicker().setMinDate(minDate.getTime());
            }
        } else {
            datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
            if (workingHours.isClockedIn()) {
                final Date minDate = DateUtils.parseDateWithFormat(workingHours.getInterval().getDateIn(), StringDecoder.decode(-298254478796828L));
                datePicker.getDatePicker().setMinDate(minDate.getTime());
            } else {
                final Date minDate = DateUtils.parseDateWithFormat(workingHours.getInterval().getDateOut(), StringDecoder.decode(-298340378142748L));
                datePicker.getDatePicker().setMinDate(minDate.getTime());
            }
        }
    }

    /**
     * Both calendars start at now: the picker opens on today, currentCalendar later seeds the time
     * picker, and selectedCalendar receives the user's date and time.
     */
    private void showDatePicker() {
        final Calendar currentCalendar = Calendar.getInstance();
        final Calendar selectedCalendar = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DialogTheme, new DateSetListener(this, selectedCalendar, currentCalendar), currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH));
        setDatePickerLimits(datePickerDialog);
        datePickerDialog.show();
    }

    private void showDialogContainer() {
        dialogContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Runs from the dismiss listener only in mode 1 and only before any data has arrived. The
     * three options schedule the same reminder after 900000, 1800000 or 3600000 ms, that is 15, 30
     * or 60 minutes; the body and code depend on whether the last known state is clocked in.
     */
    private void showReminderOptions() {
        if (mode == 1 && !dataLoaded) {
            final String title = StringResources.get(StringDecoder.decode(-297399780304924L));
            String body = StringResources.get(StringDecoder.decode(-297477089716252L));
            int reminderCode;
            if (workingHours != null && workingHours.isClockedIn()) {
                body = StringResources.get(StringDecoder.decode(-297580168931356L));
                reminderCode = 1154;
            } else {
                reminderCode = 1155;
            }
            final String bodyText = body;
            // Copied into final locals so the click listeners can capture them.
            final int code = reminderCode;
            ArrayList<DialogPopupOption> options = new ArrayList<>();
            options.add(new DialogPopupOption(-1, StringDecoder.decode(-297687543113756L) + StringResources.get(StringDecoder.decode(-297704722982940L)), TextFormatUtils.colorPrimary, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NotificationScheduler scheduler = new NotificationScheduler(activity);
                    Bundle data = new Bundle();
                    data.putString(StringDecoder.decode(-294904404305948L), String.valueOf(15));
                    data.putInt(StringDecoder.decode(-294925879142428L), code);
                    scheduler.scheduleNotification(title, bodyText, 900000, data, 0, 0);
                    dialog.dismiss();
                }
            }));
            options.add(new DialogPopupOption(-1, StringDecoder.decode(-297739082721308L) + StringResources.get(StringDecoder.decode(-297756262590492L)), TextFormatUtils.colorPrimary, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NotificationScheduler scheduler = new NotificationScheduler(activity);
                    Bundle data = new Bundle();
                    data.putString(StringDecoder.decode(-295548649400348L), String.valueOf(15));
                    data.putInt(StringDecoder.decode(-295570124236828L), code);
                    scheduler.scheduleNotification(title, bodyText, 1800000, data, 0, 0);
                    dialog.dismiss();
                }
            }));
            options.add(new DialogPopupOption(-1, StringDecoder.decode(-297790622328860L) + StringResources.get(StringDecoder.decode(-297803507230748L)), TextFormatUtils.colorPrimary, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NotificationScheduler scheduler = new NotificationScheduler(activity);
                    Bundle data = new Bundle();
                    data.putString(StringDecoder.decode(-295071908030492L), String.valueOf(15));
                    data.putInt(StringDecoder.decode(-295093382866972L), code);
                    scheduler.scheduleNotification(title, bodyText, 3600000, data, 0, 0);
                    dialog.dismiss();
                }
            }));
            new DialogPopup(activity, StringResources.get(StringDecoder.decode(-297824982067228L)), StringDecoder.decode(-297906586445852L), options, true, true, true).show();
        }
    }

    /**
     * If updates never started, locationManager is null and the resulting exception is ignored.
     */
    private void stopLocationUpdates() {
        try {
            locationManager.removeUpdates(this);
        } catch (Exception ignored) {}
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onProviderDisabled(String provider) {}

    /**
     * Limits bus delivery to REFRESH events.
     */
    @Override
    public boolean isEventAllowed(BusEventType eventType, Bundle data) {
        return eventType == BusEventType.REFRESH;
    }

    /**
     * Requires show() to have run, since dialog is assigned there.
     */
    public boolean isDialogShowing() {
        return dialog.isShowing();
    }

    /**
     * Only dismisses the loading indicator; the views keep their current state.
     */
    @Override
    public void onError(HappyException e) {
        DialogUtils.dismissLoading((BaseActivity) activity);
    }

    /**
     * Marks data as loaded so dismissing no longer offers reminders, hands the data to the
     * listener, replaces the dialog content with a MoodView, and cancels the alarm with the same
     * 0, 0 arguments the reminder options schedule with.
     */
    @Override
    public void onDataLoaded(WorkingHours workingHours) {
        ((BaseActivity)activity).dismissProgress();
        dataLoaded = true;

        this.workingHours = workingHours;

        if (listener != null) {
            listener.onWorkingHoursSet(workingHours);
        }

        // Clearing the container first leaves the MoodView as its only child.
        dialogContainer.removeAllViews();
        dialogContainer.addView(new MoodView(activity, dialog, workingHours, editing));

        NotificationScheduler scheduler = new NotificationScheduler(activity);
        scheduler.cancelAlarm(0, 0);
    }

    /**
     * The URL combines the guid, the session id and the screen size; this instance is passed as
     * the callback.
     */
    public void requestData() {
        HttpRequest.send(UrlBuilder.buildWorkingHoursUrl(guid, employee.getSessionId(), DimenUtils.screenWidth(activity), DimenUtils.screenHeight(activity)), null, this);
    }

    /**
     * The selected incidence is null when there is no interval.
     */
    public void submitWorkingHours(String guid, int direction) {
        WorkingHourIncidence selectedIncidence = null;
        if (workingHours.getInterval() != null) {
            selectedIncidence = workingHours.getInterval().getSelectedIncidence();
        }
        // The custom-time flag is 1 only when a time exists and canChangeTime allows it; the
        // location text and screen size go along, and progress is shown before the request leaves.
        String url = UrlBuilder.buildSubmitUrl(employee.getSessionId(), guid, direction, selectedIncidence, selectedTime, hasSelectedTime() && canChangeTime() ? 1 : 0, locationText, DimenUtils.screenWidth(activity), DimenUtils.screenHeight(activity));
        ((BaseActivity)activity).setProgressMessage(StringResources.get(StringDecoder.decode(-297365420566556L)));
        ((BaseActivity) activity).showProgress();
        SubmitApi.submit(url, this);
    }

    /**
     * Creates a first interval when none exists, so an incidence can be selected before any
     * clock-in, then refreshes the label.
     */
    public void setSelectedIncidence(WorkingHourIncidence incidence) {
        if (workingHours.getInterval() == null) {
            Interval first = new Interval();
            first.initFirstInterval();
            workingHours.setInterval(first);
        }
        workingHours.getInterval().setSelectedIncidence(incidence);
        updateIncidenceText();
    }

    /**
     * Submits at once when a location text exists or permission isn't granted; it asks for
     * confirmation only when permission is granted but no location has arrived yet. When clocked
     * in, the direction is 0 in editing and 1 otherwise. When clocked out, it is 1 in editing and
     * otherwise 0, using a decoded constant instead of the interval guid.
     */
    public void handleDrop(final boolean clockedIn, final DragButton dragButton) {
        // Since && binds tighter than ||, this reads as: location text present, or permission not
        // granted.
        if (locationText != null && !locationText.isEmpty() || !locationGranted) {
            if (clockedIn) {
                if (editing) {
                    submitWorkingHours(workingHours.getInterval().getGuid(), 0);
                } else {
                    submitWorkingHours(workingHours.getInterval().getGuid(), 1);
                }
            } else {
                if (editing) {
                    submitWorkingHours(workingHours.getInterval().getGuid(), 1);
                } else {
                    submitWorkingHours(StringDecoder.decode(-297232276580380L), 0);
                }
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(StringResources.get(StringDecoder.decode(-297086247692316L)));
            builder.setPositiveButton(StringResources.get(StringDecoder.decode(-297202211809308L)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (clockedIn) {
                        if (editing) {
                            submitWorkingHours(workingHours.getInterval().getGuid(), 0);
                        } else {
                            submitWorkingHours(workingHours.getInterval().getGuid(), 1);
                        }
                    } else {
                        if (editing) {
                            submitWorkingHours(workingHours.getInterval().getGuid(), 1);
                        } else {
                            submitWorkingHours(StringDecoder.decode(-295024663390236L), 0);
                        }
                    }
                }
            });
            builder.setNegativeButton(StringResources.get(StringDecoder.decode(-297219391678492L)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling resets the button, and the no-op click listener means the label
                    // no longer opens the permission prompt.
                    dragButton.reset();
                    locationInfo.setText(StringResources.get(StringDecoder.decode(-295028958357532L)));
                    locationInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {}
                    });
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Needs a non-null interval; refreshAll after clearing re-derives selectedTime and the
     * buttons.
     */
    public void clearIncidence() {
        workingHours.getInterval().setSelectedIncidence(null);
        updateIncidenceText();

        refreshAll();
    }

    /**
     * Stores the new value even when it is null, but only a non-null value is cached as JSON
     * config under the employee's key and redrawn.
     */
    @Override
    public void onWorkingHoursUpdated(WorkingHours workingHours, Bundle args) {
        this.workingHours = workingHours;

        if (workingHours != null) {
            BaseActivity baseActivity = (BaseActivity) activity;

            baseActivity.session.put(CacheKeys.workingHoursKey(employee.getId()),
                    new Gson().toJson(workingHours.getConfig()));
            refreshAll();
        }
    }

    /**
     * Dismisses progress, lets the activity report the error and resets the drag buttons so
     * another drag is possible.
     */
    @Override
    public void failureCall(HappyException e) {
        ((BaseActivity)activity).dismissProgress();
        ((BaseActivity)activity).handleError(e);
        resetDragButtons();
    }

    /**
     * The label is redrawn first; locationText becomes latitude and longitude joined by a decoded
     * separator, which handleDrop checks and submitWorkingHours sends.
     */
    @Override
    public void onLocationChanged(Location location) {
        updateLocationInfo();
        locationText = location.getLatitude() + StringDecoder.decode(-301097747146780L) + location.getLongitude();

    }

    /**
     * Stores the dialog for later dismissals, rounds the corners with a 20 px radius on API 21 and
     * above, anchors the window to the bottom at the precomputed width and registers on EventBus;
     * dismissal unregisters.
     */
    @SuppressLint("InflateParams")
    @Override
    public AlertDialog show() {
        dialog = super.show();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable dialogBackground = new GradientDrawable();
            dialogBackground.setShape(GradientDrawable.RECTANGLE);

            dialogBackground.setCornerRadius(20);
            dialog.getWindow().setBackgroundDrawable(dialogBackground);
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.BOTTOM;
        lp.width = width;
        lp.windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setAttributes(lp);

        EventBus.register(this);

        return dialog;
    }

    /**
     * A 2 dp wide white bar whose width matches the dp(2) subtracted for each gap in
     * updateStatusViews.
     */
    private LinearLayout createSeparator() {
        LinearLayout separator = new LinearLayout(activity);
        separator.setLayoutParams(new LinearLayout.LayoutParams(DimenUtils.dp(2),
                LinearLayout.LayoutParams.MATCH_PARENT));
        separator.setBackgroundColor(android.graphics.Color.WHITE);
        return separator;
    }

    /**
     * Skipped entirely when the config hides the status.
     */
    private void updateStatusViews()
    {
        container.removeAllViews();

        if (!workingHours.getConfig().isHideCurrentStatus()) {
            itemCount = 2;
            // An extra item with index 0 appears when exactly one of clocked in and editing is
            // true.
            if (workingHours.isClockedIn() && !editing || !workingHours.isClockedIn() && editing) {
                itemCount++;
            }
            // Subtracts 12 dp padding on each side and one separator per gap; with width 1026,
            // dp(12) of 36 and dp(2) of 6, three items get (1026 - 72 - 12) / 3 = 314 each.
            int progressWidth = ((width - (DimenUtils.dp(12) * 2)) - ((DimenUtils.dp(2) * (itemCount - 1)))) / itemCount;

            if (workingHours.isClockedIn() && !editing || !workingHours.isClockedIn() && editing) {
                container.addView(new TimeProgressView(activity, workingHours, editing, 0, progressWidth, date));
                container.addView(createSeparator());
            }
            container.addView(new TimeProgressView(activity, workingHours, editing, 1, progressWidth, date));
            container.addView(createSeparator());
            container.addView(new TimeProgressView(activity, workingHours, editing, 2, progressWidth, date));
        }
    }

    /**
     * Only types 1 and 2 set a time and enter editing; other types leave both unchanged. Type 1
     * starts one minute before the interval's dateOut, so 18:00 becomes 17:59; type 2 starts at
     * dateIn when clocked in and at dateOut otherwise.
     */
    final void initSelectedTime() {
        if (type == 1 ) {
            final Calendar cal = DateUtils.parseCalendar(workingHours.getInterval().getDateOut());
            cal.add(Calendar.MINUTE, -1);
            selectedTime = cal;
            enableEditing();
        }
        if (type == 2) {
            if (workingHours.isClockedIn()) {
                selectedTime = DateUtils.parseCalendar(workingHours.getInterval().getDateIn());
            } else {
                selectedTime = DateUtils.parseCalendar(workingHours.getInterval().getDateOut());
            }
            enableEditing();
        }
    }


}
