/*
 * Stand-in for TedPermission 1.x (gun0912.ted:tedpermission), which no registry serves.
 * It shows no request screen: check() reads the current Android permission state through
 * ContextCompat.checkSelfPermission and reports it to the listener.
 */
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {

    private final Context context;
    private PermissionListener listener;
    private String[] permissions = new String[0];
    private CharSequence deniedMessage;

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    /** Message the library shows after a denial; kept, not shown by this stand-in. */
    public TedPermission setDeniedMessage(CharSequence deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    /** Reports granted when every permission set is granted, else the list of those denied. */
    public void check() {
        if (listener == null) {
            return;
        }
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
