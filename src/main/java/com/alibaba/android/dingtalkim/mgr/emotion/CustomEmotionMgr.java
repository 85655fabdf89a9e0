package com.alibaba.android.dingtalkim.mgr.emotion;

import com.alibaba.android.dingtalkim.base.model.EmotionDetailObject;
import com.alibaba.doraemon.utils.CallbackUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's own (custom) emotions, kept in memory for this run, and who listens for changes to
 * them. No emotion server is reachable in this build, so a sync keeps the emotions as they are and
 * tells the listeners of them.
 */
public class CustomEmotionMgr {
    private static final CustomEmotionMgr INSTANCE = new CustomEmotionMgr();

    /** What opened a sync. */
    public enum TriggerType {
        EMOTION_TAB
    }

    /** Told of the whole list after it changed or was synced. */
    public interface CustomEmotionListener {
        void onUpdateAll(List<EmotionDetailObject> emotionDetailObjects);
    }

    private final List<CustomEmotionListener> listeners = new CopyOnWriteArrayList<>();
    private final List<EmotionDetailObject> emotions = new ArrayList<>();

    public static CustomEmotionMgr getInstance() {
        return INSTANCE;
    }

    public void addListener(CustomEmotionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CustomEmotionListener listener) {
        listeners.remove(listener);
    }

    public synchronized List<EmotionDetailObject> getCustomEmotions() {
        return Collections.unmodifiableList(new ArrayList<>(emotions));
    }

    /** Syncs the list (here: as kept) and tells the listeners of it on the main thread; callback may be null. */
    public void sync(final Runnable callback, TriggerType triggerType) {
        final List<EmotionDetailObject> all = getCustomEmotions();
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (CustomEmotionListener listener : listeners) {
                    listener.onUpdateAll(all);
                }
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }
}
