package unnamed;

import com.alibaba.dingtalk.dingerimpl.data.RealAudioInfo;

import java.util.Collections;

/**
 * A voice memo the badge streams: its transcription (no speech service answers here, so none
 * comes) and its audio once it ends, kept as a file of the current badge.
 */
public class SpeechStreamManager {
    private static final SpeechStreamManager INSTANCE = new SpeechStreamManager();

    public static SpeechStreamManager getInstance() {
        return INSTANCE;
    }

    public void startStream() {
        DingerLog.log("SpeechStream", "[startStream]");
    }

    public void dispatchAsrResult(String result) {
        DingerLog.log("SpeechStream", "[dispatchAsrResult] " + result);
    }

    public void sendAudioInfo(RealAudioInfo audioInfo) {
        audioInfo.timestamp = System.currentTimeMillis() / 1000L;
        OfflineMemoSaver.save(Collections.singletonList(audioInfo));
    }
}
