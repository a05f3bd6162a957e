/*
 * Inflates or wraps a log row holding a date and a text view in a LinearLayout root. bind checks
 * both ids, throwing a NullPointerException with the missing id's resource name, then casts the
 * root and builds the binding.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;

// View binding for R.layout.item_log.
public final class ItemLogBinding {

    public static ItemLogBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Single inflate overload: pass null and false for a detached row; true requires a
        // non-null parent for addView.
        final android.view.View view = inflater.inflate(R.layout.item_log, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ItemLogBinding.bind(view);
    }

    public static ItemLogBinding bind(final android.view.View view) {
        final int id = R.id.date;
        final android.widget.TextView date = view.findViewById(id);

        if (null == date) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The text id is taken from butterknife.R rather than the app's R, while date uses the
        // app's own id.
        final int id2 = butterknife.R.id.text;
        final android.widget.TextView text = view.findViewById(id2);

        if (null == text) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
        }
        // Throws ClassCastException when the row root is not a LinearLayout; reached only after
        // both children were found.
        final android.widget.LinearLayout layout = (android.widget.LinearLayout) view;

        return new ItemLogBinding(layout, date, text);
    }

    public final TextView date;
    public final TextView text;

    private final LinearLayout rootView;

    private ItemLogBinding(final LinearLayout rootView,
                           final TextView date,
                           final TextView text) {
        this.rootView = rootView;
        this.date = date;
        this.text = text;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

}
