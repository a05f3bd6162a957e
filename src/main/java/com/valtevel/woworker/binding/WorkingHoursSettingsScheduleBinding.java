/*
 * Inflates or wraps the working-hours schedule screen and exposes a LinearLayout container and a
 * toolbar under a ConstraintLayout root. Both inflate overloads end in bind, which checks
 * container and then toolbar, throwing a NullPointerException naming the first missing id. The
 * root cast comes after both lookups, so missing children are reported before a wrong root type.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;

// View binding for R.layout.working_hours_settings_schedule.
public final class WorkingHoursSettingsScheduleBinding {

    public static WorkingHoursSettingsScheduleBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // parent is given to the inflater only for layout params; the inflated root is returned
        // and added by hand when attachToParent is true, which requires a non-null parent.
        final android.view.View view = inflater.inflate(R.layout.working_hours_settings_schedule, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return WorkingHoursSettingsScheduleBinding.bind(view);
    }

    /**
     * Detached variant with no parent, so the root has no layout params until placed in a
     * container.
     */
    public static WorkingHoursSettingsScheduleBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorkingHoursSettingsScheduleBinding bind(final android.view.View view) {
        final int id = R.id.container;
        final android.widget.LinearLayout container = view.findViewById(id);

        if (null == container) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        final int id2 = R.id.toolbar;
        final androidx.appcompat.widget.Toolbar toolbar = view.findViewById(id2);

        if (null == toolbar) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
        }
        // Throws ClassCastException if the root is not a ConstraintLayout, after both children
        // were found.
        final androidx.constraintlayout.widget.ConstraintLayout layout = (androidx.constraintlayout.widget.ConstraintLayout) view;

        return new WorkingHoursSettingsScheduleBinding(layout, container, toolbar);
    }

    /**
     * container is the LinearLayout found under R.id.container; its children come from the layout
     * file alone, since bind adds none.
     */
    public final LinearLayout container;
    public final Toolbar toolbar;

    private final ConstraintLayout rootView;

    private WorkingHoursSettingsScheduleBinding(final ConstraintLayout rootView,
                                                final LinearLayout container,
                                                final Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

}
