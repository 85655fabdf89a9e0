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
        Logger4.info("base", "LogUploader", "upload log " + date + " from " + beginEpoch + " of " + uid + ": no log server");
        if (listener != null) {
            listener.onException(NO_LOG_SERVER, "no log server");
        }
    }

    /**
     * Uploads today's log for the conference sessionId on behalf of the user of the activity; the
     * user is told when the upload fails.
     */
    public static void upload(final android.app.Activity activity, String sessionId) {
        String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
        String uid = String.valueOf(AppContextHolder2.getInstance().getAccount().getCurrentUid());
        F(today, 0, 0, uid, sessionId, null, new UploadListener<String>() {
            @Override
            public void onSuccess(String result) {
                TeleConfToast.getInstance().successNotify(R.string.trace_log_upload_success);
            }

            @Override
            public void onException(int code, String reason) {
                TeleConfToast.getInstance().warnNotify(R.string.trace_log_upload_failed);
            }

            @Override
            public void onProgress(long sent, long total, int percent) {
            }
        });
    }
}
