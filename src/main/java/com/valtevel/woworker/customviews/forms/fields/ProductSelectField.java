/*
 * Reuses the product count field but also sends the answers already in its section when it opens
 * the picker. It keeps its own references to controller, section and field because the parent
 * holds these privately. setField records field2 after the parent's setup, and refresh rebuilds
 * the launch intent with the extra answers. Like the parent, it needs a BaseActivity context and
 * uses request code 430.
 */
package com.valtevel.woworker.customviews.forms.fields;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.customviews.forms.core.FormListener;
import com.valtevel.woworker.customviews.forms.core.FormSection;
import com.valtevel.woworker.ui.forms.GenericListProductsActivity;

import obfuscation.strings.decoder.StringDecoder;

public class ProductSelectField extends ProductCountField {

    private final FormListener controller2;
    private final FormSection section2;
    private GenericField field2;
    
    public ProductSelectField(Context context, FormListener controller, FormSection section) {
        super(context, controller, section);
        controller2 = controller;
        section2 = section;
    }

    @Override
    public void setField(GenericField field) {
        super.setField(field);
        field2 = field;
    }

    @Override
    public void refresh(){
        controller2.setSelectedField(this);

        Intent intent = new Intent(getContext(), GenericListProductsActivity.class);
        intent.putExtra(StringDecoder.decode(-171999620163612L), field2);
        // The section's current answers are added so the list screen receives what is already
        // chosen there.
        intent.putExtra(StringDecoder.decode(-172046864803868L), section2.getFieldAnswersInSection());
        intent.putExtra(StringDecoder.decode(-172124174215196L),controller2.getViewColor());
        ((BaseActivity)getContext()).startActivityForResult(intent, 430);
    }

    
}
