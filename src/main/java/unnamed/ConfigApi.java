package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Message;

/** Settings the rows read while they show a message. */
public final class ConfigApi {
    /** Where a translation of a message, once made for this device, is kept. */
    public static final String KEY_TRANSLATED_TEXT = "auto_translated_text";

    private ConfigApi() {
    }

    /** The text to show and the translation kept for the message, if any. */
    public static AutoTranslateResult processAutoTranslate(Activity activity, Message message, String originText) {
        String translated = null;
        if (message != null && message.localExtras() != null) {
            translated = message.localExtras().get(KEY_TRANSLATED_TEXT);
        }
        return new AutoTranslateResult(originText, translated);
    }
}
