package unnamed;

import java.io.File;

/** Whether a recording's local path names a file that is there. */
public final class PathChecker {
    private PathChecker() {
    }

    public static boolean isValidPath(String path) {
        return path != null && new File(path).isFile();
    }
}
