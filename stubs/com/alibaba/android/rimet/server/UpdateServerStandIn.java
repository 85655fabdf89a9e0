/*
 * Stand-in for the app's update server, in this process: it keeps in memory the versions published
 * (by a test or a try with publish; it starts with none) and answers an update check with the
 * newest of them, or null while none is published.
 */
package com.alibaba.android.rimet.server;

import unnamed.VersionUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateServerStandIn {
    private static final UpdateServerStandIn INSTANCE = new UpdateServerStandIn();

    private final List<String> published = new ArrayList<>();

    public static UpdateServerStandIn getInstance() {
        return INSTANCE;
    }

    public synchronized void publish(String versionName) {
        published.add(versionName);
    }

    /** The newest version published, by its dotted numbers; null while none is. */
    public synchronized String newestVersion() {
        String newest = null;
        for (String version : published) {
            if (newest == null || VersionUtils.compareVersions(version, newest) > 0) {
                newest = version;
            }
        }
        return newest;
    }
}
