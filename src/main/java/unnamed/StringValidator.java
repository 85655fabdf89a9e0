package unnamed;

import java.util.regex.Pattern;

/**
 * Checks user-typed identifiers.
 */
public final class StringValidator {

    /** An app id: 3 to 20 letters, digits, '_' or '-', starting with a letter. */
    private static final Pattern APP_ID = Pattern.compile("[A-Za-z][A-Za-z0-9_-]{2,19}");

    private StringValidator() {
    }

    public static boolean isValidDingtalkId(String id) {
        return id != null && APP_ID.matcher(id).matches();
    }
}
