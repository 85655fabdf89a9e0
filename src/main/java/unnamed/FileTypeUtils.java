package unnamed;

import java.util.Locale;

/** The type of a file, by its extension. */
public final class FileTypeUtils {
    private FileTypeUtils() {
    }

    /** The file's type: its extension in lower case, "" when it has none. */
    public static String getFileType(String extension) {
        return extension == null ? "" : extension.trim().toLowerCase(Locale.ROOT);
    }
}
