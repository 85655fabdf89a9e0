package unnamed;

import android.text.TextUtils;

/** Helpers for moving (animated) pictures. */
public final class GifMediaUtils {
    private GifMediaUtils() {
    }

    /** Whether a moving picture is set (its media id is given). */
    public static boolean isMediaSet(String mediaId) {
        return !TextUtils.isEmpty(mediaId);
    }
}
