/*
 * An osmdroid MapView that tells AddEventLocationActivity when a finger goes down or up, so the
 * pin lifts while dragging and drops on release. It then passes every event on for normal panning.
 */
package com.valtevel.woworker.ui.events.event_map_location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;

public class CustomMapView extends MapView {

    /**
     * Set through setView; it must be set before the first touch.
     */
    private AddEventLocationActivity activity;

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.animatePinDown();
                break;
            case MotionEvent.ACTION_UP:
                activity.animatePinUp();
                break;

        }
        return super.onTouchEvent(event);
    }

    public void setView(AddEventLocationActivity activity) {
        this.activity = activity;
    }
}
