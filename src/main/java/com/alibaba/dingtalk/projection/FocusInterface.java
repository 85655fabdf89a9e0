package com.alibaba.dingtalk.projection;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * The screen projection module: the container into which it puts its entry while a projection
 * runs. No projection device is joined, so it only keeps the container.
 */
public class FocusInterface {
    private static final FocusInterface INSTANCE = new FocusInterface();

    private WeakReference<ViewGroup> container = new WeakReference<>(null);

    public static FocusInterface getInstance() {
        return INSTANCE;
    }

    public void attach(ViewGroup container) {
        this.container = new WeakReference<>(container);
    }
}
