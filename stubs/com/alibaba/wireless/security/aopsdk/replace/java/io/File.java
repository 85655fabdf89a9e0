/*
 * Stand-in for the security SDK's watched File calls: each does what the plain call does.
 */
package com.alibaba.wireless.security.aopsdk.replace.java.io;

public final class File {
    private File() {
    }

    public static boolean delete(java.io.File file) {
        return file.delete();
    }

    public static boolean mkdirs(java.io.File file) {
        return file.mkdirs();
    }
}
