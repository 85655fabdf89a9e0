package com.alibaba.android.mozisdk.audio;

import android.content.Context;
import android.media.AudioManager;

import com.alibaba.android.mozisdk.conf.AudioType;

/**
 * The phone's own loudspeaker or receiver: always there, so no detector reports it. Activating it
 * turns the speakerphone on for the loudspeaker and off for the receiver.
 */
public class PhoneAudioDevice extends AbstractAudioDevice {

    public PhoneAudioDevice(Context context, AudioType audioType) {
        super(context, audioType);
    }

    @Override
    public void activate(ActivateCallback callback) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setSpeakerphoneOn(audioType == AudioType.Speaker);
        }
        if (callback != null) {
            callback.onActivateSuccess(this);
        }
    }

    @Override
    public String getName() {
        return audioType.name();
    }

    @Override
    public void release() {
    }
}
