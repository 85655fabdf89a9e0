package unnamed;

import java.io.File;

/**
 * Deletes files and directory trees.
 */
public final class FileDeleter {

    private FileDeleter() {
    }

    /** Deletes the file, or the directory with all it holds; true when nothing is left. */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }
}
