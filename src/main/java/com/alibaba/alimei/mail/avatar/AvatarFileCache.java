package com.alibaba.alimei.mail.avatar;

import android.content.Context;

import java.io.File;

import unnamed.FileDeleter;

/**
 * The pictures of mail senders kept on the device.
 */
public class AvatarFileCache {

    private final File dir;

    public AvatarFileCache(Context context) {
        this.dir = new File(context.getCacheDir(), "mail_avatar");
    }

    /** Removes every cached picture. */
    public void clear() {
        FileDeleter.deleteRecursively(dir);
    }
}
