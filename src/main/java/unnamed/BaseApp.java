/*
 * Declares the application-wide hooks that a concrete subclass must supply for accounts, locale,
 * audio, JSON, foreground state and quota, and adds a string-keyed object cache plus proxy
 * detection. Each concrete method first asks $ipChange whether it supports that method's key; if
 * it does, the call and its arguments are forwarded through ipc$dispatch and the local body is
 * skipped. hasProxy only reads the flag that checkForProxy writes, so checkForProxy must run
 * before hasProxy can report anything but false.
 */
package unnamed;

import android.app.Activity;
import android.media.AudioManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class BaseApp extends ApplicationBase {
    private static transient IpChange $ipChange = null;
    /**
     * Backs getTag and setTag; a key never set returns null, and setting an existing key replaces
     * its value.
     */
    private HashMap<String, Object> mAppCache = new HashMap<>();
    /**
     * Written only by checkForProxy; stays false until that method finds a non-direct proxy.
     */
    public boolean mNetWorkHasProxy = false;

    public abstract void clearLocalCache();

    public abstract AudioManager genAudioManager();

    public abstract long getCurrentUid();

    public abstract Gson getGson();

    public abstract Locale getLocale();

    public abstract Locale getSystemLocale();

    public abstract String getWKUserAgent();

    public abstract boolean isLogin();

    public abstract void loginSuccess();

    public abstract void logout(Activity activity);

    public abstract void registerAccountReceiver();

    public abstract void setAppBack();

    public abstract void setAppFront();

    public abstract void setLocale();

    public abstract void unRegisterAccountReceiver();

    public abstract void updateQuotaCenter(long j);

    public Object getTag(String str) {
        if (AndroidInstantRuntime.support($ipChange, "-2055660751")) {
            return $ipChange.ipc$dispatch("-2055660751", new Object[]{this, str});
        }
        return this.mAppCache.get(str);
    }

    public void setTag(String str, Object obj) {
        if (AndroidInstantRuntime.support($ipChange, "638290377")) {
            $ipChange.ipc$dispatch("638290377", new Object[]{this, str, obj});
            return;
        }
        this.mAppCache.put(str, obj);
    }

    public void logout(Activity activity, boolean z) {
        if (AndroidInstantRuntime.support($ipChange, "-1341887119")) {
            $ipChange.ipc$dispatch("-1341887119", new Object[]{this, activity, Boolean.valueOf(z)});
        }
    }

    // Marks the network as proxied when any selected proxy is not a direct connection.
    public void checkForProxy() {
        if (AndroidInstantRuntime.support($ipChange, "1394951618")) {
            $ipChange.ipc$dispatch("1394951618", new Object[]{this});
            return;
        }
        // Resetting first keeps an earlier true from surviving when no proxy is found now or when
        // the lookup throws.
        this.mNetWorkHasProxy = false;
        try {
            // Asks the default selector which proxies it would use for a fixed http URI, so the
            // result follows the device's current proxy settings.
            List<Proxy> select = ProxySelector.getDefault().select(URI.create("http://www.market.example"));
            if (select != null) {
                Iterator<Proxy> it = select.iterator();
                while (true) {
                    // The loop stops at the first non-DIRECT entry; a list with only DIRECT
                    // entries, or an empty list, leaves the flag false.
                    if (!it.hasNext()) {
                        break;
                    } else if (it.next().type() != Proxy.Type.DIRECT) {
                        this.mNetWorkHasProxy = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during selection is logged and the flag stays false.
            e.printStackTrace();
        }
    }

    public boolean hasProxy() {
        if (AndroidInstantRuntime.support($ipChange, "-619031285")) {
            return ((Boolean) $ipChange.ipc$dispatch("-619031285", new Object[]{this})).booleanValue();
        }
        return this.mNetWorkHasProxy;
    }
}
