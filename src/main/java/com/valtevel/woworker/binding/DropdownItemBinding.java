/*
 * Inflates or wraps a dropdown row and exposes its title text view along with the root
 * LinearLayout. bind requires both a subtitle TextViewCF and a title view to exist, throwing a
 * NullPointerException that names the missing id, and only then casts the root.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

// View binding for R.layout.dropdown_item.
public final class DropdownItemBinding {

    public static DropdownItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The sole inflate overload; a detached row needs null and false, and attaching requires a
        // non-null parent.
        final android.view.View view = inflater.inflate(R.layout.dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return DropdownItemBinding.bind(view);
    }

    public static DropdownItemBinding bind(final android.view.View view) {
        final int id = R.id.subtitle;
        final com.valtevel.woworker.customviews.TextViewCF subtitle = view.findViewById(id);

        if (null == subtitle) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The title id comes from butterknife.R, not the app's R, so the row's title view must
        // carry that id.
        final int id2 = butterknife.R.id.title;
        final android.widget.TextView title = view.findViewById(id2);

        if (null == title) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
        }
        // Throws ClassCastException if the row's root is not a LinearLayout, after both children
        // were found.
        final android.widget.LinearLayout layout = (android.widget.LinearLayout) view;

        return new DropdownItemBinding(layout, subtitle, title);
    }

    public final TextView title;

    private final LinearLayout rootView;

    private DropdownItemBinding(final LinearLayout rootView,
                                final TextViewCF subtitle,
                                final TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

}
