/*
 * Picks a date and then a time slot, and reports the result as a UTC-formatted string. A tap calls
 * refresh, which keeps the calendar dialog in pickerDialog. onDateSelected stores the day and
 * looks up that day's time slots, choosing one automatically when there is exactly one and
 * otherwise opening a list dialog whose choice arrives in onOptionSelected. That method closes the
 * calendar, sets the hour and minute on selectedDate, updates the text and notifies the
 * controller. setAnswer restores a value without notifying the controller.
 */
package com.valtevel.woworker.customviews.forms.fields;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.binding.GenericFieldDateBinding;
import com.valtevel.woworker.customviews.dialogs.CalendarDialogBuilder;
import com.valtevel.woworker.customviews.dialogs.DialogCallbacks;
import com.valtevel.woworker.customviews.dialogs.ListDialogBuilder;
import com.valtevel.woworker.customviews.forms.core.FormField;
import com.valtevel.woworker.customviews.forms.core.FormListener;
import com.valtevel.woworker.customviews.forms.core.FormSection;
import com.valtevel.woworker.ui.reports.add_ticket.TicketScheduleHelper;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.StringResources;

import encoded.text.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateTimeFieldView extends LinearLayout implements FormField,
        DialogCallbacks {

    private final FormSection section;
    private final FormListener controller;
    private GenericField field;
    private final DateTimeFieldHolder holder;
    /**
     * Holds the picked day until onOptionSelected adds the hour and minute. While it is null,
     * getFieldAnswer returns a decoded fallback string.
     */
    private Date selectedDate;
    /**
     * Created in refresh and dismissed in onOptionSelected, so a time can be applied only after
     * refresh has run at least once on this view.
     */
    private CalendarDialogBuilder pickerDialog;

    public DateTimeFieldView(Context context, FormListener controller, FormSection section) {
        super(context);
        this.controller = controller;
        this.section = section;
        GenericFieldDateBinding binding = GenericFieldDateBinding.inflate((LayoutInflater) getContext()
                .getSystemService(StringDecoder.decode(-169998165403676L)), this, true);
        holder = new DateTimeFieldHolder(binding);
    }

    private void updateSectionVisibility() {
        if (field.getConditional() == 0) {
            section.setSectionVisible(true);
        } else {
            if (controller.isFieldVisible(field)) {
                section.setSectionVisible(true);
            } else {
                section.setSectionVisible(false);
            }
        }
    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        updateSectionVisibility();
        holder.iconView.setColorFilter(controller.getViewColor(), PorterDuff.Mode.SRC_ATOP);
        // Uses the same prompt scheme as the date field: a localized string, a decoded separator
        // and the lowercased field name. It is replaced by the formatted date and time once they
        // are chosen.
        String fieldName = StringResources.getString(StringDecoder.decode(-170066884880412L))
                + StringDecoder.decode(-170096949651484L) + field.getName().toLowerCase();
        holder.valueText.setText(fieldName);
        holder.valueText.setTextColor(controller.getViewColor());

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });

        holder.actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.onFieldRemoved(section, DateTimeFieldView.this);
            }
        });
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public GenericFieldAnswer getFieldAnswer() {
        String value;
        if (selectedDate != null) {
            // The answer is formatted by DateUtils.formatUtc, while the text view uses a decoded
            // pattern, so the saved value and the shown value can differ in form.
            value = DateUtils.formatUtc(selectedDate);
        } else {
            value = StringDecoder.decode(-170105539586076L);
        }

        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setValue(value);
        answer.setAlias(field.getAlias());

        return answer;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getFieldAnswers() {
        return null;
    }

    @Override
    public boolean validate() {
        return (!TextUtils.isEmpty(getFieldAnswer().getValue()));
    }

    @Override
    public boolean isValid() {
        return (!TextUtils.isEmpty(getFieldAnswer().getValue()));
    }

    @Override
    public void clear() {

    }

    @Override
    public void setRemovable(boolean enabled) {
        if (enabled) {
            holder.actionButton.setVisibility(VISIBLE);
        } else {
            holder.actionButton.setVisibility(GONE);
        }
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public void setError(String message) {
        if (!TextUtils.isEmpty(message)) {
            holder.errorText.setText(message);
            holder.errorText.setVisibility(VISIBLE);
        } else {
            holder.errorText.setVisibility(GONE);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public FormSection getSection() {
        return section;
    }

    @Override
    public void refresh() {
        controller.setSelectedField(this);
        // The hosting context must be a BaseActivity. Unlike DateFieldView, no earlier selection
        // is passed to the dialog, so each opening starts fresh.
        pickerDialog = new CalendarDialogBuilder((BaseActivity) getContext(), field.getName(), this, false,
                controller.getViewColor());
        pickerDialog.setData(new TicketScheduleHelper(field.getOptions()));
        pickerDialog.show();
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Parses and displays the saved value but, unlike onDateSelected, does not call the
        // controller.
        selectedDate = DateUtils.parseDate(answer.getValue());
        holder.valueText.setText(DateUtils.formatDate(selectedDate, StringDecoder.decode(-170109834553372L)));
    }

    @Override
    public void onDateSelected(Date date) {
        selectedDate = date;
        TicketScheduleHelper helper = new TicketScheduleHelper(field.getOptions());
        // Slots come from the schedule entries in the field's options that apply to this date.
        ArrayList<String> slots = helper.getTimeSlots(helper.getFieldsForDate(date), date);
        // A single slot is applied at once without a dialog. Zero or several slots open the list
        // dialog, which has nothing to choose when there are zero.
        if (slots.size() == 1) {
            onOptionSelected(slots.get(0));
        } else {
            ListDialogBuilder lbuilder = new ListDialogBuilder((BaseActivity) getContext(),
                    StringResources.getString(StringDecoder.decode(-170182848997404L)), this);
            lbuilder.setItems(slots);
            lbuilder.show();
        }
    }

    @Override
    public void onOptionSelected(String option) {
        // Closes the calendar that was left open behind the slot list.
        pickerDialog.dismissIfShowing();

        // Each option must split into at least two integer parts, hour first and then minute;
        // otherwise parseInt or the array index throws.
        String[] parts = option.split(StringDecoder.decode(-170234388604956L));
        // Calendar.getInstance uses the device's default time zone, so the hour and minute are set
        // in local time, and seconds and milliseconds carry over from selectedDate. If the parts
        // are "14" and "30", the picked day becomes 14:30 local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        selectedDate = calendar.getTime();
        holder.valueText.setText(DateUtils.formatDate(selectedDate, StringDecoder.decode(-170242978539548L)));
        // The controller is notified only after selectedDate includes the time, so getFieldAnswer
        // during these callbacks reports the full date and time.
        controller.onRefresh();
        controller.onSectionsChanged();
    }

    @Override
    public void setBadge(GenericFormBadge badge) {
        if (badge != null) {
            holder.badgeContainer.setVisibility(VISIBLE);
            holder.badgeText.setText(badge.getMessage());
            // Color.parseColor throws IllegalArgumentException for an unparseable color; a null
            // badge hides the container.
            holder.badgeIcon.setColorFilter(Color.parseColor(badge.getColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.badgeContainer.setVisibility(GONE);
        }
    }

    public class DateTimeFieldHolder {
        ImageView iconView;
        TextView valueText;
        ImageView actionButton;
        TextView errorText;
        LinearLayout badgeContainer;
        ImageView badgeIcon;
        TextView badgeText;

        public DateTimeFieldHolder(GenericFieldDateBinding binding) {
            iconView = binding.calendar;
            valueText = binding.date;
            actionButton = binding.iconDelete;
            errorText = binding.fieldError;
            badgeContainer = binding.badgeLayout;
            badgeIcon = binding.badgeColor;
            badgeText = binding.badgeError;
        }
    }
}
