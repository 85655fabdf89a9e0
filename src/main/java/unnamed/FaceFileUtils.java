/*
 * Writes bitmaps and byte arrays into files, by default in the app's cache directory and otherwise
 * in its files directory. Every method first checks the static IpChange hook and, when it applies,
 * returns the hook's result instead of running its own body. Any existing target file is deleted
 * before writing, and a partly written file is deleted after a failure. Errors are logged under
 * "facebox" and reported as a null result, or only logged where the method returns nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.IOUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileOutputStream;

public class FaceFileUtils {
    /**
     * When set and AndroidInstantRuntime.support accepts a method's key, each method passes its
     * arguments to this object and returns what it returns.
     */
    private static transient IpChange $ipChange;

    /**
     * Only builds the path and does not create the file; returns null only when neither the cache
     * nor the files directory is available.
     */
    public static File getCacheFile(Context context, String filename) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "806526114")) {
            return (File) change.ipc$dispatch("806526114", new Object[]{context, filename});
        }
        File dir = context.getCacheDir();
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (dir == null) {
            return null;
        }
        return new File(dir, filename);
    }

    public static Uri saveBitmapToFile(Bitmap bmp, File file) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "196044526")) {
            return (Uri) change.ipc$dispatch("196044526", new Object[]{bmp, file});
        }
        Uri uri = null;
        FileOutputStream fos = null;
        try {
            if (null == bmp || null == file) {
                return null;
            }
            // Deletes the old file through the library's wrapper instead of File.delete, so a new
            // file is written from scratch.
            if (file.exists()) {
                com.alibaba.wireless.security.aopsdk.replace.java.io.File.delete(file);
            }
            fos = new FileOutputStream(file);

            // Writes JPEG at quality 100; the Uri is set only when compress succeeds, and parsing
            // an absolute path gives a Uri with no scheme.
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                uri = Uri.parse(file.getAbsolutePath());
            }

        } catch (Exception e) {
            Logger4.log("facebox", "FileUtils", TextFormatter.join("saveBitmapToFile Exception", CommonUtils.getStackMsg(e)));
        } finally {
            IOUtils.close(fos);
        }
        return uri;
    }

    /**
     * 保存文件到缓存路径
     */
    public static Uri saveBitmapToCache(Context context, Bitmap bmp) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-57119686")) {
            return (Uri) change.ipc$dispatch("-57119686", new Object[]{context, bmp});
        }
        // Tries the cache directory first and falls back to the files directory when the cache is
        // missing or saving there fails; both use the same fixed name, so each call overwrites the
        // last image.
        File dir = context.getCacheDir();
        if (dir != null) {
            Uri uri = saveBitmapToFile(bmp, new File(dir, "recface.jpg"));
            if (uri != null) {
                return uri;
            }
        }

        return saveBitmapToFile(bmp, new File(context.getFilesDir(), "recface.jpg"));
    }

    /**
     * 保存数据到缓存路径
     */
    public static File saveBytesToFile(Context context, String fileName, byte[]... bytes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1691146448")) {
            return (File) change.ipc$dispatch("1691146448", new Object[]{context, fileName, bytes});
        }
        // Returns null for a null or empty varargs array or an empty file name.
        if (bytes == null || bytes.length == 0 || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File dir = context.getCacheDir();
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (dir == null) {
            return null;
        }
        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            if (file.exists()) {
                com.alibaba.wireless.security.aopsdk.replace.java.io.File.delete(file);
            }
            fos = new FileOutputStream(file);
            // Chunks are written back to back in order and null or empty ones are skipped, so {3
            // bytes, null, 2 bytes} gives a 5-byte file.
            for (byte[] data : bytes) {
                if (data == null || data.length == 0) {
                    continue;
                }
                fos.write(data);
            }
            fos.flush();
            return file;
        } catch (Exception e) {
            Logger4.log("facebox", "FileUtils", CommonUtils.getAppendString("[Face] save file err ->", CommonUtils.getStackMsg(e)));
            // Removes the partly written file so that callers never find a truncated file; a
            // failure to delete is only logged.
            try {
                if (file.exists()) {
                    com.alibaba.wireless.security.aopsdk.replace.java.io.File.delete(file);
                }
            } catch (Exception e1) {
                Logger4.log("facebox", "FileUtils", CommonUtils.getAppendString("[Face] delete file err ->", CommonUtils.getStackMsg(e1)));
            }
        } finally {
            IOUtils.close(fos);
        }
        return null;
    }

    /**
     * Same write and clean-up steps as saveBytesToFile, but for a file the caller supplies, with
     * no result; failures are only logged.
     */
    public static void writeBytesToFile(File file, byte[]... bytes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-600204718")) {
            change.ipc$dispatch("-600204718", new Object[]{file, bytes});
            return;
        }
        if (bytes == null || bytes.length == 0 || file == null) {
            return;
        }

        FileOutputStream fos = null;
        try {
            if (file.exists()) {
                com.alibaba.wireless.security.aopsdk.replace.java.io.File.delete(file);
            }
            fos = new FileOutputStream(file);
            for (byte[] data : bytes) {
                if (data == null || data.length == 0) {
                    continue;
                }
                fos.write(data);
            }
            fos.flush();
        } catch (Exception e) {
            Logger4.log("facebox", "FileUtils", CommonUtils.getAppendString("[Face] save file err ->", CommonUtils.getStackMsg(e)));
            try {
                if (file.exists()) {
                    com.alibaba.wireless.security.aopsdk.replace.java.io.File.delete(file);
                }
            } catch (Exception e1) {
                Logger4.log("facebox", "FileUtils", CommonUtils.getAppendString("[Face] delete file err ->", CommonUtils.getStackMsg(e1)));
            }
        } finally {
            IOUtils.close(fos);
        }
    }
}
