package unnamed;

import android.content.Context;

/**
 * Words for how long before read chats fold away: the time is given in hours, e.g. 24 gives
 * "24 h" and 0.5 gives "30 min".
 */
public final class TimeTextUtils {

    public static String getFoldTimeText(Context context, float hours) {
        if (hours < 1f) {
            return Math.round(hours * 60f) + " min";
        }
        return Math.round(hours) + " h";
    }
}
