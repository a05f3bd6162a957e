package com.valtevel.woworker.tickets;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screen's side of a job. Screens stop in their base class's onCreate, so the job's presenter
 * is made as the screen makes it, over a double of the screen's view contract that records what is
 * asked of the screen. The screen itself is attached, not created. Some presenters and contracts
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

    /** What the double gives back for a view method. */
    ViewDouble answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    <T> T as(Class<T> contract) {
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract}, this));
    }

    /** Makes a presenter as its screen does: this double first, then the given arguments. */
    Object make(String className, Object... rest) throws ReflectiveOperationException {
        Constructor<?> constructor = Class.forName(className).getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        Object[] args = new Object[rest.length + 1];
        args[0] = as(constructor.getParameterTypes()[0]);
        System.arraycopy(rest, 0, args, 1, rest.length);
        return constructor.newInstance(args);
    }

    /** Calls a method as the screen's handler does. */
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

    /** The arguments of every call of this view method, in order. */
    List<Object[]> all(String name) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] call : calls) {
            if (call[0].equals(name)) {
                found.add((Object[]) call[1]);
            }
        }
        return found;
    }

    /** The arguments of the latest call of this view method; null if it was never made. */
    Object[] last(String name) {
        List<Object[]> found = all(name);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    boolean asked(String name) {
        return last(name) != null;
    }

    /** Waits for the n-th request failure to reach the screen (errorService); null if none comes. */
    HappyException failure(int n) {
        AppTestSupport.waitFor(() -> all("errorService").size() >= n);
        List<Object[]> failures = all("errorService");
        return failures.size() >= n ? (HappyException) failures.get(n - 1)[0] : null;
    }

    HappyException failure() {
        return failure(1);
    }
}
