package com.alibaba.android.teleconf.operation;

/** The small floating windows a minimised call or conference shows over other screens. */
public abstract class BaseFloatingManager {
    public enum FloatingType {
        FLOATING_CONF, FLOATING_VOIP
    }

    /** The window shown now, or null. */
    protected FloatingType showing;

    public FloatingType getShowing() {
        return showing;
    }
}
