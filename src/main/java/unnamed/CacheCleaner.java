package unnamed;

import android.content.Context;

import java.io.File;

/** Writes to the log how much room the app's caches and databases take. */
public final class CacheCleaner {
    private CacheCleaner() {
    }

    /** Logs the size of the cache directories (internal and external). */
    public static void logCacheSizes(Context context) {
        log("cache", context.getCacheDir());
        log("external_cache", context.getExternalCacheDir());
    }

    /** Logs the size of each database file. */
    public static void logDatabaseSizes(Context context) {
        for (String name : context.databaseList()) {
            log("database", context.getDatabasePath(name));
        }
    }

    private static void log(String kind, File file) {
        if (file != null && file.exists()) {
            Logger4.info("base", kind, file.getAbsolutePath() + ":" + size(file));
        }
    }

    private static long size(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }
}
