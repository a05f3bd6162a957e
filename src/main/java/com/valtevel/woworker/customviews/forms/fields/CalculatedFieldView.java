/*
 * Shows a read-only number computed from other answers in the form. refresh folds the field's
 * operations in order, starting from 0. Each applyOperation call collects the referenced fields
 * from the controller and combines their answers through aggregate and compute. The result is
 * written to the text view, and getFieldAnswer, validate and isValid read that text back, so the
 * value means nothing until refresh has run. setField must come first, because refresh,
 * getFieldAnswer and the visibility check all dereference field.
 */
package com.valtevel.woworker.customviews.forms.fields;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFieldOperation;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.binding.GenericFieldCalculatedBinding;
import com.valtevel.woworker.customviews.forms.core.FormField;
import com.valtevel.woworker.customviews.forms.core.FormListener;
import com.valtevel.woworker.customviews.forms.core.FormSection;
import com.valtevel.woworker.utils.DateUtils;

import encoded.text.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Locale;

public class CalculatedFieldView extends LinearLayout implements FormField {

    private final FormSection section;
    private final FormListener controller;
    /**
     * Null until setField runs; refresh, getFieldAnswer, validate and isValid all dereference it.
     */
    private GenericField field;
    protected final CalculatedFieldHolder holder;

    public CalculatedFieldView(Context context, FormListener controller, FormSection section) {
        super(context);
        this.controller = controller;
        this.section = section;
        // The inflater is fetched from the context's system services under a decoded name.
        // attachToRoot is true, so the layout's views are added directly under this LinearLayout.
        GenericFieldCalculatedBinding binding = GenericFieldCalculatedBinding.inflate((LayoutInflater) getContext()
                .getSystemService(StringDecoder.decode(-171256590821404L)), this, true);
        holder = new CalculatedFieldHolder(binding);
    }

    /**
     * Toggles the whole section, not just this view: a conditional value of 0 means always shown,
     * and any other value defers to the controller's isFieldVisible.
     */
    private void updateVisibility() {
        if(field.getConditional() == 0){
            section.setSectionVisible(true);
        } else {
            if(controller.isFieldVisible(field)){
                section.setSectionVisible(true);
            } else {
                section.setSectionVisible(false);
            }
        }
    }

    /**
     * Resolves the ids in list order and appends every field the controller returns for each id,
     * so fieldList may hold several views per id. The operation's constant may be null, which
     * aggregate treats as having no constant.
     */
    private float applyOperation(GenericFieldOperation operation, float aggregate) {

        ArrayList<FormField> fieldList = new ArrayList<>();
        ArrayList<Integer> fieldIds = operation.getFields();
        Float snapshot = operation.getConstant();

        // An empty id list leaves fieldList empty, so aggregate falls back to the constant alone
        // or returns the running total unchanged.
        if(fieldIds.size() > 0){
            for(Integer fieldid : fieldIds){
                fieldList.addAll(controller.getFieldsByType(fieldid));
            }
        }

        return aggregate(fieldList, operation.getOperator(), snapshot, aggregate);
    }

    // Operators 0-3 are arithmetic; 4 and 5 compare two date answers.
    private float compute(int operator, float aggregate, float previous, float next, String prev, String nxt) {
        // For operators 0 to 3 the result depends only on previous and next; aggregate is used
        // only for an unknown operator, which passes it through. Division follows float rules, so
        // a zero next gives Infinity or NaN rather than an exception.
        float out;
        switch (operator) {
            case 0:
                out = previous + next;
                break;
            case 1:
                out = previous - next;
                break;
            case 2:
                out = previous * next;
                break;
            case 3:
                out = previous / next;
                break;
            case 4:
                // Days or hours between the two parsed date strings. The running total is dropped
                // here, so a date operation replaces whatever earlier operations produced.
                out = DateUtils.millisToDays(DateUtils.millisBetween(DateUtils.parseDate(prev), DateUtils.parseDate(nxt)));
                break;
            case 5:
                out = DateUtils.millisToHours(DateUtils.millisBetween(DateUtils.parseDate(prev), DateUtils.parseDate(nxt)));
                break;
            default:
                out = aggregate;
                break;
        }
        return out;
    }

