/*
 * Holds two flags for the location screen: temporal mode, set when the intent carries a particular
 * extra, and whether location permission is granted. It drives EventLocationView in response to
 * both.
 */
package com.valtevel.woworker.ui.events.event_map_location;

import android.content.Intent;
import android.text.TextUtils;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.valtevel.woworker.utils.StringUtils;

import java.util.ArrayList;

public class EventLocationPresenter {

    private final EventLocationView view;
    private boolean locationPermissionGranted = false;
    private boolean temporalLocation = false;

    /**
     * Reads the extra first, because the map toggle is shown only in non-temporal mode.
     */
    public EventLocationPresenter(EventLocationView view, Intent intent) {
        this.view = view;
        checkTemporalExtra(intent);
        if(!temporalLocation) {
            view.showUseCurrentLocationToggle();
        }
    }

    private void checkTemporalExtra(Intent intent) {
        if(intent.hasExtra(f.b.a.a_2.a(-464078871128092L))) {
            temporalLocation = true;
        }
    }

    public void checkLocationPermissions() {
        // Each check compares against 0, which is PackageManager.PERMISSION_GRANTED.
        boolean firstPermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(view.getContext(), f.b.a.a_2.a(-464139000670236L)) == 0;
        boolean secondPermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(view.getContext(), f.b.a.a_2.a(-464319389296668L)) == 0;

        if(firstPermissionGranted && secondPermissionGranted) {
            locationPermissionGranted = true;
            view.setPermissionOverlayHidden(true);
        } else {
            // TedPermission asks for both permissions. On grant it sets the flag and hides the
            // overlay; on denial it leaves the flag false and the overlay visible.
            TedPermission builder = new TedPermission(view.getContext());
            builder.setPermissionListener(new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    locationPermissionGranted = true;
                    view.setPermissionOverlayHidden(locationPermissionGranted);
                }

                @Override
                public void onPermissionDenied(ArrayList<String> arrayList) {}
            });
            builder.setDeniedMessage(StringUtils.getString(f.b.a.a_2.a(-464491187988508L)));
            builder.setPermissions(f.b.a.a_2.a(-464607152105500L), f.b.a.a_2.a(-464787540731932L));
            builder.check();
        }
    }

    /**
     * Does nothing until a permission check has set the flag, so calling it before
     * checkLocationPermissions never starts updates.
     */
    public void startLocationIfPermitted() {
        if(locationPermissionGranted) {
            view.startLocationUpdates();
        }
    }

    public boolean isTemporalLocation() {
        return temporalLocation;
    }

    /**
     * An empty or null title shows an error message instead of sending the result.
     */
    public void validateAndSubmit(String locationTitle) {
        if(TextUtils.isEmpty(locationTitle)) {
            view.showMessage(StringUtils.getString(f.b.a.a_2.a(-464959339423772L)), StringUtils.getString(f.b.a.a_2.a(-464993699162140L)));
        } else {
            view.sendResult();
        }
    }
}
