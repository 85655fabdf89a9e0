/*
 * Wraps a callback in a dynamic proxy of a single interface, and every call on the proxy passes
 * through invoke. While the given Activity is alive, invoke forwards each call to the real
 * callback; once the Activity has ended, it returns a default value for the method's return type
 * instead.
 */
package unnamed;

import android.app.Activity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Ties a callback to an Activity: once the Activity is finishing or destroyed, calls to the
 * callback are dropped.
 */
public final class LifecycleCallbackProxy implements InvocationHandler {

    private final Object target;
    private final Activity activity;

    private LifecycleCallbackProxy(Object target, Activity activity) {
        this.target = target;
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public static <T> T bind(T callback, Class<T> type, Activity activity) {
        // type must be an interface that the callback implements, because Proxy only builds
        // proxies for interfaces; the proxy is defined in type's own class loader.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new LifecycleCallbackProxy(callback, activity));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object methods such as equals, hashCode and toString go to the target whatever state the
        // Activity is in.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(target, args);
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            // The fallback result comes from EventListenerWrapper.defaultValue, so callers must
            // not rely on a real result once the Activity has ended.
            return EventListenerWrapper.defaultValue(method.getReturnType());
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Reflection wraps whatever the callback throws; rethrowing the cause lets callers see
            // the callback's own exception instead of an InvocationTargetException.
            throw e.getCause();
        }
    }
}
