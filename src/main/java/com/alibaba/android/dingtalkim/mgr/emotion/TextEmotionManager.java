package com.alibaba.android.dingtalkim.mgr.emotion;

import com.alibaba.android.dingtalkbase.widgets.EmotionParser;
import com.alibaba.android.dingtalkim.mgr.emotion.fragment.TextEmotionChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The text emotions the user can answer a message with, and who listens for changes to them. No
 * text emotion set is downloaded in this build, so the list stays empty.
 */
public class TextEmotionManager {
    private static final TextEmotionManager INSTANCE = new TextEmotionManager();

    private final List<TextEmotionChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final List<EmotionParser.TextEmotion> emotions = new ArrayList<>();

    public static TextEmotionManager getInstance() {
        return INSTANCE;
    }

    public void addChangeListener(TextEmotionChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(TextEmotionChangeListener listener) {
        listeners.remove(listener);
    }

    public synchronized List<EmotionParser.TextEmotion> getTextEmotions() {
        return Collections.unmodifiableList(new ArrayList<>(emotions));
    }
}
