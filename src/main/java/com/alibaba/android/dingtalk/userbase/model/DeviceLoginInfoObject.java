package com.alibaba.android.dingtalk.userbase.model;

import java.util.List;

/**
 * The devices the user is signed in on, and the version of this list.
 */
public class DeviceLoginInfoObject {
    public List<DeviceLoginStatusObject> deviceList;
    public long version;
}
