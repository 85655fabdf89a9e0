/*
 * Stand-in for the recording badge SDK's request packet: the message id its answer carries and
 * the bytes to send to the badge.
 */
package com.android.dingersdk.nativeInterface;

public class DingerBleRequest {
    public int msgId;
    public byte[] reqData;
}
