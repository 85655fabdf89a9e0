package com.alibaba.lightapp.runtime.preload;

/** The runtime's page preloader; no page is preloaded here. */
public class PreloadImpl implements PreloadInterface {
}
