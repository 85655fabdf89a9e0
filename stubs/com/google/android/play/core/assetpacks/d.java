package com.google.android.play.core.assetpacks;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the app-store asset-pack service (not served by a registry; the store's member
 * names kept as its callers use them). No store is reachable here: it keeps the tasks it tracks
 * ({@link #s(Object)} stops tracking one) and records each "module completed" notice it is asked
 * to send ({@link #s(d, int, String, int)}).
 */
public class d {
    private static final Logger LOGGER = new Logger();

    private final Set<Object> tracked = new HashSet<>();
    public final List<String> completedNotices = new ArrayList<>();

    /** Writes the service's log lines. */
    public static final class Logger {
        public void b(String format, Object[] args) {
            Log.e("AssetPackService", String.format(format, args));
        }
    }

    /** The tracker of the service's tasks: the service itself. */
    public static d m(d service) {
        return service;
    }

    public static Logger l() {
        return LOGGER;
    }

    public synchronized void track(Object task) {
        tracked.add(task);
    }

    public synchronized void s(Object task) {
        tracked.remove(task);
    }

    /** Sends "module completed" for a session again, with {@code retries} attempts left. */
    public static void s(d service, int sessionId, String moduleName, int retries) {
        synchronized (service) {
            service.completedNotices.add(sessionId + ":" + moduleName + ":" + retries);
        }
    }
}
