/*
 * Lets field views and sections reach the form that hosts them: they report clicks and removals,
 * ask for conditional fields to be shown, query visibility, fields of a given type and the accent
 * color, and signal refreshes and section changes.
 */
package com.valtevel.woworker.customviews.forms.core;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;

import java.util.ArrayList;

public interface FormListener {

    public void onFieldClicked(FormSection section, GenericField field, GenericFieldAnswer answer);

    public void showConditionalFields(GenericField originField, ArrayList<GenericField> conditionFields);

    public boolean isFieldVisible(GenericField field);

    public void onRefresh();

    public void onFieldRemoved(FormSection section, FormField field);

    public ArrayList<FormField> getFieldsByType(int type);

    public int getViewColor();

    public void setSelectedField(FormField field);

    void onSectionsChanged();
}
