package unnamed;

import android.app.Activity;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps a listener so that it is told only while its page lives: once the activity is finishing
 * or destroyed, calls to the wrapper are dropped.
 */
public final class EventListenerWrapper {
    private EventListenerWrapper() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T wrap(final T listener, Class<?> type, final Activity activity) {
        if (listener == null || activity == null || !type.isInterface()) {
            return listener;
        }
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() != Object.class && !ToastUtils.isActivityAlive(activity)) {
                    return defaultValue(method.getReturnType());
                }
                try {
                    return method.invoke(listener, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    public static <T> T b(T listener, Class<?> type, Activity activity) {
        return wrap(listener, type, activity);
    }

    /** The value a method of the given return type answers when it is not run: 0, false or null. */
    static Object defaultValue(Class<?> type) {
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
