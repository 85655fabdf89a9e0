/*
 * Copies a virtual background image from a local path or an address into files/virtual_bg on a new
 * thread. The outcome is posted through ConfMainHandler to the callback, as the saved absolute
 * path or an error.
 */
package unnamed;

import android.content.Context;
import com.alibaba.android.mozisdk.utils.DDCallback;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Saves the image of a virtual background into the app's storage. */
public final class VirtualBgHelper {
    private VirtualBgHelper() {
    }

    public static String getRootDir() {
        return "virtual_bg";
    }

    public static File getStorageDir(Context context) {
        return context.getFilesDir();
    }

    /** Copies the image (a file path or an address) into storage; the callback hears the saved path. */
    public static void saveImage(final String root, final File dir, final String imageUrl, final DDCallback<String> callback) {
        new Thread(() -> {
            // The file name is the hex hashCode of the address, so saving the same address again
            // overwrites one file, and two addresses with the same hash share a file.
            File target = new File(new File(dir, root), Integer.toHexString(String.valueOf(imageUrl).hashCode()));
            try {
                // The result of mkdirs is ignored; a missing folder shows up as the
                // FileOutputStream exception and reaches onFail.
                target.getParentFile().mkdirs();
                // A leading "/" means a local file, anything else is opened as a URL. A null
                // imageUrl throws here and ends in onFail.
                try (InputStream in = imageUrl.startsWith("/") ? new java.io.FileInputStream(imageUrl) : new URL(imageUrl).openStream();
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                ConfMainHandler.post(() -> callback.onSuccess(target.getAbsolutePath()));
            } catch (Exception e) {
                // Every failure reports code "402"; String.valueOf turns a null message into
                // "null".
                ConfMainHandler.post(() -> callback.onFail(ApiError.create("402", String.valueOf(e.getMessage()))));
            }
        }).start();
    }
}
