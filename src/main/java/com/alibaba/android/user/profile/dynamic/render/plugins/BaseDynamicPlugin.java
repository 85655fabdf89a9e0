package com.alibaba.android.user.profile.dynamic.render.plugins;

import android.content.Context;
import android.view.View;

import com.alibaba.android.dingtalk.extension.action.MenuObject;

import java.util.Map;

/**
 * The base of the profile page's sections: it keeps the page's data and callback, takes the
 * section's parameters from the template, and knows whether the page is gone.
 */
public abstract class BaseDynamicPlugin implements DynamicPlugin {
    public Object callback;
    public DynamicEntryData entryData;
    private boolean destroyed;

    @Override
    public void setCallback(Object callback) {
        this.callback = callback;
    }

    @Override
    public void bindData(DynamicEntryData entryData) {
        this.entryData = entryData;
    }

    /** The page's context; null before the page's data is bound. */
    public Context getContext() {
        return entryData == null ? null : entryData.context;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** The page is gone: the section makes no more views. */
    public void destroy() {
        destroyed = true;
    }

    /** Takes the section's parameters from the template. */
    public void parseParams(Map<String, Object> params) {
    }

    @Override
    public void bindView(View view, MenuObject menuObject) {
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /** Whether a divider follows the section. */
    public boolean needDivider() {
        return true;
    }

    /** Whether the section may share a card with the sections of its group. */
    public boolean isGroupable() {
        return false;
    }
}
