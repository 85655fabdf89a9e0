/*
 * Stand-in for the IM SDK's status listener: told when the connection's status changes and when
 * the server reports the user's other devices.
 */
package com.alibaba.wukong.im;

import java.util.List;

public interface StatusNotifyListener {
    void onStatusChanged(IMStatus status);

    void onDeviceStatusReceived(List<DeviceStatus> devices);
}
