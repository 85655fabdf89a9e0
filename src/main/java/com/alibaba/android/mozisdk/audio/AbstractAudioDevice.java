/*
 * Base of an audio route: it holds the context and the audio type, both fixed at construction, and
 * subclasses decide how the route is activated, named and released.
 */
package com.alibaba.android.mozisdk.audio;

import android.content.Context;

import com.alibaba.android.mozisdk.conf.AudioType;

/**
 * An audio route (speaker, receiver, headset...) that a conference can play through.
 */
public abstract class AbstractAudioDevice {
    protected final Context context;
    protected final AudioType audioType;

    protected AbstractAudioDevice(Context context, AudioType audioType) {
        this.context = context;
        this.audioType = audioType;
    }

    public AudioType getAudioType() {
        return audioType;
    }

    /**
     * AudioTypeManager makes a device current only once it reports success through this callback.
     */
    public abstract void activate(ActivateCallback callback);

    public abstract String getName();

    public abstract void release();
}
