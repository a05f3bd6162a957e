/*
 * Stand-in for Merlin (com.novoda:merlin), which no registry serves. It watches the default
 * network through ConnectivityManager while bound and tells the registered listeners, on the main
 * thread, when a connection comes up or is lost.
 */
package com.novoda.merlin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Merlin {

    private final ConnectivityManager connectivityManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final boolean bindableEnabled;
    private final boolean connectableEnabled;
    private final boolean disconnectableEnabled;
    private final List<Bindable> bindables = new ArrayList<>();
    private final List<Connectable> connectables = new ArrayList<>();
    private final List<Disconnectable> disconnectables = new ArrayList<>();
    private ConnectivityManager.NetworkCallback networkCallback;

    Merlin(Context context, MerlinBuilder builder) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        bindableEnabled = builder.bindable;
        connectableEnabled = builder.connectable;
        disconnectableEnabled = builder.disconnectable;
    }

    public void registerBindable(Bindable bindable) {
        if (bindableEnabled && !bindables.contains(bindable)) {
            bindables.add(bindable);
        }
    }

    public void registerConnectable(Connectable connectable) {
        if (connectableEnabled && !connectables.contains(connectable)) {
            connectables.add(connectable);
        }
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        if (disconnectableEnabled && !disconnectables.contains(disconnectable)) {
            disconnectables.add(disconnectable);
        }
    }

    /** Starts watching the network and tells the bindables the current state. */
    public void bind() {
        if (networkCallback == null && connectivityManager != null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    mainHandler.post(Merlin.this::notifyConnect);
                }

                @Override
                public void onLost(Network network) {
                    mainHandler.post(Merlin.this::notifyDisconnect);
                }
            };
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }
        // Bindables are told the state here, before bind() returns, from a direct read of
        // ConnectivityManager. The real Merlin binds a background service, so it calls onBind
        // later, once that service has connected.
        NetworkStatus status = new NetworkStatus(isConnected());
        for (Bindable bindable : new ArrayList<>(bindables)) {
            bindable.onBind(status);
        }
    }

    /** Stops watching the network. */
    public void unbind() {
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    private boolean isConnected() {
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void notifyConnect() {
        for (Connectable connectable : new ArrayList<>(connectables)) {
            connectable.onConnect();
        }
    }

    private void notifyDisconnect() {
        for (Disconnectable disconnectable : new ArrayList<>(disconnectables)) {
            disconnectable.onDisconnect();
        }
    }

    /** The builder the app creates Merlin with. */
    public static class Builder extends MerlinBuilder {

        public Builder() {
        }
    }
}
