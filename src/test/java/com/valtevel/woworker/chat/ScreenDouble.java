package com.valtevel.woworker.chat;

import android.app.Activity;

import com.valtevel.woworker.AppTestSupport;

import org.robolectric.Robolectric;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen's side of its presenter contract, for driving a job without creating the screen: it
 * records the calls the presenter makes, answers getActivity/getHostActivity/getContext with an
 * attached (not created) activity and other methods with the values in {@link #answers}.
 */
final class ScreenDouble implements InvocationHandler {

    final Activity activity;
    final Map<String, Object> answers = new HashMap<>();
    private final List<String> names = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();

    private ScreenDouble(Activity activity) {
        this.activity = activity;
    }

    /** A double of the screen's contract, the screen attached (not created) as its activity. */
    static ScreenDouble of(Class<? extends Activity> screen) {
        return new ScreenDouble(Robolectric.buildActivity(screen).get());
    }

    /** Answers the method with this value. */
    ScreenDouble answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    /** This double under the contract, and under the other interfaces given. */
    <T> T as(Class<T> contract, Class<?>... more) {
        Class<?>[] types = new Class<?>[more.length + 1];
        types[0] = contract;
        System.arraycopy(more, 0, types, 1, more.length);
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), types, this));
    }

    @Override
    public Object invoke(Object self, Method method, Object[] arguments) {
        String name = method.getName();
        switch (name) {
            case "getActivity":
            case "getHostActivity":
            case "getContext":
                return activity;
            case "equals":
                return self == arguments[0];
            case "hashCode":
                return System.identityHashCode(self);
            default:
                names.add(name);
                args.add(arguments == null ? new Object[0] : arguments);
                Class<?> type = method.getReturnType();
                if (answers.containsKey(name) || !type.isPrimitive() || type == void.class) {
                    return answers.get(name);
                }
                return type == boolean.class ? (Object) false : type == float.class ? (Object) 0f : (Object) 0;
        }
    }

    /** The arguments of the last call of this method, or null when it was not called. */
    Object[] last(String method) {
        int i = names.lastIndexOf(method);
        return i < 0 ? null : args.get(i);
    }

    /** The first argument of the last call of this method, or null. */
    Object arg(String method) {
        Object[] last = last(method);
        return last == null || last.length == 0 ? null : last[0];
    }

    /** How many times the method was called. */
    int count(String method) {
        return (int) names.stream().filter(method::equals).count();
    }

    /** Lets requests report until the method has been called that many times; whether it was. */
    boolean await(String method, int times) {
        return AppTestSupport.waitFor(() -> count(method) >= times);
    }
}
