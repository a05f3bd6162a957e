/*
 * Shows a free-text input for one form field and turns its text into an answer on demand. setField
 * stores the field, applies section visibility, tints the input, sets a hint and wires removal,
 * and it must run before validation or answers are read. Without a placeholder, the hint depends
 * on whether the field's minimum is above zero. Validation uses the field's regular expression
 * when one is set and otherwise only requires non-empty text.
 */
package com.valtevel.woworker.customviews.forms.fields;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.binding.GenericFieldMultilineBinding;
import com.valtevel.woworker.customviews.forms.core.FormField;
import com.valtevel.woworker.customviews.forms.core.FormListener;
import com.valtevel.woworker.customviews.forms.core.FormSection;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class TextInputField extends LinearLayout implements FormField {

    private final FormSection section;
    private final FormListener controller;
    private final TextInputViews holder;
    private GenericField field;
    /**
     * Holds the last validation message; validate rewrites it only when a pattern exists and the
     * text fails it.
     */
    private String error = StringDecoder.decode(-171346785134620L);

    public TextInputField(final Context context, FormListener controller, FormSection sectionData) {
        super(context);

        this.controller = controller;
        this.section = sectionData;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-171351080101916L));
        GenericFieldMultilineBinding binding = GenericFieldMultilineBinding.inflate(inflater, this, true);
        holder = new TextInputViews(binding);
    }

    /**
     * A conditional of 0 always shows the whole section; any other value lets the controller
     * decide from this field.
     */
    private void applyConditional() {
        if (field.getConditional() == 0) {
            section.setSectionVisible(true);
        } else {
            section.setSectionVisible(controller.isFieldVisible(field));
        }
    }

    /**
     * A pattern must match the entire text; e.g. [A-Z]{3} accepts "ABC" but rejects "ABCD". On
     * failure the field's message appears under the input and is stored in error with the field
     * name. Each read goes through getFieldAnswer, which builds a new answer every time.
     */
    @Override
    public boolean validate() {

        if (!TextUtils.isEmpty(field.getValidation())) {
            if (!TextUtils.isEmpty(getFieldAnswer().getValue()) &&
                    Pattern.matches(field.getValidation(), getFieldAnswer().getValue())) {
                holder.errorText.setVisibility(GONE);
                return true;
            } else {
                holder.errorText.setText(field.getValidationMsg());
                holder.errorText.setVisibility(VISIBLE);
                error = StringDecoder.decode(-171647432845340L) + field.getName() + StringDecoder.decode(-171660317747228L) + field.getValidationMsg();
                return false;
            }
        }
        return !TextUtils.isEmpty(getFieldAnswer().getValue());
    }

    /**
     * Checks presence only and ignores the pattern, so text can pass isValid yet fail validate.
     */
    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(getFieldAnswer().getValue());
    }

    @Override
    public void setRemovable(boolean enabled) {

        // Enabling resets the hint to the placeholder or to one fixed resource-based hint, which
        // need not be the minimum-dependent hint chosen in setField; disabling only hides the
        // button.
        if (enabled) {
            if (TextUtils.isEmpty(field.getPlaceholder())) {
                holder.input.setHint(StringDecoder.decode(-171591598270492L) + StringResources.getString(StringDecoder.decode(-171600188205084L)) + StringDecoder.decode(-171638842910748L));
            } else {
                holder.input.setHint(field.getPlaceholder());
            }
            holder.button.setVisibility(VISIBLE);
        } else {
            holder.button.setVisibility(GONE);
        }
    }

    @Override
    public void setField(GenericField field) {

        this.field = field;
        applyConditional();

        TextFormatUtils.tintEditTextWithAlpha(holder.input, controller.getViewColor());

        String hint = field.getPlaceholder();
        if (TextUtils.isEmpty(hint)) {
            // A positive minimum selects a different resource hint than zero or a negative one;
            // e.g. min 1 and min 0 give different hints.
            if (field.getMin() > 0) {
                hint = StringDecoder.decode(-171419799578652L) + StringResources.getString(StringDecoder.decode(-171428389513244L)) + StringDecoder.decode(-171471339186204L);
            } else {
                hint = StringDecoder.decode(-171479929120796L) + StringResources.getString(StringDecoder.decode(-171488519055388L)) + StringDecoder.decode(-171527173761052L);
            }
        }
        holder.input.setHint(hint);
        // The delete button asks the controller to remove this field from its section.
        holder.button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.onFieldRemoved(section, TextInputField.this);
            }
        });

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
     * Each call builds a new answer from the current text, so a returned answer does not follow
     * later edits.
     */
    @Override
    public GenericFieldAnswer getFieldAnswer() {
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setValue(holder.input.getText().toString());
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

        // Fuerzo la salida del teclado
        holder.input.requestFocus();
        // Focus is requested first because the soft keyboard opens for the focused view; with
        // SHOW_IMPLICIT the system may still decline to show it.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(StringDecoder.decode(-171535763695644L));
        imm.showSoftInput(holder.input, InputMethodManager.SHOW_IMPLICIT);

    }

    @Override
    public void clear() {

    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Only the text is restored; the id and alias come from the stored field when the answer
        // is read back.
        holder.input.setText(answer.getValue());
    }

    /**
     * Groups the bound input, delete button and error text so the class reaches them by role.
     */
    public class TextInputViews {

        EditText input;
        ImageView button;
        TextView errorText;

        public TextInputViews(GenericFieldMultilineBinding view) {

            this.input = view.fieldEditText;
            this.button = view.iconDelete;
            this.errorText = view.fieldError;
        }
    }
}
