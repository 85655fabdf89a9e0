package com.alibaba.android.dingtalkim.mgr.emotion;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * The emotion packages: the preset ones shipped with the app and those installed from the emotion
 * store, and who listens to their installs. This build ships no preset package and reaches no
 * emotion store, so there are none.
 */
public class EmotionPackageMgr {
    private static final EmotionPackageMgr INSTANCE = new EmotionPackageMgr();

    /** A package shipped with the app: its id and name. */
    public static class PresetPackage {
        public final long packageId;
        public final String name;

        public PresetPackage(long packageId, String name) {
            this.packageId = packageId;
            this.name = name;
        }
    }

    /** Told how a package's install goes and when the packages change. */
    public interface EmotionPackageListener {
        void onUninstall(long packageId);

        void onInstalling(long packageId);

        void onFinish(long packageId, boolean bSuccess);

        void onError(long packageId, String reason);

        void onDownloading(long packageId, int progress);

        void onStart(long packageId);

        void onChange();
    }

    private final List<EmotionPackageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Long, PresetPackage> presetPackages = new LinkedHashMap<>();

    public static EmotionPackageMgr getInstance() {
        return INSTANCE;
    }

    public void addListener(EmotionPackageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EmotionPackageListener listener) {
        listeners.remove(listener);
    }

    /** The preset packages by id, in their order. */
    public synchronized Map<Long, PresetPackage> getPresetPackages() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(presetPackages));
    }
}
