/*
 * Stand-in for the IM SDK's report of one of the user's other devices.
 */
package com.alibaba.wukong.im;

public class DeviceStatus {
}
