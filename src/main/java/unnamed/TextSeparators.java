package unnamed;

/**
 * The separators put between parts of a text.
 */
public final class TextSeparators {

    /** Between a title and its value. */
    public static String titleValue() {
        return ": ";
    }
}
