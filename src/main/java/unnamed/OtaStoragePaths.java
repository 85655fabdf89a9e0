/*
 * Gives the folder firmware packages download into: dinger_ota under the app's cache directory.
 */
package unnamed;

import java.io.File;

/** Where firmware packages are downloaded to. */
public class OtaStoragePaths {
    private static final OtaStoragePaths INSTANCE = new OtaStoragePaths();

    public static OtaStoragePaths getInstance() {
        return INSTANCE;
    }

    public String getBasePath() {
        File dir = new File(AppContextHolder2.getInstance().getContext().getCacheDir(), "dinger_ota");
        // Made on each call so callers can write into the returned path at once; an existing
        // folder is left as it is.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
