/*
 * Backs one on/off meeting setting with a boolean in a shared preferences file, read fresh on each
 * isEnabled call; each setEnabled is passed to the listeners with the setting's key and new value.
 */
package unnamed;

import android.content.SharedPreferences;

import com.alibaba.android.teleconf.mozi.setting.data.OnSettingChangedListener;
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stored meeting setting: an on/off value kept in the meeting settings preferences under its
 * own name; every change is told to the listeners added to it.
 */
public class TeleSettingNode {
    /**
     * Every node shares this one file, so prefKey must differ between nodes or they overwrite each
     * other.
     */
    private static final String PREFS = "tele_conf_settings";

    protected final TeleSettingKey key;
    protected final String prefKey;
    private final boolean defaultEnabled;
    /**
     * Copy-on-write lets a listener add or remove listeners inside its callback; the loop goes
     * over the list as it was.
     */
    private final List<OnSettingChangedListener> listeners = new CopyOnWriteArrayList<>();

    public TeleSettingNode(TeleSettingKey key, String prefKey, boolean defaultEnabled) {
        this.key = key;
        this.prefKey = prefKey;
        this.defaultEnabled = defaultEnabled;
    }

    protected static SharedPreferences prefs() {
        return PreferenceStore.prefs(null, PREFS);
    }

    public boolean isEnabled() {
        return isEnabled(defaultEnabled);
    }

    /**
     * The given default applies only while nothing has been stored under prefKey.
     */
    public boolean isEnabled(boolean defaultValue) {
        return prefs().getBoolean(prefKey, defaultValue);
    }

    public void setEnabled(boolean enabled) {
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // value, so a listener reading isEnabled sees the new one.
        prefs().edit().putBoolean(prefKey, enabled).apply();
        // Listeners are told even when the value did not change.
        notifyChanged(enabled);
    }

    public void addListener(OnSettingChangedListener listener) {
        // A listener already present is not added twice, so it hears each change once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnSettingChangedListener listener) {
        listeners.remove(listener);
    }

    protected void notifyChanged(Object value) {
        for (OnSettingChangedListener listener : listeners) {
            listener.onSettingChanged(key, value);
        }
    }
}
