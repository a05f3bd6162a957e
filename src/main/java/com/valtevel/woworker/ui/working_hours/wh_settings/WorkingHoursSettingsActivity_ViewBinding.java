/*
 * Connects the settings activity's view fields to their layout views and later clears them. The
 * one-argument constructor searches the activity's decor view. The two-argument constructor looks
 * up each id in source, requiring the view to exist and to have the given class, and uses the
 * quoted field name in the failure message. unbind nulls every field and works only once.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

public class WorkingHoursSettingsActivity_ViewBinding implements Unbinder {
    private WorkingHoursSettingsActivity target;

    public WorkingHoursSettingsActivity_ViewBinding(WorkingHoursSettingsActivity target) {
        // Uses the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public WorkingHoursSettingsActivity_ViewBinding(WorkingHoursSettingsActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class fails here, before the activity uses any of
        // the fields.
        target.titleNotices = Utils.findRequiredViewAsType(source, R.id.title_notices, "field 'titleNotices'", TextViewCF.class);
        target.titleSchedule = Utils.findRequiredViewAsType(source, R.id.title_schedule, "field 'titleSchedule'", TextViewCF.class);
        target.titleOthers = Utils.findRequiredViewAsType(source, R.id.title_others, "field 'titleOthers'", TextViewCF.class);
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
        target.pushContainer = Utils.findRequiredViewAsType(source, R.id.push_container, "field 'pushContainer'", LinearLayout.class);
        target.pushProgress = Utils.findRequiredViewAsType(source, R.id.push_progress, "field 'pushProgress'", ProgressBar.class);
        target.enablePopup = Utils.findRequiredViewAsType(source, R.id.enable_popup, "field 'enablePopup'", SwitchCF.class);
        target.defaultSchedule = Utils.findRequiredViewAsType(source, R.id.default_schedule, "field 'defaultSchedule'", TextViewCF.class);
        target.reportTicket = Utils.findRequiredViewAsType(source, R.id.report_ticket, "field 'reportTicket'", TextViewCF.class);
        target.showHelp = Utils.findRequiredViewAsType(source, R.id.show_help, "field 'showHelp'", TextViewCF.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        WorkingHoursSettingsActivity target = this.target;
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the activity's view fields are null, so any later callback that touches them
        // would throw.
        target.titleNotices = null;
        target.titleSchedule = null;
        target.titleOthers = null;
        target.layoutLoading = null;
        target.pushContainer = null;
        target.pushProgress = null;
        target.enablePopup = null;
        target.defaultSchedule = null;
        target.reportTicket = null;
        target.showHelp = null;
        target.toolbar = null;
    }
}
