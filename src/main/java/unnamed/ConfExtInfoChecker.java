package unnamed;

import java.util.Map;

/** Whether a conference found by room code can be joined here (see ExtInfoChecker). */
public final class ConfExtInfoChecker {
    private ConfExtInfoChecker() {
    }

    public static boolean isValid(Map<String, String> extInfo) {
        return ExtInfoChecker.isValid(extInfo);
    }
}
