package com.alibaba.android.dingtalkbase.widgets;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic (image) emotions used lately, by name, most recent first; kept for this run, at most
 * {@link #MAX_RECENT}.
 */
public class DynamicEmotionRecorder {
    public static final int MAX_RECENT = 24;
    private static final DynamicEmotionRecorder INSTANCE = new DynamicEmotionRecorder();

    private final List<String> recent = new ArrayList<>();

    public static DynamicEmotionRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String name) {
        if (name == null) {
            return;
        }
        recent.remove(name);
        recent.add(0, name);
        while (recent.size() > MAX_RECENT) {
            recent.remove(recent.size() - 1);
        }
    }

    public synchronized List<String> getRecent() {
        return new ArrayList<>(recent);
    }
}
