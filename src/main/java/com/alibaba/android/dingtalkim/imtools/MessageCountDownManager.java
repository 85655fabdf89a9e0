package com.alibaba.android.dingtalkim.imtools;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * The countdowns of messages that destroy themselves after reading, one handle per message.
 * Each page that shows the message listens to its handle under its own key.
 */
public class MessageCountDownManager {

    /** Told each second how many seconds the message has left. */
    public interface OnMessageTimerListener {
        void onTimer(long messageId, int remainSeconds);
    }

    /** The countdown of one message and the listeners of the pages showing it. */
    public static class CountDownHandle {
        private final SparseArray<OnMessageTimerListener> listeners = new SparseArray<>();

        public OnMessageTimerListener getListener(int key) {
            return listeners.get(key);
        }

        public void setListener(int key, OnMessageTimerListener listener) {
            if (listener == null) {
                listeners.remove(key);
            } else {
                listeners.put(key, listener);
            }
        }
    }

    /** The countdown handle of a message that destroys itself once it was opened. */
    public static class MessageDestroyListener extends CountDownHandle {
    }

    private static final MessageCountDownManager INSTANCE = new MessageCountDownManager();

    private final Map<Long, CountDownHandle> handles = new HashMap<>();

    public static MessageCountDownManager getInstance() {
        return INSTANCE;
    }

    /** The running countdown of the message, or null when it has none. */
    public CountDownHandle getCountDownHandle(long messageId) {
        return handles.get(messageId);
    }

    /** The message's countdown, made when it has none; pageKey is the page that started it. */
    public CountDownHandle startCountDown(com.alibaba.wukong.im.Message message, int pageKey) {
        CountDownHandle handle = handles.get(message.messageId());
        if (handle == null) {
            handle = new CountDownHandle();
            handles.put(message.messageId(), handle);
        }
        return handle;
    }

    /** Like startCountDown, for a message opened from its row (a video played). */
    public MessageDestroyListener createDestroyListener(com.alibaba.wukong.im.Message message, int pageKey) {
        CountDownHandle handle = handles.get(message.messageId());
        if (handle instanceof MessageDestroyListener) {
            return (MessageDestroyListener) handle;
        }
        MessageDestroyListener listener = new MessageDestroyListener();
        if (handle != null) {
            for (int i = 0; i < handle.listeners.size(); i++) {
                listener.setListener(handle.listeners.keyAt(i), handle.listeners.valueAt(i));
            }
        }
        handles.put(message.messageId(), listener);
        return listener;
    }
}
