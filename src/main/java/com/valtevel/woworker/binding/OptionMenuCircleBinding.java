/*
 * Inflates or wraps a circular menu option made of an add-user image, a CircleImageView icon and a
 * TextViewCF title in a LinearLayout root. bind requires all three children, throwing a
 * NullPointerException that names the first missing id, then casts the root. The binding exposes
 * the icon and title as public fields, with the root behind getRoot.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

// View binding for R.layout.option_menu_circle.
public final class OptionMenuCircleBinding {

    public static OptionMenuCircleBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // parent only provides layout params; the root is returned and added to parent by hand
        // when attachToParent is true, which needs a non-null parent.
        final android.view.View view = inflater.inflate(R.layout.option_menu_circle, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return OptionMenuCircleBinding.bind(view);
    }

    /**
     * Builds a detached option with no parent and no layout params.
     */
    public static OptionMenuCircleBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OptionMenuCircleBinding bind(final android.view.View view) {
        final int id = R.id.add_user;
        final android.widget.ImageView addUser = view.findViewById(id);

        if (null == addUser) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Both icon and title ids are read from butterknife.R, not the app's R; add_user comes
        // from the app's R.
        final int id2 = butterknife.R.id.icon;
        // The icon view must be a CircleImageView from the hdodenhof library, or the assignment
        // throws ClassCastException.
        final de.hdodenhof.circleimageview.CircleImageView icon = view.findViewById(id2);

        if (null == icon) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
        }
        final int id3 = butterknife.R.id.title;
        final com.valtevel.woworker.customviews.TextViewCF title = view.findViewById(id3);

        if (null == title) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id3)));
        }
        // A root that is not a LinearLayout throws ClassCastException, after all three children
        // were found.
        final android.widget.LinearLayout layout = (android.widget.LinearLayout) view;

        return new OptionMenuCircleBinding(layout, addUser, icon, title);
    }

    public final CircleImageView icon;
    public final TextViewCF title;

    private final LinearLayout rootView;

    private OptionMenuCircleBinding(final LinearLayout rootView,
                                    final ImageView addUser,
                                    final CircleImageView icon,
                                    final TextViewCF title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

}
