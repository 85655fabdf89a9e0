package unnamed;

import android.app.Activity;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

/** Decides whether a tap on a voice row may play it: only a message that is there to be played. */
public final class VoiceClickInterceptManager {
    private static final VoiceClickInterceptManager INSTANCE = new VoiceClickInterceptManager();

    private VoiceClickInterceptManager() {
    }

    public static VoiceClickInterceptManager getInstance() {
        return INSTANCE;
    }

    /** Answers true unless the message was recalled or shielded meanwhile. */
    public void intercept(Activity activity, Message message, Callback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        boolean playable = message != null && message.recallStatus() == 0 && message.shieldStatus() == 0;
        callback.onSuccess(playable);
    }
}
