/*
 * Section view for forms whose title and container fields are filled by ButterKnife from the
 * section_title and section_container ids.
 */
package com.valtevel.woworker.customviews.forms;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cristianlay.celeste.R;

public class FormSectionView extends LinearLayout {

    @BindView(R.id.section_title)
    TextView sectionTitle;
    @BindView(R.id.section_container)
    LinearLayout sectionContainer;

    protected FormSectionView() {
        super(null);
    }
}
