package unnamed;

import java.io.File;

/** Whether a downloaded file is there. */
public final class FileChecker {
    private FileChecker() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }
}
