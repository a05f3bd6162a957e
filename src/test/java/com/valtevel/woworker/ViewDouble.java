package com.valtevel.woworker;

import android.app.Activity;
import android.content.Intent;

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
 * A double of a screen's view contract (or of a request callback the screen implements), for
 * driving a job without creating the screen: screens stop in their base class's onCreate, so the
 * screen is attached, not created, and is what getActivity, getHostActivity and getContext give.
 * Every other call is recorded with its arguments and answered with what {@link #answer} set, or
 * null, false or 0. Presenters and contracts are often package-private, hence reflection.
 */
public final class ViewDouble implements InvocationHandler {

    /** The screen, attached but not created: what the view's getActivity/getContext give. */
    public final Activity host;
    private final Map<String, Object> answers = new HashMap<>();
    /** The calls made on the double, in order: {name, arguments}. */
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();

    public ViewDouble(Class<? extends Activity> screen) {
        this(screen, new Intent());
    }

    public ViewDouble(Class<? extends Activity> screen, Intent intent) {
        this(Robolectric.buildActivity(screen, intent).get());
    }

    /** A double on an activity the test already has. */
    public ViewDouble(Activity host) {
        this.host = host;
    }

    /** The double behind a view made with {@link #as}. */
    public static ViewDouble of(Object view) {
        return (ViewDouble) Proxy.getInvocationHandler(view);
    }

    /** What the double gives back for a view method (the text in a field, a real list view...). */
    public ViewDouble answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    /** What {@link #answer} set for the method; null if nothing. */
    public Object answered(String method) {
        return answers.get(method);
    }

    /** The double as the named view contract. */
    public Object as(String contract) throws ClassNotFoundException {
        return as(Class.forName(contract));
    }

    /** The double as the contract, and as the other interfaces given. */
    public <T> T as(Class<T> contract, Class<?>... more) {
        Class<?>[] types = new Class<?>[more.length + 1];
        types[0] = contract;
        System.arraycopy(more, 0, types, 1, more.length);
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), types, this));
    }

    /**
     * Makes a presenter or model as its screen does: new Presenter(this double as the contract its
     * constructor takes first, or the screen if that is a context, then the given arguments).
     */
    public Object make(String className, Object... rest) throws ReflectiveOperationException {
        Constructor<?> constructor = Class.forName(className).getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        Object[] all = new Object[rest.length + 1];
        Class<?> first = constructor.getParameterTypes()[0];
        all[0] = first.isInterface() ? as(first) : host;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return constructor.newInstance(all);
    }

    /** Calls a (possibly package-private) method as the screen's handler or a data source does. */
    public static Object call(Object target, String name, Object... args) throws ReflectiveOperationException {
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
    public Object invoke(Object self, Method method, Object[] arguments) {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            return name.equals("equals") ? self == arguments[0]
                    : name.equals("hashCode") ? System.identityHashCode(self) : "ViewDouble@" + host;
        }
        if (name.equals("getActivity") || name.equals("getHostActivity") || name.equals("getContext")) {
            return host;
        }
        calls.add(new Object[]{name, arguments == null ? new Object[0] : arguments});
        Class<?> type = method.getReturnType();
        if (answers.containsKey(name) || !type.isPrimitive() || type == void.class) {
            return answers.get(name);
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == char.class) {
            return (char) 0;
        }
        return type == short.class ? (Object) (short) 0 : type == byte.class ? (Object) (byte) 0 : (Object) 0;
    }

    /** The arguments of every call of this method, in order. */
    public List<Object[]> all(String method) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] call : calls) {
            if (call[0].equals(method)) {
                found.add((Object[]) call[1]);
            }
        }
        return found;
    }

    /** The arguments of the latest call of this method; null if it was never made. */
    public Object[] last(String method) {
        List<Object[]> found = all(method);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** The first argument of the latest call of this method; null if none. */
    public Object arg(String method) {
        Object[] last = last(method);
        return last == null || last.length == 0 ? null : last[0];
    }

    /** The given argument of the latest call of this method; null if it was never made. */
    public Object arg(String method, int index) {
        Object[] last = last(method);
        return last == null ? null : last[index];
    }

    public boolean asked(String method) {
        return last(method) != null;
    }

    /** How many times the method was called. */
    public int count(String method) {
        return all(method).size();
    }

    /** Lets requests report until the method is called (a request's result reaching the screen); whether it was. */
    public boolean awaits(String method) {
        return awaits(method, 1);
    }

    /** Lets requests report until the method has been called that many times; whether it was. */
    public boolean awaits(String method, int times) {
        return AppTestSupport.waitFor(() -> count(method) >= times);
    }

    /** Waits for the first request failure to reach the double (errorService, or a callback's error); null if none comes. */
    public HappyException failure() {
        return failure(1);
    }

    /** Waits for the n-th request failure (a call given a HappyException) to reach the double; null if none comes. */
    public HappyException failure(int n) {
        AppTestSupport.waitFor(() -> failures().size() >= n);
        List<HappyException> failures = failures();
        return failures.size() >= n ? failures.get(n - 1) : null;
    }

    private List<HappyException> failures() {
        List<HappyException> found = new ArrayList<>();
        for (Object[] call : calls) {
            for (Object arg : (Object[]) call[1]) {
                if (arg instanceof HappyException) {
                    found.add((HappyException) arg);
                    break;
                }
            }
        }
        return found;
    }
}
