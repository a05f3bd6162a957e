package com.valtevel.woworker.customviews.forms.core;

import android.view.View;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;

/**
 * Contract for every view that FieldFactory maps to a type code. A view is bound to its definition
 * through setField.
 */
public interface FormField {

   public View getView();

   public FormSection getSection();

   public GenericField getField();

   public void setField(GenericField field);

   public GenericFieldAnswer getFieldAnswer();

    public void clear();

    public void refresh();

    public void setAnswer(GenericFieldAnswer answer);

    public ArrayList<GenericFieldAnswer> getFieldAnswers();

    public boolean isValid();

    public void setError(String message);

    public String getError();

    public void setBadge(GenericFormBadge badge);

    public boolean validate();

    public void setRemovable(boolean removable);

    /**
     * Whether the field takes part in validation: its section is shown (hideItem hides the
     * section of a field whose trigger no longer holds).
     */
    default boolean isChecked() {
        FormSection section = getSection();
        return section == null || section.getVisibility() == View.VISIBLE;
    }
}
