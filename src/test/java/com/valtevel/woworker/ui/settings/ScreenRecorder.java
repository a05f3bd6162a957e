package com.valtevel.woworker.ui.settings;

import android.app.Activity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen's side of a presenter, recorded: the screens themselves stop in BaseActivity.onCreate,
 * which asks for the notification service by a hidden name. Every call is kept with its
 * arguments; getContext, getActivity and getHostActivity answer with the given activity, other
 * calls with what was set through {@link #answer} or a default.
 */
public final class ScreenRecorder implements InvocationHandler {

    private final Activity activity;
    private final List<String> calls = new ArrayList<>();
    private final Map<String, Object[]> arguments = new HashMap<>();
    private final Map<String, Object> answers = new HashMap<>();

    private ScreenRecorder(Activity activity) {
        this.activity = activity;
    }

    /** The recorder behind a screen made with {@link #screen}. */
    public static ScreenRecorder of(Object screen) {
        return (ScreenRecorder) Proxy.getInvocationHandler(screen);
    }

    /** A screen of the given view interface, recorded, on the given activity. */
    public static <T> T screen(Class<T> view, Activity activity) {
        return view.cast(Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view},
                new ScreenRecorder(activity)));
    }

    public ScreenRecorder answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    public boolean called(String method) {
        return calls.contains(method);
    }

    public int count(String method) {
        return java.util.Collections.frequency(calls, method);
    }

    /** The argument of the last call of the method. */
    public Object argument(String method, int index) {
        Object[] args = arguments.get(method);
        return args == null ? null : args[index];
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? hashCode() : "screen";
        }
        if (name.equals("getContext") || name.equals("getActivity") || name.equals("getHostActivity")) {
            return activity;
        }
        calls.add(name);
        arguments.put(name, args);
        if (answers.containsKey(name)) {
            return answers.get(name);
        }
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return false;
        }
        if (type == long.class) {
            return 0L;
        }
        return type == int.class ? 0 : null;
    }
}
