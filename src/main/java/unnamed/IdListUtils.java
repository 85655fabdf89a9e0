package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Uid lists from their text form ("1,2,3"). */
public final class IdListUtils {
    private IdListUtils() {
    }

    /** The positive uids of the text, in order; empty for none. */
    public static List<Long> parseUidList(String text) {
        List<Long> uids = new ArrayList<>();
        if (text == null) {
            return uids;
        }
        for (String part : text.split("[,;\\s]+")) {
            long uid = NumberUtils2.parseLong(part);
            if (uid > 0) {
                uids.add(uid);
            }
        }
        return uids;
    }
}
