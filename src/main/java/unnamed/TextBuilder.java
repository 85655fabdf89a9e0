package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;

/** The marks (icons) that follow a name in a title, built as text with image spans. */
public class TextBuilder extends SpannableStringBuilder {

    /** The marks a title of the signed-in user's own page carries: none. */
    public static TextBuilder l(Context context) {
        return new TextBuilder();
    }
}
