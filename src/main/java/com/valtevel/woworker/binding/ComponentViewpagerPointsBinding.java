/*
 * Binds the component_viewpager_points layout to two fields: a TextView for indicatorNumbers and a
 * LinearLayout for layout. inflate creates the tree detached, adds it to the parent on request and
 * hands it to bind, which requires both ids and a LinearLayout root. No root accessor is exposed,
 * so callers keep their own reference to the root.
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
 * Componente de puntos indicadores de un viewpager
 */
public final class ComponentViewpagerPointsBinding {
    @NonNull
    public final TextView indicatorNumbers;
    @NonNull
    public final LinearLayout layout;

    private ComponentViewpagerPointsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView indicatorNumbers, @NonNull LinearLayout layout) {
        this.indicatorNumbers = indicatorNumbers;
        this.layout = layout;
    }

    @NonNull
    public static ComponentViewpagerPointsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, and attaching happens through addView, which requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.component_viewpager_points, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentViewpagerPointsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Lookups run indicatorNumbers, then layout; id keeps the last one tried, so a break
        // reports exactly the id that is missing.
        missingId: {
            id = R.id.indicatorNumbers;
            TextView indicatorNumbers = rootView.findViewById(id);
            if (indicatorNumbers == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException for any other root type.
            return new ComponentViewpagerPointsBinding((LinearLayout) rootView, indicatorNumbers,
                    layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
