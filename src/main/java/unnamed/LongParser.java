package unnamed;

/** Reads a whole number from text. */
public final class LongParser {
    private LongParser() {
    }

    /** The number the text holds; null when it holds none. */
    public static Long parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
