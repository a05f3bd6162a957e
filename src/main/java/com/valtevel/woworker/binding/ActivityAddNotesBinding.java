/*
 * Inflates or wraps the add-notes layout and exposes its root ConstraintLayout, the notes text
 * field and the toolbar. Both inflate overloads end in bind, which looks each child up by id and
 * throws a NullPointerException naming the missing id, so a returned binding never holds a null
 * view. The root is cast before any lookup, so a root of another type fails with
 * ClassCastException first.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cristianlay.celeste.R;

// View binding for R.layout.activity_add_notes.
public final class ActivityAddNotesBinding {

    public static ActivityAddNotesBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the inflated root; attaching here would return parent instead.
        // parent must be non-null whenever attachToParent is true, or addView throws.
        final android.view.View view = inflater.inflate(R.layout.activity_add_notes, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ActivityAddNotesBinding.bind(view);
    }

    /**
     * Without a parent the root gets no container layout params and stays detached.
     */
    public static ActivityAddNotesBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddNotesBinding bind(final android.view.View view) {
        final androidx.constraintlayout.widget.ConstraintLayout layout = (androidx.constraintlayout.widget.ConstraintLayout) view;
        final int id = R.id.notes;
        final android.widget.MultiAutoCompleteTextView notes = view.findViewById(id);

        if (null == notes) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        final int id2 = R.id.toolbar;
        final androidx.appcompat.widget.Toolbar toolbar = view.findViewById(id2);

        if (null == toolbar) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
        }

        return new ActivityAddNotesBinding(layout, layout, notes, toolbar);
    }

    public final android.widget.MultiAutoCompleteTextView notes;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Holds the same ConstraintLayout that getRoot returns, since bind passes the cast root for
     * both.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layout;

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    private ActivityAddNotesBinding(final androidx.constraintlayout.widget.ConstraintLayout rootView,
                                    final androidx.constraintlayout.widget.ConstraintLayout layout,
                                    final android.widget.MultiAutoCompleteTextView notes,
                                    final androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.layout = layout;
        this.notes = notes;
        this.toolbar = toolbar;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.rootView;
    }

}
