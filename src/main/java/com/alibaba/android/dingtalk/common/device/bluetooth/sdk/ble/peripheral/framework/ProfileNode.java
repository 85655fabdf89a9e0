package com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.peripheral.framework;

/** A node of the peripheral's GATT profile tree, under its parent node of type P. */
public interface ProfileNode<P> {
    P getParentNode();

    void setParentNode(P parentNode);
}
