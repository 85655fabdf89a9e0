package com.alibaba.android.user.profile.dynamic.render.plugins.custom;

import com.alibaba.android.user.profile.dynamic.render.plugins.BaseDynamicPlugin;

/** A section about the user's work devices; it shows them through the page's terminal presenter. */
public abstract class DynamicHardwareTerminalPlugin extends BaseDynamicPlugin {
    public Object apTerminalPresenter;

    public void setApTerminalPresenter(Object presenter) {
        apTerminalPresenter = presenter;
    }
}
