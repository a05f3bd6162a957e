/*
 * Stand-in for Merlin (com.novoda:merlin), which no registry serves: told when the network connection is lost.
 */
package com.novoda.merlin;

public interface Disconnectable {

    void onDisconnect();
}
