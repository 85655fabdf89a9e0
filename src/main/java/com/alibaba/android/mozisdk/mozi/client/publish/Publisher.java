package com.alibaba.android.mozisdk.mozi.client.publish;

/**
 * The in-meeting media client's publisher (`McsClientInterface#getPublisher`). No media is available in this build.
 */
public interface Publisher {
}
