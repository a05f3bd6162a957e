/*
 * Lets the user pick a single date in a calendar dialog and reports it as a formatted string.
 * setField fills the prompt text and wires a tap on the whole view to refresh, which registers
 * this view with the controller and opens the dialog. The dialog calls back onDateSelected, which
 * stores selectedDate, updates the text and notifies the controller. setAnswer restores a saved
 * value through that same callback, and getFieldAnswer formats selectedDate on demand. setField
 * must run before any of these because they read field.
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
import com.valtevel.woworker.customviews.forms.core.FormField;
import com.valtevel.woworker.customviews.forms.core.FormListener;
import com.valtevel.woworker.customviews.forms.core.FormSection;
import com.valtevel.woworker.ui.reports.add_ticket.TicketScheduleHelper;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.StringResources;

import encoded.text.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Date;

public class DateFieldView extends LinearLayout implements FormField,
        DialogCallbacks {

    private final FormSection section;
    private final FormListener controller;
    private GenericField field;
    private final DateFieldHolder holder;
    /**
     * Null until a date is picked or restored; in that state getFieldAnswer returns a decoded
     * fallback string instead of a formatted date.
     */
    private Date selectedDate;

    public DateFieldView(Context context, FormListener controller, FormSection section) {
        super(context);
        this.controller = controller;
        this.section = section;
        // Inflated straight into this view (attachToRoot true), using the inflater fetched under a
        // decoded service name.
        GenericFieldDateBinding binding = GenericFieldDateBinding.inflate((LayoutInflater) getContext()
                .getSystemService(StringDecoder.decode(-170981712914460L)), this, true);
        holder = new DateFieldHolder(binding);
    }

    /**
     * Toggles the whole section: a conditional value of 0 means always visible, and anything else
     * defers to the controller.
     */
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
        // The prompt is a localized string, then a decoded separator, then the lowercased field
        // name. onDateSelected later replaces it with the chosen date, and field.getName() must be
        // non-null here.
        String fieldName = StringResources.getString(StringDecoder.decode(-171050432391196L))
                + StringDecoder.decode(-171080497162268L) + field.getName().toLowerCase();
        holder.valueText.setText(fieldName);
        holder.valueText.setTextColor(controller.getViewColor());

        // Tapping anywhere on the view opens the picker through refresh. Each setField call sets
        // the listener again, replacing the previous one.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });

        holder.actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal is left to the controller, which receives both the section and this
                // view.
                controller.onFieldRemoved(section, DateFieldView.this);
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
            // The stored answer uses its own decoded pattern, separate from the one onDateSelected
            // uses for display.
            value = DateUtils.formatDate(selectedDate, StringDecoder.decode(-171089087096860L));
        } else {
            value = StringDecoder.decode(-171136331737116L);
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
        // Both checks depend only on whether the formatted value string is non-empty.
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
        // An empty or null message hides the error line instead of showing blank text.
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
        // The controller is told which field is selected before the dialog opens.
        controller.setSelectedField(this);
        // The hosting context must be a BaseActivity, or the cast throws ClassCastException. The
        // dialog receives a schedule helper built from the field's options as its data.
        CalendarDialogBuilder builder = new CalendarDialogBuilder((BaseActivity) getContext(), field.getName(), this, true,
                controller.getViewColor());
        builder.setData(new TicketScheduleHelper(field.getOptions()));
        // Reopening the picker starts from the previously chosen date when there is one.
        if(selectedDate != null) {
            builder.setDate(selectedDate);
        }
        builder.show();
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Restoring goes through onDateSelected, so it also triggers the controller's refresh and
        // sections-changed callbacks, just as a user pick does.
        Date date = DateUtils.parseDate(answer.getValue());
        onDateSelected(date);
    }

    @Override
    public void onDateSelected(Date date) {
        // selectedDate is set before the controller is notified, so anything that reads
        // getFieldAnswer during those callbacks sees the new date.
        selectedDate = date;
        holder.valueText.setText(DateUtils.formatDate(date, StringDecoder.decode(-171140626704412L)));
        controller.onRefresh();
        controller.onSectionsChanged();
    }

    @Override
    public void onOptionSelected(String option) {

    }

    @Override
    public void setBadge(GenericFormBadge badge) {
        if (badge != null) {
            holder.badgeContainer.setVisibility(VISIBLE);
            holder.badgeText.setText(badge.getMessage());
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse;
            // a null badge hides the whole container instead.
            holder.badgeIcon.setColorFilter(Color.parseColor(badge.getColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.badgeContainer.setVisibility(GONE);
        }
    }

    public class DateFieldHolder {
        ImageView iconView;
        TextView valueText;
        ImageView actionButton;
        TextView errorText;
        LinearLayout badgeContainer;
        ImageView badgeIcon;
        TextView badgeText;

        public DateFieldHolder(GenericFieldDateBinding binding) {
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
