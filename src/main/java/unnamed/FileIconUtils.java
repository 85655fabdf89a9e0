package unnamed;

import com.alibaba.lightapp.runtime.R;

/** The icon of a file in lists, by its kind. */
public final class FileIconUtils {
    private FileIconUtils() {
    }

    /** An image icon for pictures, a document icon for everything else. */
    public static int getIconResId(String fileName, String extension, Object orgId) {
        String ext = extension == null ? "" : extension.toLowerCase(java.util.Locale.ROOT);
        switch (ext) {
            case "png":
            case "jpg":
            case "jpeg":
            case "gif":
            case "webp":
                return R.drawable.fav_file_icon_image;
            default:
                return R.drawable.fav_file_icon_document;
        }
    }
}
