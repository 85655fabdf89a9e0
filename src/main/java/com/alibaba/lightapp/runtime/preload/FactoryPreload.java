package com.alibaba.lightapp.runtime.preload;

/** Makes the runtime's page preloader. */
public interface FactoryPreload {
    PreloadInterface createPreloadImpl();
}
