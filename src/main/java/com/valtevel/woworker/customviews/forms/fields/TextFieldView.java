/*
 * A single-line text input for a form field, with an error line and a clear icon. setField stores
 * the field and updates the section's visibility. It then tints the input with the listener's
 * color, picks a hint, and wires the clear icon to ask the listener to remove this field.
 * setRemovable shows or hides that icon and may replace the hint. getFieldAnswer wraps the typed
 * text. validate checks that text against the field's regular expression when there is one,
 * showing the field's message and setting the text getError returns; with no expression it only
 * requires non-empty text. PasswordFieldView reuses this class through the protected holder.
 */
package com.valtevel.woworker.customviews.forms.fields;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.binding.GenericFieldSingleLineBinding;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.forms.core.FormField;
import com.valtevel.woworker.customviews.forms.core.FormListener;
import com.valtevel.woworker.customviews.forms.core.FormSection;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * Vista Personalizada para un campo de texto de una línea.
 */
public class TextFieldView extends LinearLayout implements FormField {
    /**
     * Protected so subclasses can reach the views; PasswordFieldView changes editText's
     * transformation after calling super.setField.
     */
    protected final TextHolder holder;
    private GenericField field;
    /**
     * Holds its initial value until a failed validate replaces it; setError does not change it.
     */
    private String error = StringDecoder.decode(-170651000432668L);
    private final FormListener callback;
    private final FormSection section;

    /**
     * Constructor de un nuevo Widget.
     *
     * @param context Contexto
     */
    public TextFieldView(Context context, FormListener callback, FormSection section) {
        super(context);
        this.callback = callback;
        this.section = section;
        // Inflates the single-line layout into this view; the holder then picks out the input,
        // clear icon and error text.
        GenericFieldSingleLineBinding binding = GenericFieldSingleLineBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-170655295399964L)), this, true);
        this.holder = new TextHolder(binding);
    }

    private void updateVisibility() {
        if (field.getConditional() == 0) {
            section.setSectionVisible(true);
        } else {
            section.setSectionVisible(callback.isFieldVisible(field));
        }
    }

    /**
     * With a validation pattern, empty text or text that does not match the whole pattern fails.
     * Pattern.matches needs the entire string to match. Example: pattern [0-9]+ rejects 12a and
     * accepts 123, and acceptance also hides the error line.
     */
    @Override
    public boolean validate() {
        if (!TextUtils.isEmpty(field.getValidation())) {
            if (TextUtils.isEmpty(getFieldAnswer().getValue())
                    || !java.util.regex.Pattern.matches(field.getValidation(), getFieldAnswer().getValue())) {
                holder.errorText.setText(field.getValidationMsg());
                holder.errorText.setVisibility(VISIBLE);
                // The message combines the field name and its validation message. It is not
                // cleared on a later success, so getError keeps returning it.
                error = StringDecoder.decode(-170951648143388L) + field.getName() + StringDecoder.decode(-170964533045276L) + field.getValidationMsg();
                return false;
            } else {
                holder.errorText.setVisibility(GONE);
                return true;
            }
        } else {
            // Without a pattern only emptiness is checked, and neither the error line nor the
            // error string is touched.
            return !TextUtils.isEmpty(getFieldAnswer().getValue());
        }
    }

    @Override
    public boolean isValid() {
        // Unlike validate, ignores the pattern and changes no views.
        return !TextUtils.isEmpty(getFieldAnswer().getValue());
    }

    @Override
    public void setBadge(GenericFormBadge badge) {

    }

    @Override
    public void setError(String error) {

    }

    @Override
    public void setRemovable(boolean removable) {
        // Reads field, so it must run after setField. A removable field with no placeholder gets a
        // composed hint; otherwise its own placeholder is restored.
        if (removable) {
            if (TextUtils.isEmpty(field.getPlaceholder())) {
                holder.editText.setHint(StringDecoder.decode(-170895813568540L) + StringUtils.getString(StringDecoder.decode(-170904403503132L)) + StringDecoder.decode(-170943058208796L));
            } else {
                holder.editText.setHint(field.getPlaceholder());
            }
            holder.clearIcon.setVisibility(VISIBLE);
        } else {
            holder.clearIcon.setVisibility(GONE);
        }
    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        updateVisibility();

        // Tints the input with the listener's color, applied with alpha by the utility.
        CommonUtils.tintEditTextWithAlpha(holder.editText, callback.getViewColor());

        // The field's own placeholder wins. Otherwise a min above 0 picks the first composed hint
        // and any other min picks the second. Example: min 1 with no placeholder uses the first
        // branch.
        String placeholder = field.getPlaceholder();
        if (TextUtils.isEmpty(placeholder)) {
            if (field.getMin() > 0) {
                placeholder = StringDecoder.decode(-170724014876700L) + StringUtils.getString(StringDecoder.decode(-170732604811292L)) + StringDecoder.decode(-170775554484252L);
            } else {
                placeholder = StringDecoder.decode(-170784144418844L) + StringUtils.getString(StringDecoder.decode(-170792734353436L)) + StringDecoder.decode(-170831389059100L);
            }
        }

        holder.editText.setHint(placeholder);
        // The clear icon reports this section and view to the listener; setRemovable controls
        // whether the icon shows.
        holder.clearIcon.setOnClickListener(view -> callback.onFieldRemoved(section, TextFieldView.this));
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
    public GenericFieldAnswer getFieldAnswer() {
        GenericFieldAnswer fieldAnswer = new GenericFieldAnswer();
        fieldAnswer.setFieldId(field.getId());
        fieldAnswer.setValue(holder.editText.getText().toString());
        fieldAnswer.setAlias(field.getAlias());
        return fieldAnswer;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getFieldAnswers() {
        return null;
    }

    @Override
    public FormSection getSection() {
        return section;
    }

    @Override
    public void refresh() {
        // Focus is requested before asking the input method to show the keyboard, so the keyboard
        // targets this input.
        holder.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(StringDecoder.decode(-170839978993692L));
        imm.showSoftInput(holder.editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Restores only the text value; the answer's other fields are not used here.
        holder.editText.setText(answer.getValue());
    }

    @Override
    public void clear() {

    }

    //Wrapper
    @Override
    public View getView() {
        // This view is the one the form inserts for the field.
        return this;
    }

    /**
     * Clase auxiliar con las vistas del campo.
     */
    public class TextHolder {
        /**
         * Filled once from the binding; editText is also read by PasswordFieldView.
         */
        EditTextCF editText;
        ImageView clearIcon;
        TextView errorText;

        public TextHolder(GenericFieldSingleLineBinding binding) {
            editText = binding.fieldEditText;
            clearIcon = binding.iconDelete;
            errorText = binding.fieldError;
        }
    }
}
