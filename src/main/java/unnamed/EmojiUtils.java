package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.alibaba.android.rimet.emoj.EmojIcons;

/**
 * Turns the emoji characters of a text into the app's own emoji pictures.
 */
public class EmojiUtils {
    private static final EmojiUtils INSTANCE = new EmojiUtils();

    public static EmojiUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The text with every code point that has an emoji picture in {@link EmojIcons} drawn as that
     * picture, sized to textSize pixels; with useImages false the text stays plain.
     */
    public SpannableString parseEmoji(Context context, String text, int textSize, boolean useImages) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (!useImages || text == null) {
            return span;
        }
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            int count = Character.charCount(codePoint);
            int res = EmojIcons.getEmojiResource(codePoint);
            if (res != EmojIcons.noResource) {
                Drawable drawable = ContextCompat.getDrawable(context, res);
                if (drawable != null) {
                    drawable.setBounds(0, 0, textSize, textSize);
                    span.setSpan(new ImageSpan(drawable), i, i + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            i += count;
        }
        return span;
    }
}
