package unnamed;

import java.util.regex.Pattern;

/**
 * Whether a mail's body links out to the web (which the server then checks before delivery).
 */
public final class MailContentChecker {

    private static final Pattern WEB_LINK = Pattern.compile("(?i)\\bhttps?://");

    private MailContentChecker() {
    }

    public static boolean matches(String html) {
        return html != null && WEB_LINK.matcher(html).find();
    }
}
