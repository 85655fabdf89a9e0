/*
 * Base of the detectors for one audio type. Subclasses call onDeviceAvailable and
 * onDeviceUnavailable as devices come and go; the detector keeps its own list without duplicates
 * and forwards each real change to the AudioTypeManager singleton.
 */
package com.alibaba.android.mozisdk.audio;

import com.alibaba.android.mozisdk.conf.AudioType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches for the devices of one audio type and reports them to the {@link AudioTypeManager}.
 */
public abstract class AbstractAudioDeviceDetector {
    protected final AudioType audioType;
    private final List<AbstractAudioDevice> availableDevices = new CopyOnWriteArrayList<>();

    protected AbstractAudioDeviceDetector(AudioType audioType) {
        this.audioType = audioType;
    }

    public abstract void start();

    public abstract void stop();

    public List<AbstractAudioDevice> getAvailableDevices() {
        return availableDevices;
    }

    protected void onDeviceAvailable(AbstractAudioDevice device) {
        // A device already listed is ignored, so the manager hears of it only once.
        if (device == null || availableDevices.contains(device)) {
            return;
        }
        availableDevices.add(device);
        AudioTypeManager.getInstance().onDeviceAvailable(device);
    }

    protected void onDeviceUnavailable(AbstractAudioDevice device) {
        // remove returns false for a device never reported, so the manager is told only of devices
        // it was given.
        if (device == null || !availableDevices.remove(device)) {
            return;
        }
        AudioTypeManager.getInstance().onDeviceUnavailable(device);
    }
}
