/*
 * Stand-in for the recording badge SDK's link events, by their protocol value.
 */
package com.android.dingersdk.nativeInterface;

public enum DtIotEvent {
    BleDisconnect(1),
    BleClose(2);

    private final int value;

    DtIotEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
