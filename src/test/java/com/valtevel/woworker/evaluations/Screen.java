package com.valtevel.woworker.evaluations;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.AppTestSupport;

import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A double of a screen's view contract: the screen itself is attached, not created (its base class
 * stops in onCreate), and what the presenter asks of it is recorded. Presenters and contracts are
 * often package-private, hence reflection.
 */
final class Screen implements InvocationHandler {

    final Activity host;
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Object> answers = new HashMap<>();

    Screen(Class<? extends Activity> screen) {
        host = Robolectric.buildActivity(screen, new Intent()).get();
    }

    /** What the double gives back for a view method (the text in a field, say). */
    Screen answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    Object as(String contract) throws ClassNotFoundException {
        Class<?> type = Class.forName(contract);
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    /** Makes the presenter as its screen does: new Presenter(this screen, rest...). */
    Object make(String presenter, String contract, Object... rest) throws ReflectiveOperationException {
        Constructor<?> constructor = Class.forName(presenter).getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        Object[] args = new Object[rest.length + 1];
        args[0] = as(contract);
        System.arraycopy(rest, 0, args, 1, rest.length);
        return constructor.newInstance(args);
    }

    /** Calls a (possibly package-private) method as the screen's handler does. */
    static Object call(Object target, String name, Object... args) throws ReflectiveOperationException {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        String name = method.getName();
        if (name.matches("getActivity|getContext|getHostActivity")) {
            return host;
        }
        calls.add(new Object[]{name, args == null ? new Object[0] : args});
        if (answers.containsKey(name)) {
            return answers.get(name);
        }
        Class<?> type = method.getReturnType();
        return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : null;
    }

    /** Arguments of the latest call of this view method; null if never made. */
    Object[] last(String name) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i)[0].equals(name)) {
                return (Object[]) calls.get(i)[1];
            }
        }
        return null;
    }

    boolean asked(String name) {
        return last(name) != null;
    }

    /** Waits until the view is asked this (a request's result reaching the screen). */
    boolean awaits(String name) {
        return AppTestSupport.waitFor(() -> asked(name));
    }
}
