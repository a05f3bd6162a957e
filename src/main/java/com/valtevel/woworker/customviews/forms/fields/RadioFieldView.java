/*
 * Builds a single-choice group from a field's options and reports the checked option as the
 * answer. setField stores the field, updates the section's visibility, then adds one RadioButton
 * per option and installs a change listener. Each button uses its option's id as its view id. On
 * each change the listener finds the option with that id and passes it in a one-element list to
 * showConditionalFields, so dependent fields react to the choice. getFieldAnswer reads the group's
 * checked id, which is -1 when nothing is checked, and both validate and isValid test for that
 * value.
 */
package com.valtevel.woworker.customviews.forms.fields;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.binding.GenericFieldRadioButtonBinding;
import com.valtevel.woworker.customviews.forms.core.FormField;
import com.valtevel.woworker.customviews.forms.core.FormListener;
import com.valtevel.woworker.customviews.forms.core.FormSection;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * Vista Personalizada para un campo de opción única.
 */
public class RadioFieldView extends LinearLayout implements FormField {
    private final RadioHolder holder;
    /**
     * Null until setField; findOption, getFieldAnswer and updateVisibility all read it.
     */
    private GenericField field;
    private final FormListener callback;
    private final FormSection section;

    // Decodifica una cadena no usada al cargar la clase
    static {
        StringDecoder.decode(-170543626250268L);
    }

    /**
     * Constructor de un nuevo Widget.
     *
     * @param context Contexto
     */
    public RadioFieldView(Context context, FormListener callback, FormSection section) {
        super(context);

        this.callback = callback;
        this.section = section;
        // Inflation attaches the layout to this view, and the holder keeps the inflated
        // RadioGroup.
        GenericFieldRadioButtonBinding binding = GenericFieldRadioButtonBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-170315992983580L)), this, true);
        this.holder = new RadioHolder(binding);
    }

    private void updateVisibility() {
        if (field.getConditional() == 0) {
            section.setSectionVisible(true);
        } else {
            // Conditional 0 forces the section visible; otherwise the listener's isFieldVisible
            // result is applied directly.
            section.setSectionVisible(callback.isFieldVisible(field));
        }
    }

    /**
     * Buttons are appended to whatever the group already holds, one per option, in list order.
     */
    private void addOptions(ArrayList<GenericField> options) {
        for (GenericField option : options) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(option.getName());
            // The option id becomes the view id. findOption, getCheckedRadioButtonId and setAnswer
            // all rely on this to map a button back to its option.
            radioButton.setId(option.getId());
            // 40dp minimum touch height, converted to pixels for the current density.
            radioButton.setMinHeight(DimenUtils.dpToPx(40));
            radioButton.setTextColor(getResources().getColor(R.color.text_normal));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Layout params are set first so that the following cast of getLayoutParams has an
            // object to add the 4dp top and bottom margins to.
            radioButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            ((LayoutParams) radioButton.getLayoutParams()).setMargins(0, DimenUtils.dpToPx(4), 0, DimenUtils.dpToPx(4));

            // Each button takes the listener's view color, so the group matches the rest of the
            // form.
            CommonUtils.tintRadioButton(radioButton, callback.getViewColor());

            holder.radioGroup.addView(radioButton);
        }

        // Installed after all buttons exist; setting it again replaces any earlier listener on the
        // group.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Resolves the checked view id back to its GenericField. Example: options with ids
                // 5 and 7 and checkedId 7 give the second option.
                GenericField selectedOption = findOption(checkedId);

                ArrayList<GenericField> options = new ArrayList<>();
                options.add(selectedOption);
                callback.showConditionalFields(field, options);

            }
        });

    }

    /**
     * Linear scan of the field's options that stops at the first id match. It returns null when no
     * option has that id.
     */
    private GenericField findOption(int id) {
        GenericField retval = null;
        for (GenericField genericField : field.getOptions()) {
            if (genericField.getId() == id) {
                retval = genericField;
                break;
            }
        }
        return retval;
    }

    @Override
    public boolean validate() {
        // RadioGroup reports -1 when no button is checked. Example: nothing picked gives -1, so
        // this returns false; picking the option with id 7 gives 7, so it returns true.
        return getFieldAnswer().getOptionId() != -1;
    }

    @Override
    public boolean isValid() {
        return getFieldAnswer().getOptionId() != -1;
    }

    @Override
    public void setBadge(GenericFormBadge badge) {

    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        updateVisibility();
        addOptions(field.getOptions());
    }

    @Override
    public void setError(String error) {

    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public GenericFieldAnswer getFieldAnswer() {
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        // The checked button's view id equals its option id, because addOptions assigned it.
        answer.setOptionId(holder.radioGroup.getCheckedRadioButtonId());
        answer.setAlias(field.getAlias());
        return answer;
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
    public void setAnswer(GenericFieldAnswer answer) {
        try {
            // The option id is looked up among the button ids added in addOptions, so setField has
            // to run first; an id with no button, such as -1, checks nothing. Checking the button
            // fires the group listener, so conditional fields update as if the user had picked it.
            RadioButton button = holder.radioGroup.findViewById(answer.getOptionId());
            if (button != null) {
                button.setChecked(true);
            }
        } catch (NumberFormatException ex) {
            LogUtils.logError(StringDecoder.decode(-170384712460316L), StringDecoder.decode(-170492086642716L), ex);
        }
    }

    @Override
    public void setRemovable(boolean removable) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void clear() {

    }

    //ViewWraper
    @Override
    public View getView() {
        // This view is the one the form inserts for the field.
        return this;
    }


    /**
     * Clase auxiliar con los datos del Item
     */
    public class RadioHolder {
        /**
         * Filled from the binding in the constructor and holds the generated RadioButtons.
         */
        RadioGroup radioGroup;

        public RadioHolder(GenericFieldRadioButtonBinding binding) {
            radioGroup = binding.radioGroup;
        }

    }
}
