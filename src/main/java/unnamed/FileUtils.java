package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks and removal by path.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Deletes the file; answers whether it is gone. */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
