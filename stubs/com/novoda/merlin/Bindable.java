/*
 * Stand-in for Merlin (com.novoda:merlin), which no registry serves: told the network state when Merlin binds.
 */
package com.novoda.merlin;

public interface Bindable {

    void onBind(NetworkStatus networkStatus);
}
