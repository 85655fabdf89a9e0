package com.alibaba.android.mozisdk.mozi.client;

/**
 * Named by `McsClientInterface`: the client's mcs stream factory.
 */
public interface McsStreamFactory {
}
