/*
 * Stand-in for the app framework's EventButler: binds a caller's listener to the page that owns it.
 * newCallback returns a proxy of the listener's interface; each call on it is handed to the listener
 * on the main thread, and dropped once the owner (an Activity, or a Fragment's Activity) is
 * finishing or destroyed, so late answers never reach a dead page.
 */
package com.alibaba.doraemon.eventbus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class EventButler {
    public static final String EVENTBUTLER_ARTIFACT = "EVENTBUTLER";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public <T> T newCallback(final T listener, Class<T> type, Object owner) {
        if (listener == null || type == null || !type.isInterface()) {
            return listener;
        }
        final WeakReference<Object> ownerRef = new WeakReference<>(owner);
        final boolean owned = owner != null;
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return invokeOn(listener, method, args);
                }
                if (owned && !isAlive(ownerRef.get())) {
                    return defaultValue(method.getReturnType());
                }
                if (method.getReturnType() != void.class || Looper.myLooper() == Looper.getMainLooper()) {
                    return invokeOn(listener, method, args);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!owned || isAlive(ownerRef.get())) {
                            try {
                                invokeOn(listener, method, args);
                            } catch (Throwable e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                });
                return null;
            }
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    static boolean isAlive(Object owner) {
        if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            return fragment.getActivity() != null && isAlive(fragment.getActivity());
        }
        return owner != null;
    }

    static Object invokeOn(Object target, Method method, Object[] args) throws Throwable {
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }
}
