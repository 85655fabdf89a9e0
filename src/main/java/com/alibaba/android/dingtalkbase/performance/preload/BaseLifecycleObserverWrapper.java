package com.alibaba.android.dingtalkbase.performance.preload;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * A lifecycle observer whose callbacks do nothing until a subclass overrides the ones it needs.
 */
public class BaseLifecycleObserverWrapper implements DefaultLifecycleObserver {
}
