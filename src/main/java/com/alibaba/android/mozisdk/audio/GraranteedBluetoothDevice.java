/*
 * Bluetooth route that drives the system AudioManager's SCO link: activate turns SCO on and
 * reports success at once, without waiting for the link to connect, and release and reset turn it
 * off.
 */
package com.alibaba.android.mozisdk.audio;

import android.content.Context;
import android.media.AudioManager;

import com.alibaba.android.mozisdk.conf.AudioType;

/**
 * A bluetooth headset reached over SCO. Activating it routes the call audio to the headset;
 * {@link #reset()} routes it back.
 */
public class GraranteedBluetoothDevice extends AbstractAudioDevice {

    public GraranteedBluetoothDevice(Context context) {
        super(context, AudioType.Bluetooth);
    }

    private AudioManager audioManager() {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void activate(ActivateCallback callback) {
        AudioManager am = audioManager();
        // getSystemService may return null; then nothing is routed, yet the callback still reports
        // success.
        if (am != null) {
            am.setBluetoothScoOn(true);
            am.startBluetoothSco();
        }
        if (callback != null) {
            callback.onActivateSuccess(this);
        }
    }

    @Override
    public String getName() {
        return "Bluetooth";
    }

    @Override
    public void release() {
        reset();
    }

    public void reset() {
        AudioManager am = audioManager();
        if (am != null) {
            // SCO is stopped before its flag is cleared, the reverse of the order in activate.
            am.stopBluetoothSco();
            am.setBluetoothScoOn(false);
        }
    }
}
