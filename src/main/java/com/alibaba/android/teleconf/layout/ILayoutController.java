package com.alibaba.android.teleconf.layout;

import unnamed.LayoutConfig;

/**
 * Tells a page which layout suits the window it is in (phone or pad, portrait or landscape) and
 * when that changes.
 */
public interface ILayoutController {

    interface OnLayoutConfigChangeListener {
        void onLayoutConfigChanged(LayoutConfig oldCfg, LayoutConfig newCfg);
    }

    LayoutConfig.LayoutSize getLayoutSize();

    /**
     * The window's orientation as Configuration gives it: 1 portrait, 2 landscape.
     */
    int getLayoutOrientation();

    void registerLayoutConfigChangeListener(OnLayoutConfigChangeListener listener);

    void unregisterLayoutConfigChangeListener(OnLayoutConfigChangeListener listener);
}
