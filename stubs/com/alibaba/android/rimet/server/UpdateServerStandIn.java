/*
 * Stand-in for the app's update server, in this process: it keeps in memory the versions published
 * (by a test or a try with publish; it starts with none) and answers an update check with the
 * newest of them, or null while none is published.
 */
package com.alibaba.android.rimet.server;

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
            if (newest == null || compare(version, newest) > 0) {
                newest = version;
            }
        }
        return newest;
    }

    /** Compares two dotted versions ("1.2.10" after "1.2.9"); a missing part counts as 0. */
    public static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[i].replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
