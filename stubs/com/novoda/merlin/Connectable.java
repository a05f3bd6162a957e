/*
 * Stand-in for Merlin (com.novoda:merlin), which no registry serves: told when a network connection comes up.
 */
package com.novoda.merlin;

public interface Connectable {

    void onConnect();
}
