package com.valtevel.woworker.login;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.auth.login.LoginManager;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screen's side of a login-area job. The screen is attached, not created (its base class stops
 * in onCreate), so the job's presenter is made as the screen's onCreate makes it, over a double of
 * the screen's view contract that records what the presenter asks of the screen. Presenters and
 * most contracts are package-private, hence reflection.
 */
final class ScreenDouble {

    /** The screen, attached but not created: what the view's getActivity/getContext give. */
    final Activity host;
    private final Object presenter;
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();

    /** Makes the job's presenter as the screen's onCreate does: {@code new <presenter>(view[, intent])}. */
    ScreenDouble(Class<? extends Activity> screen, Intent intent, String presenter) throws ReflectiveOperationException {
        this.host = Robolectric.buildActivity(screen, intent).get();
        Constructor<?> constructor = Class.forName(screen.getPackage().getName() + "." + presenter)
                .getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        Class<?> contract = constructor.getParameterTypes()[0];
        Object view = Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract}, (self, method, args) -> {
            if (method.getName().matches("getActivity|getHostActivity|getContext")) {
                return host;
            }
            calls.add(new Object[]{method.getName(), args == null ? new Object[0] : args});
            Class<?> answer = method.getReturnType();
            return answer == boolean.class ? (Object) false : answer == int.class ? (Object) 0 : null;
        });
        this.presenter = constructor.getParameterCount() == 1 ? constructor.newInstance(view)
                : constructor.newInstance(view, intent);
    }

    /** The login screen's helper, which builds the intents of its buttons. */
    static LoginManager loginManager() {
        return new LoginManager(Robolectric.buildActivity(LoginActivity.class).get());
    }

    /** Calls the presenter's method as the screen's handler (or the presenter's data source) does. */
    void call(String name, Object... args) throws ReflectiveOperationException {
        for (Method method : presenter.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                method.invoke(presenter, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** The arguments of the latest call of this view method; null if the presenter never made it. */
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
