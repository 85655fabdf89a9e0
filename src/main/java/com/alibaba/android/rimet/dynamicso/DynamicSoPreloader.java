package com.alibaba.android.rimet.dynamicso;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import unnamed.Logger;

/**
 * Loads, ahead of use, the native libraries that the app fetched after it was installed; they sit
 * in the app's "dynamic_so" directory. Each library is loaded once.
 */
public final class DynamicSoPreloader {
    private static final Set<String> LOADED = new HashSet<>();
    private static volatile File sDir;

    private DynamicSoPreloader() {
    }

    public static void init(Context context) {
        if (context != null) {
            sDir = context.getDir("dynamic_so", Context.MODE_PRIVATE);
        }
    }

    /** Loads the libraries of the directory that are not loaded yet; returns how many it loaded. */
    public static synchronized int preload() {
        File dir = sDir;
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.endsWith(".so"));
        int count = 0;
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (LOADED.contains(file.getName())) {
                continue;
            }
            try {
                System.load(file.getAbsolutePath());
                LOADED.add(file.getName());
                count++;
            } catch (Throwable e) {
                Logger.error("DynamicSoPreloader", "cannot load " + file.getName(), e);
            }
        }
        return count;
    }
}
