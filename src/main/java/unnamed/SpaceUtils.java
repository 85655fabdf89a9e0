package unnamed;

import android.text.TextUtils;

/** Checks of cloud-space ids. */
public final class SpaceUtils {
    private SpaceUtils() {
    }

    /** Whether the id names a space (a non-empty id). */
    public static boolean checkSpace(String spaceId) {
        return !TextUtils.isEmpty(spaceId);
    }
}
