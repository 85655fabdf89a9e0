package unnamed;

/**
 * Encodes a number as an id: "0x" followed by its hexadecimal digits.
 */
public final class IdEncoder {
    private IdEncoder() {
    }

    public static String encode(long value) {
        return "0x" + Long.toHexString(value);
    }
}
