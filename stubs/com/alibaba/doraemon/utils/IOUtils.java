/*
 * Stand-in for the app framework's IOUtils: quiet close and reading a stream to a string.
 */
package com.alibaba.doraemon.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class IOUtils {
    private IOUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // closing is best effort
            }
        }
    }

    /** Reads the stream to its end in the given charset; null when it cannot be read. */
    public static String inputStreamToString(InputStream in, String charset) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }
}
