package unnamed;

import java.util.Map;

/** Whether a conference's extra info lets it be joined here: it may not ask for a newer app. */
public final class ExtInfoChecker {
    private ExtInfoChecker() {
    }

    public static boolean isValid(Map<String, String> extInfo) {
        return extInfo == null || !"1".equals(extInfo.get("need_upgrade"));
    }
}
