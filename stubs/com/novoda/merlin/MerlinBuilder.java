/*
 * Stand-in for Merlin (com.novoda:merlin), which no registry serves: chooses which kinds of callbacks a Merlin delivers.
 */
package com.novoda.merlin;

import android.content.Context;

public class MerlinBuilder {

    boolean bindable;
    boolean connectable;
    boolean disconnectable;

    MerlinBuilder() {
    }

    public MerlinBuilder withBindableCallbacks() {
        bindable = true;
        return this;
    }

    public MerlinBuilder withConnectableCallbacks() {
        connectable = true;
        return this;
    }

    public MerlinBuilder withDisconnectableCallbacks() {
        disconnectable = true;
        return this;
    }

    public Merlin build(Context context) {
        return new Merlin(context, this);
    }
}
