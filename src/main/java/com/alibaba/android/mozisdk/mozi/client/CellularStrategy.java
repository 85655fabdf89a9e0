package com.alibaba.android.mozisdk.mozi.client;

/**
 * The client's cellular strategy, set and read through `McsClientInterface`.
 */
public class CellularStrategy {
}
