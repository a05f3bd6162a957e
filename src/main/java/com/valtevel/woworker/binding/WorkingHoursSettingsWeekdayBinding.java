/*
 * Binds the working_hours_settings_weekday item: a LinearLayout root exposed as root, plus a
 * TextView named weekday inside it. inflate builds the item detached, adds it on request, and
 * calls bind, which needs only the weekday id.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

/**
 * Item que representa un dia de la semana en un listado de horas
 */
public final class WorkingHoursSettingsWeekdayBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView weekday;

    private WorkingHoursSettingsWeekdayBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout root, @NonNull TextView weekday) {
        this.root = root;
        this.weekday = weekday;
    }

    @NonNull
    public static WorkingHoursSettingsWeekdayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; addView attaches it when attachToParent is true and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.working_hours_settings_weekday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkingHoursSettingsWeekdayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before the lookup, so a root that is not a LinearLayout throws
            // ClassCastException even if weekday exists; the same root object goes into both
            // constructor arguments.
            LinearLayout root = (LinearLayout) rootView;
            id = R.id.weekday;
            TextView weekday = rootView.findViewById(id);
            if (weekday == null) {
                break missingId;
            }

            return new WorkingHoursSettingsWeekdayBinding((LinearLayout) rootView, root, weekday);
        }
        // Only the weekday lookup can break out of the block, so the message always carries
        // weekday's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
