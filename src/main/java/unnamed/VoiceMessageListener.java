/*
 * Stops the shared VoicePlayer when the message it is playing changes or is removed, checking each
 * message id against AudioPlayerProgress. Added messages are ignored.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.widgets.voice.VoicePlayer;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageListener;

import java.util.List;

/**
 * 语音播放监听消息变化
 */
public class VoiceMessageListener implements MessageListener {
    @Override
    public void onChanged(final List<Message> list) {
        if (ListUtils4.isEmpty(list)) {
            return;
        }

        // onChanged checks only entries MessageUtils2 reports as audio, and keeps looping after a
        // stop.
        for (final Message msg : list) {
            if (MessageUtils2.isAudioMessage(msg)) {
                // Playing state is keyed by a string id, so the message id is converted with
                // String.valueOf.
                if (AudioPlayerProgress.INSTANCE.isPlayingMessage(String.valueOf(msg.messageId()))) {
                    VoicePlayer.getInstance().stop();
                }
            }
        }
    }

    @Override
    public void onRemoved(List<Message> list) {
        if (ListUtils4.isEmpty(list)) {
            return;
        }

        // onRemoved checks every non-null entry whatever its type, and returns after the first
        // stop.
        for (final Message msg : list) {
            if (msg != null) {
                if (AudioPlayerProgress.INSTANCE.isPlayingMessage(String.valueOf(msg.messageId()))) {
                    VoicePlayer.getInstance().stop();
                    return;
                }
            }
        }
    }

    @Override
    public void onAdded(List<Message> list, DataType dataType) {
    }
}
