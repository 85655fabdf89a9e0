package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

import owt.base.api.IAudioProcessCtl;

/** Hands the microphone's sound mode (noise suppression level, music mode) to a meeting's media engine. */
public final class NoiseMusicController {
    private NoiseMusicController() {
    }

    public static void applySetting(IConfSession session, NoiseMusicMode mode) {
        IAudioProcessCtl audioProcess = session.getMcsClient().getAudioProcessingCtl();
        audioProcess.setNoiseSuppressionLevel(mode.getNoiseType().getValue());
        audioProcess.enableMusicMode(mode.isMusicMode());
    }
}
