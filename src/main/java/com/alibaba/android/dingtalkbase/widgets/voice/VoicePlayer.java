package com.alibaba.android.dingtalkbase.widgets.voice;

import android.media.MediaPlayer;

/**
 * The one player of voice messages in the app: a new voice, or a call being started, stops the
 * one playing.
 */
public class VoicePlayer {
    private static final VoicePlayer INSTANCE = new VoicePlayer();

    private MediaPlayer player;

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    /** Stops the voice playing, if any. */
    public synchronized void stop() {
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
            // not started yet
        }
        player.release();
        player = null;
    }
}
