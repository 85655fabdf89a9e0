package com.alibaba.android.mozisdk.audio;

import android.bluetooth.BluetoothAdapter;

import com.alibaba.android.mozisdk.conf.AudioType;

/**
 * Detector of bluetooth headsets: {@link #start()} gets the adapter, {@link #onStartDetect()}
 * begins watching, {@link #onReset()} forgets what was seen.
 */
public abstract class BaseBluetoothDetector extends AbstractAudioDeviceDetector {
    protected BluetoothAdapter bluetoothAdapter;

    protected BaseBluetoothDetector(AudioType audioType) {
        super(audioType);
    }

    public abstract void onStartDetect();

    public abstract void onReset();

    @Override
    public void stop() {
        for (AbstractAudioDevice device : getAvailableDevices()) {
            onDeviceUnavailable(device);
        }
        onReset();
    }
}
