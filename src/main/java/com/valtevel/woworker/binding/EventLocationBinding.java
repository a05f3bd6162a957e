/*
 * Binds the event_location item layout: a LinearLayout root that holds an ImageView named check
 * and a TextView for the location text. inflate makes the tree detached, attaches it through
 * addView only when asked, and passes it to bind. bind finds check and then text_location, failing
 * with the first id it cannot find. inflateWithParent forwards to the same inflate.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

/**
 * Item que muestra una localizacion de un evento
 */
public final class EventLocationBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView check;
    @NonNull
    public final TextView textLocation;

    private EventLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
            @NonNull TextView textLocation) {
        this.rootView = rootView;
        this.check = check;
        this.textLocation = textLocation;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps LayoutInflater from attaching; the addView below does the attaching, so a
        // true attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.event_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventLocationBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // A labelled block lets both lookups share one failure path, and when a break exits it, id
        // holds the id last tried.
        missingId: {
            id = R.id.check;
            ImageView check = rootView.findViewById(id);
            if (check == null) {
                break missingId;
            }

            id = R.id.text_location;
            TextView textLocation = rootView.findViewById(id);
            if (textLocation == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the root is of another type.
            return new EventLocationBinding((LinearLayout) rootView, check, textLocation);
        }
        // Example: without text_location, check is found, the second lookup breaks, and
        // text_location's resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  /**
   * Same as inflate(inflater, parent, attachToParent).
   */
  public static EventLocationBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent);
  }
}
