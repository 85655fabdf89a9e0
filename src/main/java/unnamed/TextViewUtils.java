package unnamed;

import android.widget.TextView;

/** Text helpers of the settings rows. */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    /** Shows the text, or nothing for null. */
    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }
}