    private float aggregate(ArrayList<FormField> field, int operator, Float snapshot, float aggregate) {
        float out = aggregate;
        String prev;
        String nxt;

        switch (operator) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (field.size() > 0) {
                    float temp = 0.0f;
                    for (FormField f : field) {
                        // Reset for each field so that a null view or an empty answer counts as 0.
                        // A non-numeric answer makes Float.parseFloat throw NumberFormatException.
                        temp = 0.0f;
                        if (f != null) {
                            if (!TextUtils.isEmpty(f.getFieldAnswer().getValue())) {
                                temp = Float.parseFloat(f.getFieldAnswer().getValue());
                            }
                        }

                        // With a constant, each field is combined with the constant and the result
                        // overwrites out, so only the last field decides the result. For example,
                        // fields 2 and 5 with operator 2 and constant 3 give 6, then 15.
                        if (snapshot != null) {
                            out = compute(operator, out, temp, snapshot, null, null);
                        } else {
                            // Without a constant the fields fold into the running total. For
                            // example, an incoming 10 with operator 1 and fields 2 and 5 gives 10
                            // - 2 - 5 = 3.
                            out = compute(operator, out, out, temp, null, null);
                        }

                    }
                } else if (snapshot != null) {
                    // With no fields, the constant is applied to the running total: an incoming 7
                    // with operator 3 and constant 2 gives 3.5. With neither fields nor a
                    // constant, the total passes through unchanged.
                    out = compute(operator, out, out, snapshot, null, null);
                }
                break;
            case 4:
            case 5:
                // Date operators use only the first two fields in list order and ignore any
                // others. Fewer than two fields, or an empty answer in either one, leaves the
                // total unchanged.
                if(field.size() >= 2) {
                    prev = field.get(0).getFieldAnswer().getValue();
                    nxt = field.get(1).getFieldAnswer().getValue();

                    if(!TextUtils.isEmpty(prev) && !TextUtils.isEmpty(nxt)){
                        out = compute(operator, out, 0, 0, prev, nxt);
                    }
                }
                break;
            default:
                break;
        }
        return out;
    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        updateVisibility();
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public GenericFieldAnswer getFieldAnswer() {
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        // The value is whatever the text view shows, so a value restored by setAnswer is reported
        // until the next refresh overwrites it.
        answer.setValue(holder.valueText.getText().toString());
        answer.setAlias(field.getAlias());
        return answer;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getFieldAnswers() {
        return null;
    }

    @Override
    public boolean validate() {
        // Passes whenever the displayed text is non-empty, and so does isValid.
        return (!TextUtils.isEmpty(getFieldAnswer().getValue()));
    }

    @Override
    public boolean isValid() {
        return (!TextUtils.isEmpty(getFieldAnswer().getValue()));
    }

    @Override
    public void clear() {
        // Clearing recomputes from the current answers instead of blanking the text.
        refresh();
    }

    @Override
    public void setRemovable(boolean enabled) {

    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public void setError(String message) {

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

        float aggregate = 0;
        // The condition tests this calculated field itself, not the operation. When the field is
        // hidden, every operation is skipped and the value shown is formatted from 0.
        for (GenericFieldOperation operation : field.getOperations()) {
            if(field.getConditional() == 0 || controller.isFieldVisible(field)){
                aggregate = applyOperation(operation, aggregate);
            } else {
                continue;
            }
        }

        // Formatted with a fixed locale, so the answer keeps the point that Float.parseFloat reads.
        holder.valueText.setText(String.format(Locale.US, StringDecoder.decode(-171325310298140L), aggregate));
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Shows the stored value as it is, without recomputing it.
        holder.valueText.setText(answer.getValue());
    }

    @Override
    public void setBadge(GenericFormBadge badge) {

    }

    public class CalculatedFieldHolder {
        TextView valueText;
        ImageView deleteButton;
        public CalculatedFieldHolder(GenericFieldCalculatedBinding binding) {
            valueText = binding.textView;
            deleteButton = binding.iconDelete;
        }
    }
}
