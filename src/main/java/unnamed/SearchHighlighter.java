package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Marks the words searched for in a line of a search result. When the first hit lies further in
 * than maxLead characters, the line starts maxLead characters before it (after an ellipsis), so
 * that the hit stays in sight.
 */
public final class SearchHighlighter {

    private SearchHighlighter() {
    }

    public static CharSequence highlightAbstract(Context context, String text, String keywords, int maxLead) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keywords)) {
            return text == null ? "" : text;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        String key = keywords.trim().toLowerCase(Locale.ROOT);
        int first = key.isEmpty() ? -1 : lower.indexOf(key);
        if (first < 0) {
            return text;
        }
        String shown = text;
        int offset = 0;
        if (first > maxLead) {
            offset = first - maxLead - 1;
            shown = "\u2026" + text.substring(first - maxLead);
        }
        SpannableString spannable = new SpannableString(shown);
        int color = ContextCompat.getColor(context, ColorRes6.ui_common_blue1_color);
        for (int at = first; at >= 0; at = lower.indexOf(key, at + key.length())) {
            int start = at - offset;
            if (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
