package unnamed;

/**
 * Tells the characters of a mail address apart, so that an '@' inside an address is not taken as
 * an @-mention.
 */
public final class AtCharUtils {

    private AtCharUtils() {
    }

    public static boolean isAddressChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || c == '.' || c == '_' || c == '-' || c == '+';
    }
}
