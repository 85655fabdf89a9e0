/*
 * Stand-in for the app framework's ActivityLifecycleCallbacksCompat: a base for Activity lifecycle
 * callbacks registered with the LifecycleMonitor.
 */
package com.alibaba.doraemon.lifecycle;

import android.app.Application;

public abstract class ActivityLifecycleCallbacksCompat implements Application.ActivityLifecycleCallbacks {
}
