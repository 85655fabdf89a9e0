package unnamed;

import android.widget.TextView;

/** Sets the text of a view that may be missing; the tag names the caller in the log. */
public final class TextViewUtil {
    private TextViewUtil() {
    }

    public static void setText(TextView view, CharSequence text, String tag) {
        if (view == null) {
            LogUtil.log(tag, "setText on a missing view");
            return;
        }
        view.setText(text);
    }
}
