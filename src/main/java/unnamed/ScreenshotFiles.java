package unnamed;

import com.alibaba.doraemon.Doraemon;

import java.io.File;

/** Where the chat screenshots' pictures go: a folder of the app's cache. */
public final class ScreenshotFiles {
    private static final ScreenshotFiles INSTANCE = new ScreenshotFiles();

    private ScreenshotFiles() {
    }

    public static ScreenshotFiles getInstance() {
        return INSTANCE;
    }

    /** The file of the picture of the given name, in the screenshot folder (made when missing). */
    public String buildPath(String name) {
        File dir = new File(Doraemon.getContext().getCacheDir(), "screenshot");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + ".png").getAbsolutePath();
    }
}
