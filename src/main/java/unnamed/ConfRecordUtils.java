package unnamed;

import android.text.TextUtils;

import com.alibaba.android.teleconf.data.ConfRecordItem;

/**
 * Texts of call and meeting records.
 */
public final class ConfRecordUtils {
    private ConfRecordUtils() {
    }

    /**
     * The names of the other party (or the caller's, when the current user was called), or the
     * kind of call when no name is known.
     */
    public static String getDisplayTitle(ConfRecordItem item) {
        if (item == null) {
            return "";
        }
        if (item.isCallee() && !TextUtils.isEmpty(item.callerNick)) {
            return item.callerNick;
        }
        if (!TextUtils.isEmpty(item.targetNicks)) {
            return item.targetNicks;
        }
        return ResourceUtils.getString(R.string.dt_conference_history_conferencetype_call);
    }
}
