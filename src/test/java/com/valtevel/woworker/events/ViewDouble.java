package com.valtevel.woworker.events;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.utils.exceptions.HappyException;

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
 * The screen's side of a job. The screen is attached, not created (its base class stops in
 * onCreate), so the job's presenter or model is made as the screen makes it, over a double of the
 * screen's view contract that records what is asked of the screen. Some presenters and contracts
 * are package-private, hence reflection.
 */
final class ViewDouble implements InvocationHandler {

    /** The screen, attached but not created: what the view's getActivity/getContext give. */
    final Activity host;
    private final Map<String, Object> answers = new HashMap<>();
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();

    ViewDouble(Class<? extends Activity> screen) {
        host = Robolectric.buildActivity(screen, new Intent()).get();
    }

    /** What the double gives back for a view method (a real list view, say). */
    ViewDouble answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    /** The double as the named view contract. */
    Object as(String contract) throws ClassNotFoundException {
        return as(Class.forName(contract));
    }

    <T> T as(Class<T> contract) {
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract}, this));
    }

    /** Makes a presenter or model as its screen does: this double (or the screen, for a context) first. */
    Object make(String className, Object... rest) throws ReflectiveOperationException {
        Constructor<?> constructor = Class.forName(className).getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        Object[] args = new Object[rest.length + 1];
        Class<?> first = constructor.getParameterTypes()[0];
        args[0] = first.isInterface() ? as(first) : host;
        System.arraycopy(rest, 0, args, 1, rest.length);
        return constructor.newInstance(args);
    }

    /** Calls a method as the screen's handler (or the presenter's data source) does. */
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
    public Object invoke(Object self, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (name.matches("getActivity|getHostActivity|getContext")) {
            return host;
        }
        calls.add(new Object[]{name, args == null ? new Object[0] : args});
        if (answers.containsKey(name)) {
            return answers.get(name);
        }
        Class<?> type = method.getReturnType();
        return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : null;
    }

    /** The arguments of the latest call of this view method; null if it was never made. */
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

    /** Waits for a request's failure to reach the screen (errorService); null if none comes. */
    HappyException failure() {
        AppTestSupport.waitFor(() -> asked("errorService"));
        return asked("errorService") ? (HappyException) last("errorService")[0] : null;
    }
}
