/*
 * Gives typed access to the views of the activity_add_report layout, whose root is a
 * ConstraintLayout. inflate creates the tree without attaching it, optionally adds it to the
 * parent, and then calls bind. bind checks nine ids in a fixed order and builds the binding only
 * when every one resolves. The fields expose the form and empty-state containers, the scroll view,
 * the send button, the two type labels and the toolbar, and bind also requires empty_image to be
 * present.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * Vista de reportes para agregar
 */
public final class AddReportBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout container;
    /**
     * emptyView and formContainer are separate containers in one layout, and binding does not
     * touch their visibility, so choosing which one is shown is up to the caller.
     */
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final LinearLayout formContainer;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ButtonView send;
    @NonNull
    public final TextViewCF titleTypes;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextViewCF types;

    /**
     * Stores the root and the looked-up views as given and does no checks of its own, so bind is
     * where missing views are caught.
     */
    private AddReportBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
            @NonNull ImageView emptyImage, @NonNull LinearLayout emptyView,
            @NonNull LinearLayout formContainer, @NonNull ScrollView scrollView,
            @NonNull ButtonView send, @NonNull TextViewCF titleTypes, @NonNull Toolbar toolbar,
            @NonNull TextViewCF types) {
        this.rootView = rootView;
        this.container = container;
        this.emptyView = emptyView;
        this.formContainer = formContainer;
        this.scrollView = scrollView;
        this.send = send;
        this.titleTypes = titleTypes;
        this.toolbar = toolbar;
        this.types = types;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true, the addView below
        // attaches the root, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddReportBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each id is written to id just before its lookup, so a break leaves id naming the first
        // view that was not found. When several views are missing, the order container,
        // empty_image, empty_view, form_container, scroll_view, send, title_types, toolbar, types
        // decides which one is reported.
        missingId: {
            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.empty_image;
            ImageView emptyImage = rootView.findViewById(id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.empty_view;
            LinearLayout emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.form_container;
            LinearLayout formContainer = rootView.findViewById(id);
            if (formContainer == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.send;
            ButtonView send = rootView.findViewById(id);
            if (send == null) {
                break missingId;
            }

            id = R.id.title_types;
            TextViewCF titleTypes = rootView.findViewById(id);
            if (titleTypes == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.types;
            TextViewCF types = rootView.findViewById(id);
            if (types == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException if the root is of some other
            // type.
            return new AddReportBinding((ConstraintLayout) rootView, container, emptyImage,
                    emptyView, formContainer, scrollView, send, titleTypes, toolbar, types);
        }
        // Example: a layout lacking both send and types stops at send, the sixth lookup, so only
        // send's resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
