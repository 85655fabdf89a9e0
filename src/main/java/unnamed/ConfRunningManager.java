package unnamed;

import android.app.Activity;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.audio.AudioDeviceControllerService;

/**
 * The meeting going on (the engine's current session) as its pages act on it.
 */
public final class ConfRunningManager {
    private static final ConfRunningManager INSTANCE = new ConfRunningManager();

    private ConfRunningManager() {
    }

    public static ConfRunningManager getInstance() {
        return INSTANCE;
    }

    /**
     * Turns the sound of the meeting the page shows back on (its audio device control, which keeps
     * it off while the meeting's audio is disabled); nothing without a meeting going on.
     */
    public void resumeAudio(Activity activity) {
        IConfSession session = ConfEngine.getInstance().getActiveSession();
        AudioDeviceControllerService audio = session == null ? null : session.getAPI(AudioDeviceControllerService.class);
        if (audio == null) {
            TeleLogger.log("ConfRunningManager", "resumeAudio: no meeting going on for " + activity);
            return;
        }
        audio.setAudioEnabled(true);
    }
}
