package com.alibaba.android.dingtalk.guardinterface;

/** A beacon device speaking the second version of the protocol. */
public class DeviceModelBeanV2 extends DeviceModelBean {
}
