/*
 * Binds the activity_log layout, whose root must be a CoordinatorLayout, to typed fields for its
 * list and toolbar. inflate builds the view tree and passes its root to bind, which searches for
 * four ids in a fixed order and throws on the first one that is absent. bind requires app_bar and
 * nested_scroll as well, so the layout must keep all four ids for binding to succeed.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Vista de un log
 */
public final class ActivityLogBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final Toolbar toolbar;

    private ActivityLogBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull RecyclerView list, @NonNull NestedScrollView nestedScroll,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.list = list;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below keeps inflation and attachment as separate
        // steps; if attachToParent is true and parent is null, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is updated before every lookup so that, after a break, it holds the id for which
        // findViewById returned null.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.nested_scroll;
            NestedScrollView nestedScroll = rootView.findViewById(id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a
            // CoordinatorLayout, even when all four children are found.
            return new ActivityLogBinding((CoordinatorLayout) rootView, appBar, list, nestedScroll,
                    toolbar);
        }
        // Only reached by a break. For example, if list is missing, the lookups app_bar then list
        // stop at the second id, and that id's resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
