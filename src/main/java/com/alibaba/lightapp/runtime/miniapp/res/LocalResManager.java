package com.alibaba.lightapp.runtime.miniapp.res;

import android.text.TextUtils;

import java.io.File;

/**
 * Turns the local paths a mini app was handed back into the files they name. The runtime hands
 * out real paths as they are, so a local path is its file's path when that file exists.
 */
public class LocalResManager {
    private static final LocalResManager INSTANCE = new LocalResManager();

    public static LocalResManager getInstance() {
        return INSTANCE;
    }

    /** The real file path of a mini app's local path, or null when it names no file. */
    public String getRealPath(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return null;
        }
        File file = new File(localPath.startsWith("file://") ? localPath.substring("file://".length()) : localPath);
        return file.isFile() ? file.getAbsolutePath() : null;
    }
}
