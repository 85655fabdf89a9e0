package com.alibaba.lightapp.runtime.eapp.core;

import unnamed.BridgeResult;

/** Receives the answers of a bridge call. */
public interface UniBridgeCallback {
    void callback(BridgeResult result);
}
