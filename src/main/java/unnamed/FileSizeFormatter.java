package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.alimei.framework.FilePathInvoker;
import com.alibaba.alimei.sdk.api.SdkCalls;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * File sizes as text, local file checks, file digests, and downloading a file into the mail
 * cache.
 */
public final class FileSizeFormatter {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private FileSizeFormatter() {
    }

    /** "512 B", "1.5 KB", "2.3 MB", "1.0 GB". */
    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /** Whether the URI names a file on the device (a path, file: or content:). */
    public static boolean isLocalUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        String scheme = Uri.parse(uri).getScheme();
        return scheme == null || "file".equals(scheme) || "content".equals(scheme);
    }

    /** The MD5 of the file's content in hex (null when it cannot be read). */
    public static String getMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Downloads the URL into the mail cache under the file name; the listener gets the file's path
     * on the main thread, or the failure.
     */
    public static void download(String url, String fileName, ApiEventListener<String> listener) {
        File file = new File(new FilePathInvoker().a("cache", FilePathInvoker.FileType.OTHER), fileName);
        TaskExecutor.getInstance().start("download", () -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    SdkCalls.post(() -> listener.onException(String.valueOf(response.code()), "download failed"));
                    return;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                SdkCalls.post(() -> listener.onDataReceived(file.getAbsolutePath()));
            } catch (Exception e) {
                file.delete();
                SdkCalls.post(() -> listener.onException("-1", String.valueOf(e.getMessage())));
            }
        });
    }

    /** Whether the space entry is a file (not a folder). */
    public static boolean isFileDentry(com.alibaba.alimei.cspace.model.DentryModel dentry) {
        return dentry != null && com.alibaba.alimei.cspace.model.DentryModel.TYPE_FILE.equals(dentry.getType());
    }

    /** Whether the space item names a file (not a folder). */
    public static boolean isFileSpace(com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo spaceDo) {
        return spaceDo != null && !"folder".equals(spaceDo.fileType);
    }
}
