package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Calendar;

/** Texts of the profile page's sections. */
public final class ProfileTextUtils {
    private ProfileTextUtils() {
    }

    /** The month and the day of a time (in ms) as two texts, e.g. ("3", "07"); nulls for no time. */
    public static Pair<String, String> formatMonthDay(long time) {
        if (time <= 0) {
            return new Pair<>(null, null);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return new Pair<>(String.valueOf(calendar.get(Calendar.MONTH) + 1),
                String.format(java.util.Locale.ROOT, "%02d", calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /** The text as shown in a section whose text has that size in dp: the text itself, trimmed. */
    public static CharSequence buildDisplayText(Context context, String text, float textSizeDp) {
        return TextUtils.isEmpty(text) ? "" : text.trim();
    }
}
