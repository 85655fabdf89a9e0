/*
 * Downloads a URL into dir/fileName on a new thread per start. onTaskStart runs on the caller's
 * thread; every later callback runs on the download thread. The worker opens the connection, adds
 * the headers, reports the content length and target path, then copies the body in 8 KB chunks
 * with a progress report after each. cancel only sets a flag that the copy loop reads, so it takes
 * effect at the next chunk. Any IOException ends in one onDownloadError carrying the HTTP status
 * when it can be read, else -1, and the connection is disconnected on every path.
 */
package com.alibaba.android.dingtalkbase.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Downloads one file over HTTP into a folder on a thread of its own, telling its listener the
 * start, the progress (percent), the end, a cancel or an error.
 */
public class FileDownloaderTask {
    private final DownloadTaskListener listener;
    /**
     * Volatile so the flag set on the caller's thread is seen by the download thread.
     */
    private volatile boolean cancelled;

    public FileDownloaderTask(DownloadTaskListener listener) {
        this.listener = listener;
    }

    public void start(String url, String dir, String fileName, Map<String, String> headers, String md5) {
        listener.onTaskStart();
        new Thread(() -> download(url, dir, fileName, headers), "FileDownloaderTask").start();
    }

    public void cancel() {
        cancelled = true;
    }

    private void download(String url, String dir, String fileName, Map<String, String> headers) {
        File target = new File(dir, fileName);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            // The length is -1 when the server does not send it; progress then stays at 0 while
            // the byte count still grows.
            long total = conn.getContentLengthLong();
            listener.onDownloadBegin(total, target.getAbsolutePath());
            long done = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // Checked after a chunk is read and before it is written, so the chunk read at
                    // cancel time is dropped.
                    if (cancelled) {
                        // The stream is closed before delete so the file is not held open;
                        // try-with-resources closing it again is harmless.
                        out.close();
                        target.delete();
                        listener.onDownloadCancel();
                        // Returning skips onDownloadFinished; finally still disconnects.
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // The product is computed in long: with total 200000 and done 81920 (ten
                    // chunks), 81920 * 100 / 200000 gives 40 percent.
                    listener.onDownloading(total > 0 ? (int) (done * 100 / total) : 0, done);
                }
            }
            // Reached only when the whole body was copied without a cancel.
            listener.onDownloadFinished(dir, fileName);
        } catch (IOException e) {
            int code = -1;
            try {
                // Reading the status can itself fail when no response arrived; the code then stays
                // -1.
                code = conn == null ? -1 : conn.getResponseCode();
            } catch (IOException ignored) {
                // no answer from the server
            }
            listener.onDownloadError(new DownloaderError(code, e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The outcome of a failed download: an HTTP status or -1, and the exception's message.
     */
    public static class DownloaderError {
        private final int errorCode;
        private final String message;

        public DownloaderError(int errorCode, String message) {
            this.errorCode = errorCode;
            this.message = message;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Calls come in the order onTaskStart, onDownloadBegin, any number of onDownloading, then at
     * most one of cancel, error or finished.
     */
    public interface DownloadTaskListener {
        void onTaskStart();

        void onDownloadBegin(long total, String path);

        void onDownloading(int progress, long downloaded);

        void onDownloadCancel();

        void onDownloadError(DownloaderError error);

        void onDownloadFinished(String fileDir, String fileName);
    }
}
