package com.valtevel.woworker.wall;

import android.app.Activity;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.robolectric.Robolectric;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screen's side of a job (its view contract, or the request callback the screen implements):
 * records the calls made on it. The screen itself is attached, not created; getActivity,
 * getHostActivity and getContext give it. Other methods answer null, false or 0.
 */
final class ViewDouble implements InvocationHandler {

    final Activity host;
    private final List<String> names = new CopyOnWriteArrayList<>();
    private final List<Object[]> args = new CopyOnWriteArrayList<>();

    ViewDouble(Class<? extends Activity> screen) {
        host = Robolectric.buildActivity(screen).get();
    }

    /** This double under the given interfaces (the first one is the type returned). */
    @SuppressWarnings("unchecked")
    <T> T as(Class<?>... contracts) {
        return (T) Proxy.newProxyInstance(contracts[0].getClassLoader(), contracts, this);
    }

    @Override
    public Object invoke(Object self, Method method, Object[] arguments) {
        String name = method.getName();
        if (name.equals("getActivity") || name.equals("getHostActivity") || name.equals("getContext")) {
            return host;
        }
        if (name.equals("equals")) {
            return self == arguments[0];
        }
        if (name.equals("hashCode")) {
            return System.identityHashCode(self);
        }
        names.add(name);
        args.add(arguments == null ? new Object[0] : arguments);
        Class<?> type = method.getReturnType();
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        return type == boolean.class ? (Object) false : (Object) 0;
    }

    boolean asked(String method) {
        return names.contains(method);
    }

    /** The arguments of the last call of the method; null if it was not called. */
    Object[] last(String method) {
        int i = names.lastIndexOf(method);
        return i < 0 ? null : args.get(i);
    }

    /** Waits for a request's failure to reach this double and gives it; null if none comes. */
    HappyException failure() {
        HappyException[] found = new HappyException[1];
        AppTestSupport.waitFor(() -> {
            for (Object[] call : args) {
                for (Object arg : call) {
                    if (arg instanceof HappyException) {
                        found[0] = (HappyException) arg;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }
}
