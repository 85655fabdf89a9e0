/*
 * True for null or zero-length text; whitespace alone counts as not empty.
 */
package unnamed;

/** Text tests. */
public final class TextChecks {
    private TextChecks() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
