package unnamed;

import android.util.Patterns;

import com.alibaba.odyssey.view.autolinktextview.AutoLinkMode;

/** The regular expression that finds each kind of link. */
public final class AutoLinkPatterns {
    private static final String HASHTAG = "(?:^|\\s|$)#[\\p{L}0-9_]+";
    private static final String MENTION = "(?:^|\\s|$|[.])@[\\p{L}0-9_]+";
    private static final String PHONE = "\\+?[0-9][0-9\\- ]{6,}[0-9]";

    private AutoLinkPatterns() {
    }

    /** The pattern of a mode; MODE_CUSTOM uses the given expression (an empty one matches nothing). */
    public static String getPattern(AutoLinkMode mode, String customRegex) {
        switch (mode) {
            case MODE_HASHTAG:
                return HASHTAG;
            case MODE_MENTION:
                return MENTION;
            case MODE_URL:
                return Patterns.WEB_URL.pattern();
            case MODE_PHONE:
                return PHONE;
            case MODE_EMAIL:
                return Patterns.EMAIL_ADDRESS.pattern();
            case MODE_CUSTOM:
            default:
                return customRegex == null || customRegex.isEmpty() ? "(?!)" : customRegex;
        }
    }
}
