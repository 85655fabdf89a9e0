package unnamed;

import com.alibaba.doraemon.Doraemon;

import java.io.File;

/** Where a long text that is sent as a file is written: a text file in the app's cache. */
public final class TempFileHelper {
    private static final int NAME_LENGTH = 10;

    private TempFileHelper() {
    }

    /** A path named after the text's first characters (characters a file name can't hold dropped). */
    public static String createTempFilePath(String content) {
        String head = content == null ? "" : content.trim();
        head = head.substring(0, Math.min(NAME_LENGTH, head.length())).replaceAll("[\\\\/:*?\"<>|\\s]", "");
        if (head.isEmpty()) {
            head = "text";
        }
        File dir = new File(Doraemon.getContext().getCacheDir(), "im_text");
        dir.mkdirs();
        return new File(dir, head + ".txt").getPath();
    }
}
