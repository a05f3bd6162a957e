/*
 * Inflates or wraps the add-reaction layout and exposes its background, check and envelope icons,
 * the reaction container, a grid and a linear list of entries, a progress bar, and two TextViewCF
 * labels. inflate always finishes in bind, which resolves nine child ids in order and throws a
 * NullPointerException naming the first one it cannot find. Only after every lookup succeeds is
 * the root cast to RelativeLayout and the binding built, so callers get either a fully populated
 * binding or an exception.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

// View binding for R.layout.add_reaction_layout.
public final class AddReactionLayoutBinding {

    public static AddReactionLayoutBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // parent is used here only to derive layout params; the inflated root is returned and,
        // when attachToParent is true, added manually, which requires parent to be non-null.
        final android.view.View view = inflater.inflate(R.layout.add_reaction_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return AddReactionLayoutBinding.bind(view);
    }

    /**
     * Detached variant: the root is built with no parent, so it has no layout params until a
     * caller adds it to a container.
     */
    public static AddReactionLayoutBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Lookups run in a fixed order: background, checkOk, envelope, layoutReaction,
     * listadoHorizontal, listadoVertical, loading, msg_public, title. When two ids are absent,
     * only the earlier one appears in the exception message, which is "Missing required view with
     * ID: " followed by its full resource name.
     */
    public static AddReactionLayoutBinding bind(final android.view.View view) {
        final int id = R.id.background;
        final android.widget.LinearLayout background = view.findViewById(id);

        if (null == background) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        final int id2 = R.id.checkOk;
        final android.widget.ImageView checkOk = view.findViewById(id2);

        if (null == checkOk) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
        }
        final int id3 = R.id.envelope;
        final android.widget.ImageView envelope = view.findViewById(id3);

        if (null == envelope) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id3)));
        }
        final int id4 = R.id.layoutReaction;
        final android.widget.LinearLayout layoutReaction = view.findViewById(id4);

        if (null == layoutReaction) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id4)));
        }
        // The id listadoHorizontal maps to horizontalList and must be a GridLayout, while
        // listadoVertical maps to verticalList as a LinearLayout; a different widget type under
        // either id throws ClassCastException on assignment.
        final int id5 = R.id.listadoHorizontal;
        final android.widget.GridLayout horizontalList = view.findViewById(id5);

        if (null == horizontalList) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id5)));
        }
        final int id6 = R.id.listadoVertical;
        final android.widget.LinearLayout verticalList = view.findViewById(id6);

        if (null == verticalList) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id6)));
        }
        final int id7 = R.id.loading;
        final android.widget.ProgressBar loading = view.findViewById(id7);

        if (null == loading) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id7)));
        }
        final int id8 = R.id.msg_public;
        final com.valtevel.woworker.customviews.TextViewCF msgPublic = view.findViewById(id8);

        if (null == msgPublic) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id8)));
        }
        // The title id is taken from butterknife.R rather than the app's own R, so the layout's
        // view must carry the id that this constant resolves to.
        final int id9 = butterknife.R.id.title;
        final com.valtevel.woworker.customviews.TextViewCF title = view.findViewById(id9);

        if (null == title) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id9)));
        }
        // A root of any type other than RelativeLayout throws ClassCastException here, after all
        // children were found.
        final android.widget.RelativeLayout layout = (android.widget.RelativeLayout) view;

        // Argument order mirrors the constructor; background, layoutReaction and verticalList are
        // all LinearLayouts and checkOk and envelope are both ImageViews, so swapping two of them
        // would compile but bind the wrong views.
        return new AddReactionLayoutBinding(layout, background, checkOk, envelope, layoutReaction, horizontalList, verticalList, loading, msgPublic, title);
    }

    /**
     * Public final fields give callers direct access to each child; they are assigned once and
     * never change.
     */
    public final LinearLayout background;
    public final ImageView checkOk;
    public final ImageView envelope;
    public final LinearLayout layoutReaction;
    public final GridLayout horizontalList;
    public final LinearLayout verticalList;
    public final ProgressBar loading;
    public final TextViewCF msgPublic;
    public final TextViewCF title;

    private final RelativeLayout rootView;

    private AddReactionLayoutBinding(final RelativeLayout rootView,
                                     final LinearLayout background,
                                     final ImageView checkOk,
                                     final ImageView envelope,
                                     final LinearLayout layoutReaction,
                                     final GridLayout horizontalList,
                                     final LinearLayout verticalList,
                                     final ProgressBar loading,
                                     final TextViewCF msgPublic,
                                     final TextViewCF title) {
        this.rootView = rootView;
        this.background = background;
        this.checkOk = checkOk;
        this.envelope = envelope;
        this.layoutReaction = layoutReaction;
        this.horizontalList = horizontalList;
        this.verticalList = verticalList;
        this.loading = loading;
        this.msgPublic = msgPublic;
        this.title = title;
    }

    /**
     * Returns the RelativeLayout cast in bind, the view to attach or set as content.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }

}
