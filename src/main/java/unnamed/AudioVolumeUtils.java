package unnamed;

import android.media.AudioManager;

/**
 * Puts the audio system in the mode that the stream of a conference needs: communication mode for
 * the voice call stream, normal mode otherwise.
 */
public final class AudioVolumeUtils {
    private AudioVolumeUtils() {
    }

    public static void applyStreamType(AudioManager audioManager, int streamType) {
        if (audioManager == null) {
            return;
        }
        audioManager.setMode(streamType == AudioManager.STREAM_VOICE_CALL
                ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
    }
}
