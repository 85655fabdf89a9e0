package unnamed;

import android.os.Bundle;

import com.alibaba.android.dingtalkim.models.VoiceTranslateManager;
import com.alibaba.wukong.im.Message;

/** What a feedback on a voice message's text carries: the message and its text. */
public final class VoiceTranslateHelper {
    private VoiceTranslateHelper() {
    }

    public static Bundle buildFeedbackInfo(VoiceTranslateManager manager, Message message) {
        return ConversationUtils2.buildPageParams(manager, message);
    }
}
