package com.alibaba.lightapp.runtime.preload;

/** The runtime's page preloader. */
public interface PreloadInterface {
}
