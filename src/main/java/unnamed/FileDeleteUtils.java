package unnamed;

import java.io.File;

/**
 * 文件删除工具类。
 */
public class FileDeleteUtils {

    /** Deletes the file of the path; false when it is not there or cannot be deleted. */
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static void deleteRecursively(File file) throws Throwable {
        File[] files = file.listFiles();
        // listFiles gives null for a plain file, so only the file itself is deleted.
        if (files != null) {
            for (File childFile : files) {
                deleteRecursively(childFile);
            }
        }
        // Children are deleted first, because a directory that is not empty cannot be deleted.
        com.alibaba.wireless.security.aopsdk.replace.java.io.File.delete(file);
    }
}
