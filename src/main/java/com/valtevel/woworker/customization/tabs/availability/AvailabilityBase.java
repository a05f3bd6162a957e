/*
 * Availability check whose isAvailable always returns true.
 */
package com.valtevel.woworker.customization.tabs.availability;

public class AvailabilityBase {

    public boolean isAvailable() {
        return true;
    }
}
