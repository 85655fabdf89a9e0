/*
 * Stand-in for the mini-app server's lists of the user's mini apps, in this process: per kind
 * (recently used, added by the user) each app's name and address, the latest first, kept in
 * memory and starting empty. Its store is filled through its own addApp.
 */
package com.alibaba.lightapp.runtime.server;

import com.alibaba.android.dingtalk.homeminiapp.miniappinterface.MiniAppMoreType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class MiniAppServer {
    private static final MiniAppServer INSTANCE = new MiniAppServer();

    /** A mini app of a list: its name and the address that opens it. */
    public static final class MiniApp {
        public final String name;
        public final String url;

        public MiniApp(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }

    private final Map<MiniAppMoreType, List<MiniApp>> apps = new EnumMap<>(MiniAppMoreType.class);

    public static MiniAppServer getInstance() {
        return INSTANCE;
    }

    /** Puts the app first in the list of the kind (once: an app of the same address leaves its old place). */
    public synchronized void addApp(MiniAppMoreType kind, String name, String url) {
        List<MiniApp> list = apps.computeIfAbsent(kind, k -> new ArrayList<>());
        list.removeIf(app -> app.url.equals(url));
        list.add(0, new MiniApp(name, url));
    }

    /** The apps of the kind, the latest first. */
    public synchronized List<MiniApp> getApps(MiniAppMoreType kind) {
        List<MiniApp> list = apps.get(kind);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
