package com.valtevel.woworker.wall;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.AppTestSupport;

import org.robolectric.Robolectric;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A screen's side of its presenter contract, for driving a job without creating the screen (its
 * base class stops in onCreate): it records the calls made on it and answers
 * getActivity/getHostActivity/getContext with the screen attached, not created.
 */
final class ViewDouble implements InvocationHandler {

    final Activity host;
    private final Map<String, Object> answers = new HashMap<>();
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();

    ViewDouble(Class<? extends Activity> screen) {
        host = Robolectric.buildActivity(screen, new Intent()).get();
    }

    /** What the double gives back for a method. */
    ViewDouble answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    /** The double as a view contract that is not public. */
    Object as(String contract) throws ClassNotFoundException {
        Class<?> type = Class.forName(contract);
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    <T> T as(Class<T> contract) {
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract}, this));
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        String name = method.getName();
        if (name.equals("getActivity") || name.equals("getHostActivity") || name.equals("getContext")) {
            return host;
        }
        if (name.equals("equals")) {
            return self == args[0];
        }
        if (name.equals("hashCode")) {
            return System.identityHashCode(self);
        }
        calls.add(new Object[]{name, args == null ? new Object[0] : args});
        Class<?> type = method.getReturnType();
        if (answers.containsKey(name) || !type.isPrimitive() || type == void.class) {
            return answers.get(name);
        }
        return type == boolean.class ? (Object) false : (Object) 0;
    }

    /** The arguments of the last call of the method, or null when it was not called. */
    Object[] last(String method) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i)[0].equals(method)) {
                return (Object[]) calls.get(i)[1];
            }
        }
        return null;
    }

    /** The first argument of the last call of the method, or null. */
    Object arg(String method) {
        Object[] last = last(method);
        return last == null || last.length == 0 ? null : last[0];
    }

    /** Lets requests report until the method has been called; whether it was. */
    boolean await(String method) {
        return AppTestSupport.waitFor(() -> last(method) != null);
    }
}
