/*
 * Stand-in for the IM SDK's DeviceStatusService: asks for the state of the user's other devices.
 * No other device signs in here, so a fetch finds none and tells no listener.
 */
package com.alibaba.wukong.im;

public class DeviceStatusService {
    private long lastFetch;

    /** Asks again for the other devices' state; without force, at most once a minute. */
    public void fetch(boolean force) {
        long now = System.currentTimeMillis();
        if (force || now - lastFetch >= 60_000L) {
            lastFetch = now;
        }
    }
}
