package com.alibaba.android.dingtalk.openapi.home.extensionpoint;

import android.view.View;

import unnamed.HomeMenuObject;

/**
 * An extension point's menu for the home header's toolbar: what it shows, whether it shows, and
 * its tap.
 */
public abstract class EpHomeMenu {
    public abstract HomeMenuObject getMenuObject();

    public boolean isVisible() {
        return true;
    }

    public abstract void onClick(View view);
}
