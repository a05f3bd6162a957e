/*
 * Wraps the views of the activity_biometric layout so callers reach them through typed fields
 * instead of repeated lookups. Callers either inflate the layout, which hands the new root to
 * bind, or call bind directly on a view tree they already have. bind looks up each required child
 * by id and fails as a whole if any one is absent. The root must be a RelativeLayout, since bind
 * casts it to that type.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Vista de autenticacion biometrica
 */
public final class ActivityBiometricBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextViewCF logOut;
    @NonNull
    public final TextViewCF retry;
    @NonNull
    public final TextViewCF title;

    private ActivityBiometricBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView4,
            @NonNull TextViewCF logOut, @NonNull TextViewCF retry, @NonNull TextViewCF title) {
        this.rootView = rootView;
        this.logOut = logOut;
        this.retry = retry;
        this.title = title;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBiometricBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBiometricBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so a parent only supplies layout
        // params and the addView below does the attaching; if attachToParent is true, parent must
        // be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_biometric, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBiometricBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each lookup stores its id in id before searching, so after a break id still names the
        // view that was not found, and all failures share one exit.
        missingId: {
            id = R.id.imageView4;
            ImageView imageView4 = rootView.findViewById(id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.tvLogOut;
            TextViewCF logOut = rootView.findViewById(id);
            if (logOut == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextViewCF retry = rootView.findViewById(id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextViewCF title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new ActivityBiometricBinding((RelativeLayout) rootView, imageView4, logOut,
                    retry, title);
        }
        // Reached only through a break. For example, a layout without tvRetry stops at the third
        // lookup, tvTitle is never searched, and tvRetry's resource name goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
