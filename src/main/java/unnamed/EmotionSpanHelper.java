/*
 * Converts text with emotion codes through the shared EmotionParser and wraps the result in a
 * SpannableString; null text returns null without calling the parser.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;

import com.alibaba.android.dingtalkbase.widgets.EmotionParser;

/** Turns text with emotion codes into the spannable an edit text shows. */
public class EmotionSpanHelper {
    private static final EmotionSpanHelper INSTANCE = new EmotionSpanHelper();

    public static EmotionSpanHelper getInstance() {
        return INSTANCE;
    }

    public SpannableString toSpannable(Context context, String text, int emotionSizeDp, boolean forInput) {
        if (text == null) {
            return null;
        }
        // Copying into a SpannableString keeps any spans that the parser's result carries.
        return new SpannableString(EmotionParser.getInstance().parse(context, text, emotionSizeDp));
    }
}
