package unnamed;

import java.io.File;

/**
 * Where the mail part caches downloaded files: a directory path that ends with a separator.
 */
public final class FileCacheDirs {

    private FileCacheDirs() {
    }

    public static String getCacheDir() {
        File dir = new File(AppContextHolder2.getInstance().getContext().getCacheDir(), "mail");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
