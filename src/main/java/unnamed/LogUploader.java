package unnamed;

import com.alibaba.wukong.upload.UploadListener;

/**
 * Sends the app's logs of a day to the log server for tracing a user's problem. No log server is
 * reachable here (the logs stay in the system log), so every upload ends in an error on its
 * listener.
 */
public final class LogUploader {
    /** The error code of an upload that found no log server. */
    public static final int NO_LOG_SERVER = -1;

    private LogUploader() {
    }

    /**
     * Uploads the log of the day named by date (yyyyMMdd), from beginEpoch on, for the user uid;
     * the listener is told the result once.
     */
    public static void F(String date, long beginEpoch, int type, String uid, Object extra, Object extension, UploadListener<String> listener) {
        Logger4.f("base", "LogUploader", "upload log " + date + " from " + beginEpoch + " of " + uid + ": no log server");
        if (listener != null) {
            listener.onException(NO_LOG_SERVER, "no log server");
        }
    }
}
