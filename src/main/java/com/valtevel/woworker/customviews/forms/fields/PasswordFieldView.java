package com.valtevel.woworker.customviews.forms.fields;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.customviews.forms.core.FormListener;
import com.valtevel.woworker.customviews.forms.core.FormSection;

/**
 * Vista Personalizada para un campo de contraseña.
 */
public class PasswordFieldView extends TextFieldView {
    /**
     * Constructor de un nuevo Widget.
     *
     * @param context Contexto
     */
    public PasswordFieldView(Context context, FormListener callback, FormSection section) {
        super(context, callback, section);
    }

    //Llama al mismo XML de los Campos de Solo Texto pero oculta el texto
    @Override
    public void setField(GenericField field) {
        // The parent setup runs first, then masking is applied. Only the display is masked;
        // getFieldAnswer still returns the typed text.
        super.setField(field);
        holder.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
