package unnamed;

import java.util.Map;

/** Text helpers of the chat input for @-mentions of roles. */
public class TextUtilsHelper {

    /** Puts into out each role of roles whose name stands in the text, as ChatTypeUtils.parseAtUids does for users. */
    public static void parseAtRoles(CharSequence text, Map<Long, String> roles, Map<Long, String> out) {
        ChatTypeUtils.parseAtUids(text, roles, out);
    }

    /** The text with the suffix after it; a null text counts as empty. */
    public static String appendSuffix(String text, char suffix) {
        return (text == null ? "" : text) + suffix;
    }
}
