/*
 * One row of notification settings, made of a label, a mute icon and a switch, bound to a
 * NotificationType. The owner calls setOnCheckedChanged, then bindNotification, and optionally
 * bindNotificationStates, which overrides the row when the related wall or group types are
 * disabled or muted. On an enabled row the switch is not tapped directly. Tapping the row opens an
 * options dialog whose choices flip the switch with performClick, either after a date is picked or
 * at once. The switch listener and the mute icon report changes through the NotificationListener.
 */
package com.valtevel.woworker.customviews.notifications;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.binding.ViewNotificationBinding;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogPopup;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import encoding.strings.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;

public class NotificationRowView extends LinearLayout {

    private NotificationRowHolder views;
    private NotificationType notification;
    /**
     * Set only by the date picker and sent with switch changes. It stays null until a date is
     * picked and is never cleared.
     */
    private String selectedDate;
    /**
     * Every handler calls this without a null check, so it must be registered before the row can
     * be tapped.
     */
    private NotificationListener listener;

    /**
     * Requires an Activity because showOptionsDialog casts getContext() to Activity for
     * DialogPopup.
     */
    public NotificationRowView(Activity activity, NotificationType notification) {
        super(activity);
        this.notification = notification;
        inflateViews();
    }

    /**
     * setChecked also fires any installed change listener. bindNotification calls this before
     * installing one, so the initial state is not reported.
     */
    private void setSwitchState(boolean checked, int color) {
        views.toggle.setChecked(checked);
        TextFormatUtils.tintSwitch(views.toggle, color);
    }

