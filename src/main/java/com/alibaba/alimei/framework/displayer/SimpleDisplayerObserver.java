package com.alibaba.alimei.framework.displayer;

import com.alibaba.alimei.framework.exception.AlimeiSdkException;

/**
 * Watches a displayer: told when its data changed, when a load ended and when a load failed.
 * Each callback does nothing unless overridden.
 */
public abstract class SimpleDisplayerObserver {

    public void onDataChanged() {
    }

    public void onLoadSuccess() {
    }

    public void onLoadError(AlimeiSdkException exception) {
    }
}
