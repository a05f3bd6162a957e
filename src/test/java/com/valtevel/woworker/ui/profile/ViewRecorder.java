package com.valtevel.woworker.ui.profile;

import android.app.Activity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A screen contract implemented for a presenter under test: it records each call the presenter
 * makes (method name and arguments) and answers getContext/getActivity with the given host.
 */
public final class ViewRecorder {

    /** One call the presenter made on the view. */
    public static final class Call {
        public final String method;
        public final Object[] args;

        Call(String method, Object[] args) {
            this.method = method;
            this.args = args == null ? new Object[0] : args;
        }

        @Override
        public String toString() {
            return method + Arrays.toString(args);
        }
    }

    public final List<Call> calls = new ArrayList<>();

    /** A view of the given contract on this recorder; getActivity gives host, getContext its context. */
    public <T> T view(Class<T> contract, Activity host) {
        Object proxy = Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract},
                (self, method, args) -> {
                    switch (method.getName()) {
                        case "getActivity":
                        case "getHostActivity":
                            return host;
                        case "getContext":
                            return host;
                        case "hashCode":
                            return System.identityHashCode(self);
                        case "equals":
                            return self == args[0];
                        case "toString":
                            return contract.getSimpleName();
                        default:
                            calls.add(new Call(method.getName(), args));
                            return defaultOf(method.getReturnType());
                    }
                });
        return contract.cast(proxy);
    }

    /** The last call of this method, or null. */
    public Call last(String method) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).method.equals(method)) {
                return calls.get(i);
            }
        }
        return null;
    }

    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return null;
    }
}