    private void inflateViews() {
        LayoutInflater viewInflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-191541721360412L));
        ViewNotificationBinding binding = ViewNotificationBinding.inflate(viewInflater, this, true);
        views = new NotificationRowHolder(binding);
    }

    private void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        // The picker opens on today. The chosen date is formatted with the decoded pattern and
        // stored, then performClick flips the switch, whose listener sends that date.
        DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar date = Calendar.getInstance();
                date.set(year, month, day);
                selectedDate = DateUtils.formatDate(date.getTime(), StringDecoder.decode(-191494476720156L));
                views.toggle.performClick();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // The minimum is the current moment, so earlier days cannot be picked.
        dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        dialog.show();
    }

    private void showOptionsDialog() {
        ArrayList<DialogPopupOption> options = new ArrayList<>();
        options.add(new DialogPopupOption(-1, StringResources.getString(StringDecoder.decode(-191786534496284L)), TextFormatUtils.colorPrimary, new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        }));

        // The second option flips the switch without a date, so the report carries whatever
        // selectedDate already holds.
        options.add(new DialogPopupOption(-1, StringResources.getString(StringDecoder.decode(-191838074103836L)), TextFormatUtils.colorPrimary, new OnClickListener() {
            @Override
            public void onClick(View view) {
                views.toggle.performClick();
            }
        }));

        // The title comes from replaceOrDefault applied to a resource string and the notification
        // name.
        DialogPopup popup = new DialogPopup((Activity) getContext(), TextFormatUtils.replaceOrDefault(
                StringResources.getString(StringDecoder.decode(-191881023776796L)),
                notification.getName()
        ), StringDecoder.decode(-191979808024604L), options, true, true, true);
        popup.show();
    }

    /**
     * Acts only when both wall and group types are present. If either is disabled, the row is
     * forced off and taps report onDisabledClicked. Otherwise, if any type is muted, the mute icon
     * shows muted and reports onMutedClicked. When called after bindNotification, these listeners
     * replace the ones set there.
     */
    public void bindNotificationStates(final NotificationType wallNotification, final NotificationType chatNotification, final NotificationType groupNotification) {
        if (groupNotification != null && wallNotification != null) {
            if (wallNotification.getDisabled() == 1 || groupNotification.getDisabled() == 1) {
                // The listener is removed before the switch is forced off, so that forced state is
                // not reported as a user change.
                views.toggle.setOnCheckedChangeListener(null);
                views.toggle.setClickable(false);
                setSwitchState(false, Color.GRAY);
                views.muteIcon.setVisibility(View.INVISIBLE);

                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onDisabledClicked(
                                wallNotification,
                                chatNotification,
                                groupNotification,
                                notification
                        );
                    }
                });
            } else if (wallNotification.getMuted() == 1 || chatNotification.getMuted() == 1 || groupNotification.getMuted() == 1) {
                views.muteIcon.setImageDrawable(getResources().getDrawable(R.drawable.settings_icon_muted));
                views.muteIcon.setColorFilter(getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
                views.muteIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onMutedClicked(
                                wallNotification,
                                chatNotification,
                                groupNotification,
                                notification
                        );
                    }
                });
            }
        }
    }

    public void bindNotification() {
        if (notification != null) {
            views.label.setText(notification.getName());
            // Appends decoded separators, a resource string and the expiration date, converted
            // between the two decoded patterns, to the name.
            if (!TextUtils.isEmpty(notification.getExpirationDate())) {
                views.label.setText(notification.getName() + StringDecoder.decode(-191610440837148L)
                        + StringResources.getString(StringDecoder.decode(-191619030771740L))
                        + StringDecoder.decode(-191683455281180L) +
                        DateUtils.reformatDate(
                                notification.getExpirationDate(),
                                StringDecoder.decode(-191692045215772L),
                                StringDecoder.decode(-191739289856028L)
                        )
                );
            }

            // A disabled value of 0 means enabled. Any other value shows the switch off in gray
            // with the mute icon hidden.
            if (notification.getDisabled() == 0) {
                setSwitchState(true, TextFormatUtils.colorPrimary);
                if (notification.getMuted() == 0) {
                    views.muteIcon.setImageDrawable(getResources().getDrawable(R.drawable.settings_icon_sound));
                    views.muteIcon.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                } else {
                    views.muteIcon.setImageDrawable(getResources().getDrawable(R.drawable.settings_icon_muted));
                    views.muteIcon.setColorFilter(getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
                }
                views.muteIcon.setVisibility(VISIBLE);
                views.muteIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int muted;
                        // The new value comes from notification.getMuted(): 1 gives 0 and the
                        // sound icon, and any other value gives 1 and the muted icon.
                        if (notification.getMuted() == 1) {
                            muted = 0;
                            views.muteIcon.setImageDrawable(getResources().getDrawable(R.drawable.settings_icon_sound));
                            views.muteIcon.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                        } else {
                            muted = 1;
                            views.muteIcon.setImageDrawable(getResources().getDrawable(R.drawable.settings_icon_muted));
                            views.muteIcon.setColorFilter(getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
                        }

                        // Enabled is reported as getDisabled() != 1, and the date sent is the
                        // expiration date, not selectedDate.
                        listener.onNotificationChanged(notification, notification.getDisabled() != 1, muted, notification.getExpirationDate());
                    }
                });
            } else {
                setSwitchState(false, Color.GRAY);
                views.muteIcon.setVisibility(View.INVISIBLE);
            }

            views.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) {
                        TextFormatUtils.tintSwitch(views.toggle, TextFormatUtils.colorPrimary);
                    } else {
                        TextFormatUtils.tintSwitch(views.toggle, Color.GRAY);
                    }

                    // Reports the checked state with the current mute value and selectedDate,
                    // which is null if no date was picked.
                    listener.onNotificationChanged(notification, checked, notification.getMuted(), selectedDate);
                }
            });

            // Enabled rows are toggled through the options dialog instead of the switch
            if(notification.getDisabled() == 0) {
                // Only enabled rows make the switch unclickable. Disabled rows keep the
                // clickability the layout gives the switch.
                views.toggle.setClickable(false);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showOptionsDialog();
                    }
                });
            }
        }
    }

    /**
     * The listener set here receives every callback from this row, not only switch changes.
     */
    public void setOnCheckedChanged(NotificationListener listener) {
        this.listener = listener;
    }

    /**
     * A non-static inner holder that maps the binding's fields to the row's label, mute icon and
     * switch.
     */
    public class NotificationRowHolder {

        TextViewCF label;
        ImageView muteIcon;
        SwitchCF toggle;

        public NotificationRowHolder(ViewNotificationBinding viewBinding) {
            label = viewBinding.title;
            muteIcon = viewBinding.sound;
            toggle = viewBinding.enable;
        }
    }
}
