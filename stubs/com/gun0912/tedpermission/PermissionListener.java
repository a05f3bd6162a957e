/*
 * Stand-in for TedPermission 1.x (gun0912.ted:tedpermission), which no registry serves:
 * the listener told how a permission check ended.
 */
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {

    /** Every permission asked for is granted. */
    void onPermissionGranted();

    /** At least one permission is not granted; the list holds those that are not. */
    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
