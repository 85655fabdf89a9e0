/*
 * Keeps one process-wide switch for danmaku display in PreferenceStore and tells registered
 * observers when it is turned on or off. getInstance creates the single instance lazily, with
 * double-checked locking over a volatile field. Observers sit in a CopyOnWriteArrayList, so each
 * notification loop walks a snapshot and an observer may add or remove itself during a callback
 * without disturbing the loop. isDanmakuOpen reads the same preference key that openDanmaku and
 * closeDanmaku write.
 */
package unnamed;

import com.alibaba.odyssey.danmaku.IDanmakuSettingChangeObserver;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DanmakuHelper {
    private static transient IpChange $ipChange = null;
    public static volatile DanmakuHelper instance = null;
    public final List<IDanmakuSettingChangeObserver> observers = new CopyOnWriteArrayList();

    private DanmakuHelper() {
    }

    public static DanmakuHelper getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "1394384720")) {
            return (DanmakuHelper) $ipChange.ipc$dispatch("1394384720", new Object[0]);
        }
        // The unsynchronized first check skips the lock once the instance exists; the second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (DanmakuHelper.class) {
                if (instance == null) {
                    instance = new DanmakuHelper();
                }
            }
        }
        return instance;
    }

    public void closeDanmaku() {
        if (AndroidInstantRuntime.support($ipChange, "-1149168796")) {
            $ipChange.ipc$dispatch("-1149168796", new Object[]{this});
            return;
        }
        log("closeDanmaku");
        // The preference is written before observers run, so an observer that calls isDanmakuOpen
        // inside onDanmakuClose already sees false.
        PreferenceStore.putBoolean("pref_key_danmaku_open_status", false);
        for (IDanmakuSettingChangeObserver iDanmakuSettingChangeObserver : this.observers) {
            // The list is public, so null entries can be added directly and are skipped here
            // rather than called.
            if (iDanmakuSettingChangeObserver == null) {
            } else {
                iDanmakuSettingChangeObserver.onDanmakuClose();
            }
        }
    }

    public boolean isDanmakuOpen() {
        if (AndroidInstantRuntime.support($ipChange, "-1526325846")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1526325846", new Object[]{this})).booleanValue();
        }
        // With nothing stored yet, the default of true reports danmaku as open.
        boolean isOpen = PreferenceStore.getBoolean("pref_key_danmaku_open_status", true);
        log("isDanmakuSettingOpen:", String.valueOf(isOpen));
        return isOpen;
    }

    public void openDanmaku() {
        if (AndroidInstantRuntime.support($ipChange, "-526703126")) {
            $ipChange.ipc$dispatch("-526703126", new Object[]{this});
            return;
        }
        log("openDanmaku");
        // Stored before notifying, so observers reading the setting in onDanmakuOpen see true.
        PreferenceStore.putBoolean("pref_key_danmaku_open_status", true);
        for (IDanmakuSettingChangeObserver iDanmakuSettingChangeObserver : this.observers) {
            if (iDanmakuSettingChangeObserver == null) {
            } else {
                iDanmakuSettingChangeObserver.onDanmakuOpen();
            }
        }
    }

    public static void log(String... strArr) {
        if (AndroidInstantRuntime.support($ipChange, "1011254613")) {
            $ipChange.ipc$dispatch("1011254613", new Object[]{strArr});
        } else {
            // Every message goes out under the fixed tag "DanmakuHelper".
            Logger8.log("DanmakuHelper", strArr);
        }
    }

    public void addObserver(IDanmakuSettingChangeObserver iDanmakuSettingChangeObserver) {
        if (AndroidInstantRuntime.support($ipChange, "1568364216")) {
            $ipChange.ipc$dispatch("1568364216", new Object[]{this, iDanmakuSettingChangeObserver});
        } else if (iDanmakuSettingChangeObserver == null) {
        } else {
            this.observers.add(iDanmakuSettingChangeObserver);
        }
    }

    public void removeObserver(IDanmakuSettingChangeObserver iDanmakuSettingChangeObserver) {
        if (AndroidInstantRuntime.support($ipChange, "-1943904111")) {
            $ipChange.ipc$dispatch("-1943904111", new Object[]{this, iDanmakuSettingChangeObserver});
        } else if (iDanmakuSettingChangeObserver == null) {
        } else {
            // Removing an observer that was never added leaves the list unchanged.
            this.observers.remove(iDanmakuSettingChangeObserver);
        }
    }
}
