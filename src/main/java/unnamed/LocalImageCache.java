package unnamed;

import java.io.File;

/** A picture address that already names a file on this device. */
public final class LocalImageCache {
    private static final LocalImageCache INSTANCE = new LocalImageCache();

    public static LocalImageCache getInstance() {
        return INSTANCE;
    }

    /** The local file of the address; null when it names none that exists. */
    public String getLocalPath(String url) {
        if (url == null) {
            return null;
        }
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        return path.startsWith("/") && new File(path).isFile() ? path : null;
    }
}
