/*
 * Stand-in for the app framework's APPStateListener: told when the app as a whole goes to the
 * background (no Activity started) and comes back to the foreground.
 */
package com.alibaba.doraemon.lifecycle;

public interface APPStateListener {
    void onEnterBackground();

    void onEnterForeground();
}
