/*
 * ButterKnife binding that looks up FormSectionView's title and container under a source view and
 * assigns them to its fields. unbind clears both fields and may be called only once.
 */
package com.valtevel.woworker.customviews.forms;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;

public class FormSectionView_ViewBinding implements Unbinder {
    private FormSectionView target;

    public FormSectionView_ViewBinding(FormSectionView target) {
        // The one-argument form uses the view itself as the root for the lookups.
        this(target, target);
    }

    public FormSectionView_ViewBinding(FormSectionView target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type, with the field name in the
        // message.
        target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitle'", TextView.class);
        target.sectionContainer = Utils.findRequiredViewAsType(source, R.id.section_container, "field 'sectionContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FormSectionView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sectionTitle = null;
        target.sectionContainer = null;
    }
}
