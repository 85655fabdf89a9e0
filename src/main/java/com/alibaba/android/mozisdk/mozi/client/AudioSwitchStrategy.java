package com.alibaba.android.mozisdk.mozi.client;

/**
 * The client's audio switch strategy, set and read through `McsClientInterface`.
 */
public class AudioSwitchStrategy {
}
