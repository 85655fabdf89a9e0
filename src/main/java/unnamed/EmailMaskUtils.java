/*
 * Masks the part before '@', keeping only its first and last characters, and keeps the domain.
 */
package unnamed;

import android.text.TextUtils;

/** Hides most of an email address's name: "alice@mail.example" as "a***e@mail.example". */
public final class EmailMaskUtils {
    private EmailMaskUtils() {
    }

    public static String mask(String mail) {
        int at = mail == null ? -1 : mail.indexOf('@');
        // Null, empty, no '@' or '@' as the first character: the input is returned unchanged.
        if (TextUtils.isEmpty(mail) || at <= 0) {
            return mail;
        }
        String name = mail.substring(0, at);
        // A name of two characters or fewer keeps only its first: "ab@x" gives "a***@x".
        String masked = name.length() <= 2 ? name.charAt(0) + "***"
                : name.charAt(0) + "***" + name.charAt(name.length() - 1);
        return masked + mail.substring(at);
    }
}
