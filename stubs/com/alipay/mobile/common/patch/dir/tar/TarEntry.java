package com.alipay.mobile.common.patch.dir.tar;

import java.io.File;

/**
 * Stands in for the patch SDK's tar entry: a file and the name it takes inside the archive.
 */
public class TarEntry {
    public final File file;
    public final String name;

    public TarEntry(File file, String name) {
        this.file = file;
        this.name = name;
    }
}
