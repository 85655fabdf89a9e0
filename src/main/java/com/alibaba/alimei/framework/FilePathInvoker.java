package com.alibaba.alimei.framework;

import android.content.Context;

import java.io.File;

import unnamed.AppContextHolder2;

/**
 * Where the mail SDK keeps files on the device: a directory for each use and kind of file.
 */
public class FilePathInvoker {

    /** The kinds of files kept. */
    public enum FileType {
        OTHER
    }

    /** The directory of the use (e.g. "cache") and kind, made when missing. */
    public File a(String use, FileType type) {
        Context context = AppContextHolder2.getInstance().getContext();
        File dir = new File(new File(context.getCacheDir(), "alimei_" + use), type.name().toLowerCase());
        dir.mkdirs();
        return dir;
    }
}
