package com.alibaba.android.dingtalkim.models;

import android.content.Context;

import com.alibaba.android.dingtalkim.base.chat.IVoiceTranslator;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.translate.TranslateBizType;
import com.alibaba.wukong.im.translate.VoiceRecognizer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The text of the voice messages of one chat page, by message: 0 not asked for, 1 being made,
 * 2 done, 3 failed; the text comes from the speech recognizer.
 */
public class VoiceTranslateManager implements IVoiceTranslator {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_TRANSLATING = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_FAILED = 3;

    /** Where the text of a message stands, and how many following messages may still be turned automatically. */
    public static class TranslateState {
        public int status;
        public int autoTranslateCount;
        public String text;
    }

    /** The text of a message and where it stands, as rows show it. */
    public static class TranslateResult {
        public int status;
        /** The status, under the name the older voice rows read. */
        public int state;
        public String text;
    }

    /** Like TranslateResult, for the rows that read the state as {@code state}. */
    public static class TranslateInfo {
        public int state;
        public String text;
    }

    private final Context context;
    private final Map<Long, TranslateState> states = new HashMap<>();
    private VoiceTranslateEventListener listener;
    private final List<VoiceTranslateEventListener> rowListeners = new CopyOnWriteArrayList<>();

    public VoiceTranslateManager(Context context) {
        this.context = context;
    }

    public void setVoiceTranslateEventListener(VoiceTranslateEventListener listener) {
        this.listener = listener;
    }

    /** The page's message lists, told of each change after the listener so the message's row shows it. */
    public void addRowListener(VoiceTranslateEventListener rowListener) {
        if (rowListener != null && !rowListeners.contains(rowListener)) {
            rowListeners.add(rowListener);
        }
    }

    public void removeRowListener(VoiceTranslateEventListener rowListener) {
        rowListeners.remove(rowListener);
    }

    public synchronized TranslateState getTranslateState(Message message) {
        TranslateState state = states.get(message.messageId());
        if (state == null) {
            state = new TranslateState();
            states.put(message.messageId(), state);
        }
        return state;
    }

    /**
     * Asks for the text of a voice message; autoCount is how many following messages may be
     * turned after it without a tap.
     */
    public void translateVoice(final Message message, int autoCount, boolean manual, TranslateBizType bizType) {
        if (message == null || !(message.messageContent() instanceof MessageContent.AudioContent
                || message.messageContent() instanceof MessageContent.EncryptAudioContent)) {
            return;
        }
        final TranslateState state = getTranslateState(message);
        synchronized (this) {
            state.autoTranslateCount = autoCount;
            state.status = STATUS_TRANSLATING;
        }
        notifyChanged(message);
        VoiceRecognizer.recognize(message, bizType, new Callback<String>() {
            @Override
            public void onSuccess(String text) {
                synchronized (VoiceTranslateManager.this) {
                    state.text = text;
                    state.status = STATUS_DONE;
                }
                notifyChanged(message);
            }

            @Override
            public void onException(String code, String reason) {
                synchronized (VoiceTranslateManager.this) {
                    state.status = STATUS_FAILED;
                }
                notifyChanged(message);
            }
        });
    }

    public TranslateResult getTranslateResult(Message message) {
        if (message == null) {
            return null;
        }
        TranslateState state = getTranslateState(message);
        TranslateResult result = new TranslateResult();
        result.status = state.status;
        result.state = state.status;
        result.text = state.text;
        return result;
    }

    /** The text of the voice message a reply quotes. */
    public TranslateResult getTranslation(Message message, MessageContent.ReplyMessageContent replyContent) {
        Message source = replyContent == null ? null : replyContent.getSourceMessage();
        return getTranslateResult(source != null ? source : message);
    }

    public TranslateInfo getTranslateInfo(Message message) {
        TranslateResult result = getTranslateResult(message);
        if (result == null) {
            return null;
        }
        TranslateInfo info = new TranslateInfo();
        info.state = result.status;
        info.text = result.text;
        return info;
    }

    private void notifyChanged(Message message) {
        VoiceTranslateEventListener l = listener;
        if (l != null) {
            l.onChangeEvent(message);
        }
        for (VoiceTranslateEventListener rowListener : rowListeners) {
            rowListener.onChangeEvent(message);
        }
    }
}
