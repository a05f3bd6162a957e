/*
 * Stand-in for Merlin (com.novoda:merlin), which no registry serves: the network state handed to a Bindable.
 */
package com.novoda.merlin;

public class NetworkStatus {

    private final boolean available;

    NetworkStatus(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
