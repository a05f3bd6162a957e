package com.valtevel.woworker.ui.profile;

import android.app.Activity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A test double of a screen's view contract: it records each call the presenter makes (method and
 * arguments) and answers getActivity/getHostActivity/getContext with the given host.
 */
public final class ViewRecorder {

    private final List<String> names = new ArrayList<>();
    private final List<Object[]> calls = new ArrayList<>();

    /** A view of the given contract on this recorder. */
    public <T> T view(Class<T> contract, Activity host) {
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract},
                (self, method, args) -> {
                    String name = method.getName();
                    if (method.getDeclaringClass() == Object.class) {
                        return name.equals("equals") ? self == args[0] : method.invoke(this, args);
                    }
                    if (name.equals("getActivity") || name.equals("getHostActivity") || name.equals("getContext")) {
                        return host;
                    }
                    names.add(name);
                    calls.add(args == null ? new Object[0] : args);
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                }));
    }

    /** The arguments of the last call of this method, or null if it was not called. */
    public Object[] last(String method) {
        int at = names.lastIndexOf(method);
        return at < 0 ? null : calls.get(at);
    }

    /** How many times the method was called. */
    public int count(String method) {
        return Collections.frequency(names, method);
    }
}
