package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The home header's colour and skin config. No skin or header colour is delivered to this build:
 * skins are off and each value answers the default its caller gives. Listeners and skinned views
 * are kept while they are registered.
 */
public final class HeadColorConfig {
    private static final HeadColorConfig INSTANCE = new HeadColorConfig();

    private final List<Object> mListeners = new ArrayList<>();
    private final List<Object> mSkinViews = new ArrayList<>();

    private HeadColorConfig() {
    }

    public static HeadColorConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void unregister(Object listener) {
        mListeners.remove(listener);
    }

    public synchronized void addSkinView(Object view) {
        if (!mSkinViews.contains(view)) {
            mSkinViews.add(view);
        }
    }

    public synchronized void removeSkinView(Object view) {
        mSkinViews.remove(view);
    }

    public boolean isSkinEnabled() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    public int getColor(Object key, int defaultValue) {
        return defaultValue;
    }

    /** The configured value of the key; none is configured. */
    public String getValue(String key) {
        return null;
    }
}
