package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.io.File;

/** Local files behind the addresses of messages. */
public final class FileUrlUtils {
    private FileUrlUtils() {
    }

    /** Whether the address is a file on this device (a path or a file: address). */
    public static boolean isLocalUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("/") || url.startsWith("file:"));
    }

    /** Tells the listener whether the file at the local address exists, so that it can be played. */
    public static void checkDownloadable(String localUrl, String fileName, ApiEventListener<Boolean> listener) {
        if (listener == null) {
            return;
        }
        if (!isLocalUrl(localUrl)) {
            listener.onDataReceived(false);
            return;
        }
        String path = localUrl.startsWith("file://") ? localUrl.substring("file://".length())
                : localUrl.startsWith("file:") ? localUrl.substring("file:".length()) : localUrl;
        listener.onDataReceived(new File(path).isFile());
    }
}
