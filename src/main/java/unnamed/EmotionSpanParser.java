package unnamed;

import android.content.Context;
import android.text.SpannableString;

/**
 * Turns a text emotion into the text the input shows: its emoji drawn as the app's pictures at the
 * given size (dp).
 */
public class EmotionSpanParser {
    private static final EmotionSpanParser INSTANCE = new EmotionSpanParser();

    public static EmotionSpanParser getInstance() {
        return INSTANCE;
    }

    public SpannableString parse(Context context, String text, float sizeDp) {
        int px = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        return EmojiUtils.getInstance().parseEmoji(context, text, px, true);
    }
}
