/*
 * Renders one numeric answer inside a form section and reports it to the form controller through
 * the FormField contract. The constructor inflates the binding into this layout and wraps its
 * child views. setField must run before any other method, because validation, answers and hints
 * all read the stored field. Editing is gated by focus: a touch makes the input focusable, and
 * losing focus refreshes the controller, validates, reports changed sections and makes the input
 * unfocusable again. A new answer is built from the input text on every request.
 */
package com.valtevel.woworker.customviews.forms.fields;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.binding.GenericFieldNumericBinding;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.forms.core.FormField;
import com.valtevel.woworker.customviews.forms.core.FormListener;
import com.valtevel.woworker.customviews.forms.core.FormSection;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class NumericInputField extends LinearLayout implements FormField {

    private final FormSection section;
    private final FormListener controller;
    /**
     * Holds the inflated input, delete button and error text; it is protected so subclasses reach
     * the same widgets.
     */
    protected final NumericInputViews views;
    private GenericField field;
    /**
     * Holds the last validation message; validate rewrites it only when a validation pattern
     * exists and the input fails it.
     */
    private String error = StringDecoder.decode(-171673202649116L);
    private final CharSequence separator = StringDecoder.decode(-171677497616412L);
    /**
     * Characters the key listener in setField accepts; the separator is appended to the base set
     * so it can also be typed.
     */
    private final String allowedChars = StringDecoder.decode(-171686087551004L) + separator;

    public NumericInputField(final Context context, FormListener controller, FormSection sectionData) {
        super(context);

        this.controller = controller;
        this.section = sectionData;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-171733332191260L));
        // Inflating with attachToRoot true adds the layout as a child of this LinearLayout, which
        // is why getView can return the field itself.
        GenericFieldNumericBinding binding = GenericFieldNumericBinding.inflate(inflater, this, true);
        views = new NumericInputViews(binding);
    }

    /**
     * Shows or hides the whole section, not just this field: a conditional of 0 always shows it,
     * and any other value defers to the controller's visibility rule for this field.
     */
    private void applyConditional() {

        if (field.getConditional() == 0) {
            section.setSectionVisible(true);
        } else {
            section.setSectionVisible(controller.isFieldVisible(field));
        }

    }

    /**
     * With a pattern, the text must be non-empty and match in full, since Pattern.matches anchors
     * both ends; e.g. \d+ accepts "12" but rejects "12.5". A failure shows the field's message and
     * composes error from name and message. Without a pattern, the only rule is non-empty text,
     * and error is left untouched.
     */
    @Override
    public boolean validate() {
        if (!TextUtils.isEmpty(field.getValidation())) {
            if (!TextUtils.isEmpty(getFieldAnswer().getValue()) &&
                    Pattern.matches(field.getValidation(), getFieldAnswer().getValue())) {
                views.errorText.setVisibility(GONE);
                return true;
            } else {
                views.errorText.setText(field.getValidationMsg());
                views.errorText.setVisibility(VISIBLE);
                error = StringDecoder.decode(-171973850359836L) + field.getName() + StringDecoder.decode(-171986735261724L) + field.getValidationMsg();
                return false;
            }
        }
        return !TextUtils.isEmpty(getFieldAnswer().getValue());
    }

    /**
     * Checks presence only and ignores the pattern, so a value can pass isValid yet fail validate.
     */
    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(getFieldAnswer().getValue());
    }

    @Override
    public void setRemovable(boolean enabled) {

        // Enabling also resets the hint with the same rule as setField; disabling only hides the
        // delete button and keeps the current hint.
        if (enabled) {
            if (TextUtils.isEmpty(field.getPlaceholder())) {
                views.input.setHint(StringDecoder.decode(-171918015784988L) + StringResources.getString(StringDecoder.decode(-171926605719580L)) + StringDecoder.decode(-171965260425244L));
            } else {
                views.input.setHint(field.getPlaceholder());
            }

            views.button.setVisibility(VISIBLE);
        } else {

            views.button.setVisibility(GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setField(GenericField field) {

        // The field must be stored before applyConditional, which reads its conditional flag.
        this.field = field;
        applyConditional();

        TextFormatUtils.tintEditTextWithAlpha(views.input, controller.getViewColor());

        if (TextUtils.isEmpty(field.getPlaceholder())) {
            views.input.setHint(StringDecoder.decode(-171802051667996L) + StringResources.getString(StringDecoder.decode(-171810641602588L)) + StringDecoder.decode(-171853591275548L));
        } else {
            views.input.setHint(field.getPlaceholder());
        }
        // The delete button asks the controller to remove this field from its section; the view
        // does not remove itself.
        views.button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.onFieldRemoved(section, NumericInputField.this);
            }
        });

        // Removemos el foco y activamos el “disable” para que no se pueda escribir
        views.input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On blur the controller refreshes first, validate then updates the error text,
                // and sections are recalculated last. Clearing focusability afterwards keeps the
                // input from regaining focus until it is touched again.
                if (!hasFocus) {
                    controller.onRefresh();
                    validate();
                    controller.onSectionsChanged();
                    views.input.setFocusable(false);
                }
            }
        });

        // Hace focusable el Edit Text
        views.input.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the EditText's own handling
                // still runs and the same tap can give it focus.
                views.input.setFocusableInTouchMode(true);
                return false;
            }
        });

        views.input.setInputType(8194); // 8194 es java representation de android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL = 8194

        // Limits typed characters to allowedChars on top of the numeric input type.
        views.input.setKeyListener(DigitsKeyListener.getInstance(allowedChars));
    }

    @Override
    public void setError(String error) {
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getFieldAnswers() {
        return null;
    }

    /**
     * Each call builds a new answer from the current text, so a returned answer is a snapshot that
     * later edits do not change.
     */
    @Override
    public GenericFieldAnswer getFieldAnswer() {

        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setValue(views.input.getText().toString());
        answer.setAlias(field.getAlias());
        return answer;
    }

    @Override
    public FormSection getSection() {
        return section;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setBadge(GenericFormBadge mBadge) {
    }

    @Override
    public void refresh() {
        // Focus must be taken first because the soft keyboard opens for the focused view.
        views.input.requestFocus();
        // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
        // decline to open the keyboard.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(StringDecoder.decode(-171862181210140L));
        imm.showSoftInput(views.input, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void clear() {

    }

    /**
     * Only the value is restored; the field id and alias come from the stored field whenever
     * answers are read back.
     */
    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        views.input.setText(answer.getValue());
    }

    /**
     * Groups the three bound widgets so the rest of the class reaches them by role rather than
     * through the binding.
     */
    public class NumericInputViews {

        EditTextCF input;
        ImageView button;
        TextView errorText;

        public NumericInputViews(GenericFieldNumericBinding view) {

            this.input = view.fieldEditText;
            this.button = view.iconDelete;
            this.errorText = view.fieldError;
        }
    }
}
