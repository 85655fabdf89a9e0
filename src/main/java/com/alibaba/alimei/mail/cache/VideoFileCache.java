package com.alibaba.alimei.mail.cache;

import android.content.Context;

import java.io.File;

import unnamed.FileDeleter;

/**
 * The videos of mail attachments kept on the device.
 */
public class VideoFileCache {

    private final File dir;

    public VideoFileCache(Context context) {
        this.dir = new File(context.getCacheDir(), "mail_video");
    }

    /** Removes every cached video. */
    public void clear() {
        FileDeleter.deleteRecursively(dir);
    }
}
