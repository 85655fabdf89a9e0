package unnamed;

import android.app.Activity;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.translate.TranslateBizType;
import com.alibaba.wukong.im.translate.VoiceRecognizer;

/**
 * Asked before an older voice row plays: the voice message is turned into text, and success (the
 * tap may play) is answered once the recognizer gave it; what is not a voice message is refused
 * with the recognizer's reason.
 */
public final class VoiceTranslateService {
    private static final VoiceTranslateService INSTANCE = new VoiceTranslateService();

    private VoiceTranslateService() {
    }

    public static VoiceTranslateService getInstance() {
        return INSTANCE;
    }

    public void translateVoice(Activity activity, Message message, final Callback<Boolean> callback) {
        VoiceRecognizer.recognize(message, TranslateBizType.MANUAL_AUTO, new Callback<String>() {
            @Override
            public void onSuccess(String text) {
                CallbackUtils.onSuccess(callback, text != null);
            }

            @Override
            public void onException(String code, String reason) {
                CallbackUtils.onException(callback, code, reason);
            }
        });
    }
}
