package unnamed;

import android.app.Activity;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

/**
 * Asked before an older voice row plays: a voice message may play; anything else is not a
 * recording the player can take.
 */
public final class VoiceTranslateService {
    private static final VoiceTranslateService INSTANCE = new VoiceTranslateService();

    private VoiceTranslateService() {
    }

    public static VoiceTranslateService getInstance() {
        return INSTANCE;
    }

    public void translateVoice(Activity activity, Message message, Callback<Boolean> callback) {
        boolean voice = message != null && message.messageContent() instanceof MessageContent.AudioContent;
        CallbackUtils.onSuccess(callback, voice);
    }
}
