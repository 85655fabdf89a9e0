package unnamed;

/**
 * A piece of text with a label naming what kind of span it is.
 */
public class TextSpanBase {
    public final CharSequence text;
    public final String label;

    public TextSpanBase(CharSequence text, String label) {
        this.text = text;
        this.label = label;
    }
}
