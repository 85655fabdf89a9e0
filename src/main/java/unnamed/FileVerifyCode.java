package unnamed;

import java.io.File;

/** The code the badge checks a firmware file against: its MD5. */
public final class FileVerifyCode {
    private FileVerifyCode() {
    }

    public static String compute(File file) {
        return FileHashUtils.md5(file);
    }
}
