package unnamed;

/**
 * The tags that mark the two kinds of QR-code links.
 */
public final class QrConstants {
    private QrConstants() {
    }

    public static String primaryTag() {
        return "primary";
    }

    public static String secondaryTag() {
        return "secondary";
    }
}
