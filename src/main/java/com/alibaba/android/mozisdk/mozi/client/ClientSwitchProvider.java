package com.alibaba.android.mozisdk.mozi.client;

/**
 * Named by `McsClientInterface`: the client's client switch provider.
 */
public interface ClientSwitchProvider {
}
