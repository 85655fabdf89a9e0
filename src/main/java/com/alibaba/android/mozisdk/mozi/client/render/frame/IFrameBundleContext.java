package com.alibaba.android.mozisdk.mozi.client.render.frame;

/**
 * The in-meeting media client's iframe bundle context (`McsClientInterface#getIFrameBundleContext`). No media is available in this build.
 */
public interface IFrameBundleContext {
}
