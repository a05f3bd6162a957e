/*
 * Inflates or wraps the evaluations list screen and exposes its app bar, collapsing toolbar,
 * toolbar, empty-state container and expandable list, with the CoordinatorLayout root behind
 * getRoot. Every inflate path runs through bind, which checks eight child ids in turn and stops at
 * the first that is absent. The root cast happens only after all lookups succeed, so a missing
 * child is reported before a wrong root type.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cristianlay.celeste.R;

// View binding for R.layout.activity_list_evaluations.
public final class ActivityListEvaluationsBinding {

    public static ActivityListEvaluationsBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The inflater gets parent only for layout params and returns the inflated root, not
        // parent; attachToParent adds it afterwards by hand, which needs a non-null parent.
        final android.view.View view = inflater.inflate(R.layout.activity_list_evaluations, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ActivityListEvaluationsBinding.bind(view);
    }

    /**
     * Shortcut for a detached view: no parent, so no layout params are generated and nothing is
     * attached.
     */
    public static ActivityListEvaluationsBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Each lookup follows the same pattern: findViewById on the inflated tree, then a
     * NullPointerException whose message is "Missing required view with ID: " followed by the full
     * resource name from getResourceName, a string of the form package:id/entry. The first absent
     * id in the order app_bar, empty_icon, empty_view, list, nested_scroll, text_view_empty,
     * toolbar, toolbar_layout is the one reported.
     */
    public static ActivityListEvaluationsBinding bind(final android.view.View view) {
        final int id = R.id.app_bar;
        final com.google.android.material.appbar.AppBarLayout appBar = view.findViewById(id);

        if (null == appBar) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        final int id2 = R.id.empty_icon;
        final android.widget.ImageView emptyIcon = view.findViewById(id2);

        if (null == emptyIcon) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
        }
        final int id3 = R.id.empty_view;
        final android.widget.LinearLayout emptyView = view.findViewById(id3);

        if (null == emptyView) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id3)));
        }
        final int id4 = R.id.list;
        // The found view is assigned straight to the app's CustomExpandableListView type, so the
        // layout must declare that class under this id or the assignment throws
        // ClassCastException.
        final com.valtevel.woworker.customviews.CustomExpandableListView list = view.findViewById(id4);

        if (null == list) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id4)));
        }
        final int id5 = R.id.nested_scroll;
        final androidx.core.widget.NestedScrollView nestedScroll = view.findViewById(id5);

        if (null == nestedScroll) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id5)));
        }
        final int id6 = R.id.text_view_empty;
        // Same rule as the list: the view under text_view_empty must be the app's TextViewCF.
        final com.valtevel.woworker.customviews.TextViewCF textViewEmpty = view.findViewById(id6);

        if (null == textViewEmpty) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id6)));
        }
        final int id7 = R.id.toolbar;
        final androidx.appcompat.widget.Toolbar toolbar = view.findViewById(id7);

        if (null == toolbar) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id7)));
        }
        final int id8 = R.id.toolbar_layout;
        final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar = view.findViewById(id8);

        if (null == collapsingToolbar) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id8)));
        }
        // Throws ClassCastException when the layout root is not a CoordinatorLayout; reached only
        // after all eight children were found.
        final androidx.coordinatorlayout.widget.CoordinatorLayout layout = (androidx.coordinatorlayout.widget.CoordinatorLayout) view;

        // Argument order must match the private constructor's parameter order, since several
        // neighbouring parameters share the same layout types.
        return new ActivityListEvaluationsBinding(layout, appBar, emptyIcon, emptyView, list, nestedScroll, textViewEmpty, toolbar, collapsingToolbar);
    }

    /**
     * Fields are final and set once in the constructor, so a binding keeps pointing at the views
     * of the tree it was bound to.
     */
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.LinearLayout emptyView;
    public final com.valtevel.woworker.customviews.CustomExpandableListView list;
    public final androidx.appcompat.widget.Toolbar toolbar;

    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    private ActivityListEvaluationsBinding(final androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
                                           final com.google.android.material.appbar.AppBarLayout appBar,
                                           final android.widget.ImageView emptyIcon,
                                           final android.widget.LinearLayout emptyView,
                                           final com.valtevel.woworker.customviews.CustomExpandableListView list,
                                           final androidx.core.widget.NestedScrollView nestedScroll,
                                           final com.valtevel.woworker.customviews.TextViewCF textViewEmpty,
                                           final androidx.appcompat.widget.Toolbar toolbar,
                                           final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.emptyView = emptyView;
        this.list = list;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    /**
     * Returns the root cast in bind; with the single-argument inflate this view has no parent
     * until the caller adds it.
     */
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return this.rootView;
    }

}
