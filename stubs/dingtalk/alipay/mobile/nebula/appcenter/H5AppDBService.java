/*
 * Stand-in for the mini-app engine's app database: the stored versions of each app, in memory,
 * empty at start.
 */
package dingtalk.alipay.mobile.nebula.appcenter;

import dingtalk.alipay.mobile.nebula.appcenter.model.AppInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class H5AppDBService {
    /** App id to its versions; versions compare by their dot-separated numbers. */
    private final Map<String, TreeMap<String, AppInfo>> mApps = new HashMap<>();

    public synchronized void saveAppInfo(AppInfo info) {
        TreeMap<String, AppInfo> versions = mApps.get(info.app_id);
        if (versions == null) {
            versions = new TreeMap<>(H5AppDBService::compareVersions);
            mApps.put(info.app_id, versions);
        }
        versions.put(info.version, info);
    }

    /** The highest stored version of the app, or null when none is stored. */
    public synchronized String getHighestAppVersion(String appId) {
        TreeMap<String, AppInfo> versions = mApps.get(appId);
        return versions == null || versions.isEmpty() ? null : versions.lastKey();
    }

    public synchronized AppInfo getAppInfo(String appId, String version) {
        TreeMap<String, AppInfo> versions = mApps.get(appId);
        return versions == null || version == null ? null : versions.get(version);
    }

    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long l = i < left.length ? number(left[i]) : 0;
            long r = i < right.length ? number(right[i]) : 0;
            if (l != r) {
                return Long.compare(l, r);
            }
        }
        return a.compareTo(b);
    }

    private static long number(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
