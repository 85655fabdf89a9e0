package unnamed;

import android.content.Context;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Message;

/** Whether a voice message may play now: not while a call, meeting or recording holds the audio. */
public class AudioPlayChecker {
    private static final AudioPlayChecker INSTANCE = new AudioPlayChecker();

    public static AudioPlayChecker getInstance() {
        return INSTANCE;
    }

    public void checkBeforePlay(Context context, Message message, Callback<Boolean> callback) {
        boolean busy = CallStateManager.getInstance().l(true);
        if (busy) {
            ToastUtils.showToast(com.alibaba.android.rimet.R.string.chat_voice_busy);
        }
        CallbackUtils.onSuccess(callback, !busy);
    }
}
