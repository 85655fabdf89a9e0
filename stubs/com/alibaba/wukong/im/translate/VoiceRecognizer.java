/*
 * Stand-in for the speech recognizer that turns the IM SDK's voice messages into text: a plain
 * engine stand-in, as no registry serves a speech engine and none runs in this build. A voice
 * message is answered with a text made from the voice's length that says, in plain words, that
 * no engine ran; anything else is refused. Answers come on the main thread.
 * The device transcriber's stand-in makes its text the same way.
 */
package com.alibaba.wukong.im.translate;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

public final class VoiceRecognizer {
    private VoiceRecognizer() {
    }

    public static void recognize(Message message, TranslateBizType bizType, Callback<String> callback) {
        MessageContent content = message == null ? null : message.messageContent();
        long duration;
        if (content instanceof MessageContent.AudioContent) {
            duration = ((MessageContent.AudioContent) content).duration();
        } else if (content instanceof MessageContent.EncryptAudioContent) {
            duration = ((MessageContent.EncryptAudioContent) content).duration();
        } else {
            CallbackUtils.onException(callback, "400", "not a voice message");
            return;
        }
        CallbackUtils.onSuccess(callback, text(duration));
    }

    /** The text that stands for a voice of the given length (ms). */
    public static String text(long duration) {
        return "[" + Math.round(duration / 1000.0) + "\" voice: no speech engine ran]";
    }
}
