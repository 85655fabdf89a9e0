package unnamed;

import android.text.method.LinkMovementMethod;

/** The movement of a quote's text: its links open on tap, the rest of the text stays still. */
public class QuoteMovementMethod extends LinkMovementMethod {
    private static QuoteMovementMethod instance;

    public static QuoteMovementMethod getInstance() {
        if (instance == null) {
            instance = new QuoteMovementMethod();
        }
        return instance;
    }
}
