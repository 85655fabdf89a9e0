package unnamed;

import java.util.Map;

/** Text helpers of the chat input for @-mentions of roles. */
public class TextUtilsHelper {

    /** Puts into out each role of roles whose name stands in the text, as ChatTypeUtils.parseAtUids does for users. */
    public static void parseAtRoles(CharSequence text, Map<Long, String> roles, Map<Long, String> out) {
        ChatTypeUtils.parseAtUids(text, roles, out);
    }

    /**
     * The text to send for the role mentions of the input: puts into out each role of roles whose
     * name stands in the text (its id in text form to its name).
     */
    public static String replaceRoleText(String text, Map<Long, String> roles, Map<String, String> out) {
        Map<Long, String> found = new java.util.HashMap<>();
        parseAtRoles(text, roles, found);
        for (Map.Entry<Long, String> entry : found.entrySet()) {
            out.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        return text;
    }

    /** Replaces each "@id" of a sent text's role mentions by "@name", as StringUtils.restoreAtText does for users. */
    public static String restoreRoleText(String text, Map<Long, String> roles) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.replaceAtOpenIds(text, roles);
    }

    /** Replaces each "@id" of a text's role mentions by "@name", as StringUtils.transUidAtContent does for users. */
    public static String transRoleAtContent(String text, Map<Long, String> roles) {
        return restoreRoleText(text, roles);
    }

    /** The text with the suffix after it; a null text counts as empty. */
    /** The text with each mentioned custom role ("@id") written as its name. */
    public static String replaceAtCustomRoles(String text, Map<Long, String> roles) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.replaceAtOpenIds(text, roles);
    }

    public static String appendSuffix(String text, char suffix) {
        return (text == null ? "" : text) + suffix;
    }
}
